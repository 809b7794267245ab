/*
 * Shows the points rules page with its title taken from a string resource. Refresh and load-more
 * are switched off on the refresh layout, so it only gives an over-scroll bounce.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;

public class IntegralRuleActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_rule;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_jfgz));
    }

    @Override
    protected void initView(Bundle extraData) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }
}
