/*
 * Shows the static activity_put_forward_rule layout under a titled bar; refresh and load-more are
 * both turned off, so the refresh layout only gives over-scroll bounce.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;

public class PutForwardRuleActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_txgz));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With both gestures off, no refresh listeners are needed; over-scroll drag still gives
        // elastic feedback.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_put_forward_rule;
    }
}
