/*
 * Formats the current time or millisecond timestamps into date strings, and parses "yyyy-MM-dd"
 * back into timestamps. All formatting goes through `format`, which creates a fresh
 * SimpleDateFormat in the default time zone on each call. `isValidDate` combines `timeChuo` and
 * `getTimeTwo` to compare dates by their local midnights.
 */
package com.bravonor.zhizunkabao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具，时间戳均为毫秒
 */
public class TimeUtil {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static long getNowtime() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getTimeTwo() {
        return format("yyyy-MM-dd", new Date());
    }

    /**
     * 本月 yyyy.M，日历的起始月份
     */
    public static String getTimeYearMonth() {
        return format("yyyy.M", new Date());
    }

    /**
     * 下个月 yyyy.M，日历的结束月份
     */
    public static String getPerFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 before adding a month makes the result the first day of next month; only
        // its year and month are printed, for example "2.1" style "yyyy.M".
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return format("yyyy.M", calendar.getTime());
    }

    /**
     * yyyy-MM-dd 转为时间戳，格式不对时返回0
     */
    public static long timeChuo(String date) {
        try {
            // The parsed value is local midnight of that day. An unparsable string returns 0,
            // which is earlier than any recent date.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * yyyy-MM-dd 是否在今天起30天以内
     */
    public static boolean isValidDate(String date) {
        long time = timeChuo(date);
        // Formatting today and parsing it back gives today's local midnight, so the time of day
        // does not matter.
        long today = timeChuo(getTimeTwo());
        // The range is inclusive at both ends, from today to today plus 30 × 86,400,000 =
        // 2,592,000,000 ms. Today and the day 30 days ahead pass, the day 31 days ahead fails, and
        // an unparsable date (0) fails.
        return time >= today && time <= today + 30L * 24 * 60 * 60 * 1000;
    }

    /**
     * 时间戳转为 yyyy-MM-dd HH:mm
     */
    public static String stampToDate(String stamp) {
        // A non-numeric stamp throws NumberFormatException.
        return format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(stamp)));
    }

    /**
     * 时间戳转为 yyyy-MM-dd
     */
    public static String stampToDateTwo(String stamp) {
        return format("yyyy-MM-dd", new Date(Long.parseLong(stamp)));
    }
}
