/*
 * Shows a single withdrawal record that arrives in the launching Intent's extras under "entity" as
 * a Serializable ForwardInfoEntity. beforeSetView reads it before the layout exists, and initView
 * then writes the record's amount, account name, id and apply time into four text views.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.model.ForwardInfoEntity;

public class PutForwardDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_total_trade)
    TextView mTvTotalTrade;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_reward_pay)
    TextView mTvRewardPay;
    @BindView(R.id.tv_account_amount)
    TextView mTvAccountAmount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ForwardInfoEntity mEntity;

    @Override
    protected void beforeSetView() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mEntity = (ForwardInfoEntity) extra.getSerializable("entity");
        }
        // Falls back to an empty entity when there are no extras or no "entity" entry, so initView
        // never dereferences null.
        mEntity = mEntity == null ? new ForwardInfoEntity() : mEntity;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_txxq));
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Amount and account name go through format resources, and the id and apply time are set
        // as returned.
        mTvTotalTrade.setText(String.format(getResources().getString(R.string.string_rmb_ds), mEntity.getAmount()));
        mTvOrderNum.setText(String.format(getResources().getString(R.string.string_wxqb_mm), mEntity.getAlipayAccountName()));
        mTvRewardPay.setText(mEntity.getId());
        mTvAccountAmount.setText(mEntity.getApplyTime());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_put_forward_details;
    }
}
