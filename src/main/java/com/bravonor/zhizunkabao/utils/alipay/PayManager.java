/*
 * Runs an Alipay payment for a prepared order string and reports the outcome through a two-method
 * callback. play submits a task to CommonThreadPool. The task makes the blocking PayTask.pay call,
 * wraps the raw reply in PayResult, and maps its status code onto onPaySuccess or onPayFailed with
 * a fixed message.
 */
package com.bravonor.zhizunkabao.utils.alipay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;

public class PayManager {

    public interface PayResultLinstener {
        public void onPaySuccess(String msg);

        public void onPayFailed(String msg);
    }

    /**
     * The listener is invoked from inside the submitted task rather than on the calling thread,
     * once per payment.
     */
    public static void play(final Activity activity, final String payInfo, final PayResultLinstener linstener) {
        CommonThreadPool.getThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // true asks the SDK to show its loading view while pay blocks waiting for the
                // result.
                String msg = payTask.pay(payInfo, true);
                PayResult payResult = new PayResult(msg);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.i("paylog", "resultStatus: " + resultStatus);
                LogUtils.i("PayManager.play:", "resultStatus: " + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    linstener.onPaySuccess("支付成功");
                } else {
                    // 8000 表示支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        linstener.onPayFailed("支付结果确认中");
                    } else {
                        linstener.onPayFailed("支付失败");
                    }
                }
            }
        });

    }
}
