/*
 * Stand-in for CalendarView's DateBean (not served by any registry): a day of the calendar as
 * {year, month, day}, and its type (1: a day of the month on show).
 */
package com.othershe.calendarview.bean;

public class DateBean {

    private final int[] solar;
    private final int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }
}
