/*
 * Rounds money values to two decimals and checks mobile-number and postal-code formats with
 * regular expressions.
 */
package com.bravonor.zhizunkabao.utils;

import java.math.BigDecimal;

/**
 * 金额和号码校验工具
 */
public class RmbUtil {

    /**
     * 四舍五入保留两位小数
     */
    public static double getTwoDecimal(double value) {
        // Going through `Double.toString` rounds the shortest decimal form. For example, 2.675
        // becomes 2.68, whereas `new BigDecimal(2.675)` holds 2.67499… and would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobile) {
        // `matches` tests the whole string, so spaces or a "+86" prefix fail. The second digit
        // must be 3 to 9, followed by 9 more digits.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 邮编：6位数字，第一位不能为0
     */
    public static boolean isZipNO(String zip) {
        return zip != null && zip.matches("[1-9]\\d{5}");
    }
}
