/*
 * Shows a full-screen splash layout for about one second, then opens either the welcome guide or
 * MainActivity and finishes itself. A delayed Handler message drives the wait. The choice of
 * screen depends on a flag in the APP_INFO preferences, and the notify extra received at launch is
 * passed on to MainActivity.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.InstrumentedActivity;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.R;

public class SplashActivity extends InstrumentedActivity {

    private String notify = "";

    public static void show(Context context, String notify) {
        Intent p1Intent = new Intent(context, SplashActivity.class);
        Bundle b = new Bundle();
        b.putString("notify", notify);
        p1Intent.putExtras(b);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as a service or receiver.
        if (!(context instanceof Activity)) {
            p1Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(p1Intent);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            gotoActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // notify stays "" when there are no extras, but becomes "noValue" when extras exist
        // without a notify key.
        if (getIntent() != null && getIntent().getExtras() != null)
            notify = getIntent().getExtras().getString("notify", "noValue");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);
        // The message's what value is ignored, since handleMessage always calls gotoActivity.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void gotoActivity() {
        if (!isFirstIntoApp()) {
        	MainActivity.show(SplashActivity.this,notify);
        } else {
            WelcomeGuideActivity.show(SplashActivity.this);
        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed message so gotoActivity cannot run after the activity is
        // destroyed, for example when the user leaves during the splash.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 判断是否是第一次进入app，true 为第一次
     */
    public boolean isFirstIntoApp() {
        SPUtils spUtils = SPUtils.getInstance("APP_INFO");
        // Defaults to true when no value is stored under the key.
        return spUtils.getBoolean("IS_FIRST_INTO_APP", true);
    }

}
