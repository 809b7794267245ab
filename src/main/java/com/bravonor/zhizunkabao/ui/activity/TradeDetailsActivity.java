/*
 * Shows the details of one trade record passed in the launching intent under the key "entity": the
 * store logo and name, the paid and original amounts, the payment state, the store id, the
 * discount and the time. beforeSetView reads the record before the layout is built, and initView
 * then fills the bound views from it. The refresh layout is kept only for its over-scroll drag,
 * with refresh and load-more turned off.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.model.TradeRecodeEntity;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;

public class TradeDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_store_icon)
    ImageView mIvStoreIcon;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_trade_amount)
    TextView mTvTradeAmount;
    @BindView(R.id.tv_trade_amount_2)
    TextView mTvTradeAmount2;
    @BindView(R.id.tv_trade_state)
    TextView mTvTradeState;
    @BindView(R.id.tv_store_id)
    TextView mTvStoreId;
    @BindView(R.id.tv_youhui_zhekou)
    TextView mTvYouhuiZhekou;
    @BindView(R.id.tv_fukkuan_time)
    TextView mTvFukkuanTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private TradeRecodeEntity mEntity;


    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEntity = (TradeRecodeEntity) bundle.getSerializable("entity");
        }
        // Falls back to an empty record when the extra is missing, so mEntity is never null in
        // initView; initView still calls getReceiptStore() on it without a null check.
        if (mEntity == null) {
            mEntity = new TradeRecodeEntity();
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_fkxq));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);


        // Loads the logo cropped to a circle, and the background colour shows while it loads and
        // if loading fails.
        Glide.with(this)
                .load(mEntity.getReceiptStore().getLogoImg())
                .centerCrop()
                .error(R.color.colorBackground)
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.color.colorBackground)
                .into(mIvStoreIcon);
        mTvStoreName.setText(mEntity.getReceiptStore().getStorename());
        mTvTradeAmount.setText(mEntity.getTranAmount() + "元");
        // The original amount is shown struck through beside the paid amount; for example, a
        // tranAmount of 80 and an originalAmount of 100 show "80元" and a crossed-out "100元".
        mTvTradeAmount2.setText(mEntity.getOriginalAmount() + "元");
        // 中划线
        mTvTradeAmount2.getPaint().setFlags(mTvTradeAmount2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only a payType of exactly "1" counts as paid, and any other value, null included, shows
        // "待支付".
        mTvTradeState.setText("1".equals(mEntity.getPayType())? "付款成功" : "待支付");
        mTvStoreId.setText(mEntity.getReceiptStore().getId());
        // The discount is printed as given with "折" appended, so a value of 8 becomes "8折".
        mTvYouhuiZhekou.setText(mEntity.getDiscount() + "折");
        mTvFukkuanTime.setText(mEntity.getTranTime());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_trade_details;
    }
}
