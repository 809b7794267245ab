/*
 * Shows one receipt handed over by the list screen: its date, total income, order count, income
 * minus actual income, and actual income. It makes no requests itself. Refresh and load-more are
 * turned off, so the layout only provides over-scroll drag.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.model.ReceiptEntity;

public class FinancialStatementsDetails extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.total_trade)
    TextView mTotalTrade;
    @BindView(R.id.trade_date)
    TextView mTradeDate;
    @BindView(R.id.order_num)
    TextView mOrderNum;
    @BindView(R.id.reward_pay)
    TextView mRewardPay;
    @BindView(R.id.account_amount)
    TextView mAccountAmount;

    /**
     * The user icon, name and layout are bound here but never filled in by this class.
     */
    @BindView(R.id.user_icon)
    RoundedImageView mUserIcon;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.persion_layout)
    RelativeLayout mPersionLayout;

    private ReceiptEntity mReceiptEntity;

    @Override
    protected void beforeSetView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //ReceiptEntity
            mReceiptEntity = (ReceiptEntity) extras.getSerializable("entity");
        }
        // Falls back to an empty entity when the extra is missing or holds null, so initView never
        // dereferences null.
        if (null == mReceiptEntity) {
            mReceiptEntity = new ReceiptEntity();
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_jyxq));
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Any exception while filling the fields is only printed, and the fields after the failing
        // one keep their layout defaults.
        try {
            mTradeDate.setText(mReceiptEntity.getStatisticDate());
            mTotalTrade.setText("¥" + String.format(mContext.getResources().getString(R.string.string_only_float), mReceiptEntity.getPayIncome()));
            mOrderNum.setText(String.format(mContext.getResources().getString(R.string.string_only_int), mReceiptEntity.getOrderNumber()));
            // Shown as income minus actual income. For example, 100.0 and 95.5 give 4.5 before
            // formatting.
            mRewardPay.setText("¥" + String.format(mContext.getResources().getString(R.string.string_only_float), mReceiptEntity.getPayIncome() - mReceiptEntity.getPayActualIncome()));
            mAccountAmount.setText("¥" + String.format(mContext.getResources().getString(R.string.string_only_float), mReceiptEntity.getPayActualIncome()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_financial_statements_details;
    }
}
