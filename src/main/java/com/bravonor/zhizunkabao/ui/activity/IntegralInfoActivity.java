/*
 * Shows the user's points balance, read from local preferences, and links to three related
 * screens. The refresh layout is used only for over-scroll bounce: refresh and load-more are both
 * turned off. The balance is read once in initView, so it stays the same while the screen is open.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;

public class IntegralInfoActivity extends BaseActivity {
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_info;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_jf));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Reads key "USER_INTEGRAL" from the "APP_LOGIN_INFO" preferences file, or 0 when it is
        // absent, and formats it into the string resource.
        mTvIntegral.setText(String.format(getResources().getString(R.string.string_ds_ji_fen),
                SPUtils.getInstance("APP_LOGIN_INFO").getInt("USER_INTEGRAL", 0)));
    }

    @OnClick({R.id.tv_exchange_gift, R.id.tv_integral_detail, R.id.tv_integral_rule})
    public void onViewClicked(View view) {
        // Opens the screen matching the tapped view's id; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_exchange_gift:
                startActivity(ExchangeGiftActivity.class);
                break;
            case R.id.tv_integral_detail:
                startActivity(IntegralRecordActivity.class);
                break;
            case R.id.tv_integral_rule:
                startActivity(IntegralRuleActivity.class);
                break;
            default:
                break;
        }
    }
}
