/*
 * Turns membership-card level codes "1", "2" and "3" into display labels and discount rates,
 * formats discounts as text, and hands notification badge data to BadgeIntentService. The level
 * code is compared as a string. null and any unknown code fall through to the ordinary-level
 * branch in both `setCardLevel` and `getCardDiscount`.
 */
package com.bravonor.zhizunkabao.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bravonor.zhizunkabao.jpush.BadgeIntentService;

import java.text.DecimalFormat;

/**
 * 项目业务工具：会员卡等级、折扣、金额格式和角标
 */
public class ProjectTools {

    /**
     * 会员卡等级：0普通 1白银 2黄金 3钻石
     */
    public static void setCardLevel(String cardLevel, TextView textView) {
        // The `equals` call is made on the constant, so a null cardLevel is safe and shows the
        // ordinary label.
        if ("1".equals(cardLevel)) {
            textView.setText("白银VIP");
        } else if ("2".equals(cardLevel)) {
            textView.setText("黄金VIP");
        } else if ("3".equals(cardLevel)) {
            textView.setText("钻石VIP");
        } else {
            textView.setText("普通VIP");
        }
    }

    /**
     * 按会员卡等级取折扣
     */
    public static double getCardDiscount(String cardLevel, double discount, double discountLow,
                                         double discountMiddle, double discountHigh) {
        if ("1".equals(cardLevel)) {
            return discountLow;
        } else if ("2".equals(cardLevel)) {
            return discountMiddle;
        } else if ("3".equals(cardLevel)) {
            return discountHigh;
        }
        // Used for "0", null and any other unrecognized level.
        return discount;
    }

    public static double getCardDiscount(String cardLevel, double discount, double discountLow,
                                         double discountMiddle, double discountHigh, int position) {
        // position is not used, and the result is the same as the five-argument overload.
        return getCardDiscount(cardLevel, discount, discountLow, discountMiddle, discountHigh);
    }

    /**
     * 显示折扣，如“尊享8.5折”；没有折扣（0或10折以上）时显示“暂无折扣”
     */
    public static void cardDiscountLogic(TextView textView, String prefix, String suffix, double discount) {
        // A discount of 0 or less, or 10 or more, counts as no discount. A value of 8.5 with
        // prefix "尊享" and suffix "折" shows "尊享8.5折", and 8.0 shows "…8…" because "0.##" drops the
        // zeros.
        if (discount <= 0 || discount >= 10) {
            textView.setText("暂无折扣");
        } else {
            textView.setText(prefix + formatMoney(discount, "0.##") + suffix);
        }
    }

    public static String formatMoney(double money, String pattern) {
        // Builds a new DecimalFormat on each call using the default locale's symbols.
        return new DecimalFormat(pattern).format(money);
    }

    /**
     * 通过BadgeIntentService显示通知和角标
     */
    public static void setBadgeCount(Context context, String title, String text, String msgId, int badgeCount) {
        // BadgeIntentService must read the extras under these exact keys, including "msgID" with
        // that capitalization.
        Intent intent = new Intent(context, BadgeIntentService.class);
        intent.putExtra("badgeCount", badgeCount);
        intent.putExtra("msgID", msgId);
        intent.putExtra("text", text);
        intent.putExtra("title", title);
        context.startService(intent);
    }
}
