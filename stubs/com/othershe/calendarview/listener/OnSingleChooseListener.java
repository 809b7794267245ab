/*
 * Stand-in for CalendarView's OnSingleChooseListener (not served by any registry): a day was
 * chosen.
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {

    void onSingleChoose(View view, DateBean date);
}
