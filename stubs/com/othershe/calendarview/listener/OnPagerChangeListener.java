/*
 * Stand-in for CalendarView's OnPagerChangeListener (not served by any registry): the month on
 * show changed, given as {year, month, 1}.
 */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {

    void onPagerChanged(int[] date);
}
