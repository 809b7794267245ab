/*
 * Shows a fixed introduction page whose one action opens StoreApplyActivity and finishes this
 * page, so backing out of the form skips it.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;

/**
 * 申请开店前的说明页
 */
public class StoreApplyPreActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_store_apply_pre;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("申请开通");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.tv_apply_store)
    public void onViewClicked(View view) {
        startActivity(StoreApplyActivity.class);
        finish();
    }
}
