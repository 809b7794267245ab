/*
 * Shows the first-run guide; its start button saves IS_FIRST_INTO_APP as false in the APP_INFO
 * preferences, opens MainActivity with an empty string and finishes.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;

/**
 * 首次进入的引导页，点击进入后不再显示
 */
public class WelcomeGuideActivity extends BaseActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, WelcomeGuideActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.tv_guide_start)
    public void onViewClicked(View view) {
        // Saved before navigating, so the flag persists even though this activity finishes right
        // after.
        SPUtils.getInstance("APP_INFO").put("IS_FIRST_INTO_APP", false);
        MainActivity.show(this, "");
        finish();
    }
}
