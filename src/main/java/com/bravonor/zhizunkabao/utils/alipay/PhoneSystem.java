/*
 * Static phone helpers: two start a telephone intent for a number, and one formats a number with
 * dashes.
 */
package com.bravonor.zhizunkabao.utils.alipay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PhoneSystem {
    /**
     * 跳转到拨号页面
     */
    public static void callActivity(Context context, String contactPhone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone));
        // Needed when context is not an Activity. The dialer opens with the number filled in but
        // does not place the call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //拨号
    public static void call(Context context, String contactPhone) {
        Uri telUri = Uri.parse("tel:" + contactPhone);
        Intent callIntent = new Intent();
        // ACTION_CALL places the call immediately and requires the CALL_PHONE permission.
        callIntent.setAction(Intent.ACTION_CALL);
        callIntent.setData(telUri);
        context.startActivity(callIntent);
    }

    //加横杠，按前3位、中间4位、其余部分分段
    public static String phoneNumb(String phone) {
        // Needs at least 7 characters or substring throws. For example, 12345678901 becomes
        // 123-4567-8901.
        StringBuilder ph1= new StringBuilder(phone.substring(0, 3));
        StringBuilder  ph2= new StringBuilder(phone.substring(3, 7));
        StringBuilder  ph3= new StringBuilder(phone.substring(7));
       return ph1+"-"+ph2+"-"+ph3;
    }
}
