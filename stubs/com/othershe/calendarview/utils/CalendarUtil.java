/*
 * Stand-in for CalendarView's CalendarUtil (not served by any registry).
 */
package com.othershe.calendarview.utils;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * 今天 {年, 月, 日}，月从1起
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
