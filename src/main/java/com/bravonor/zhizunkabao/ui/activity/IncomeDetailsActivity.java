/*
 * Shows one income record fetched by id. The launching intent supplies the id, initView asks the
 * presenter for the record, and onGetListSuccess stores it and calls initDataView to fill the
 * screen. initDataView branches on receipt type 1 to 4 to choose the title label, whose avatar and
 * name to show, and which deduction lines to add. Every type then gets the same amount and time
 * lines. A failed fetch leaves the views as the layout defines them.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.ReceiptEntity;
import com.bravonor.zhizunkabao.mvp.order.IncomDetailPresenter;
import com.bravonor.zhizunkabao.mvp.order.IncomDetaileCovnant;
import com.bravonor.zhizunkabao.widget.transform.GlideRoundTransform;

/**
 * 收入详情
 */

public class IncomeDetailsActivity extends BaseMvpActivity<IncomDetailPresenter> implements IncomDetaileCovnant.View {

    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    //收入主题
    @BindView(R.id.tv_income_title)
    TextView mTvIncomeTitle;
    //收入金额
    @BindView(R.id.tv_income_amount)
    TextView mTvIncomeAmount;

    @BindView(R.id.tv_account_description)
    TextView mTvAccountDescription;

    @BindView(R.id.rl_user_container)
    RelativeLayout rl_user_container;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Set only in onGetListSuccess and never null afterwards, which initDataView relies on.
     */
    private ReceiptEntity mReceiptEntity;
    private String id;

    @Override
    protected void beforeSetView() {
        Bundle extras = getIntent().getExtras();
        // Here "entity" carries the record id as a String, unlike FinancialStatementsDetails,
        // where the same key holds a Serializable entity.
        if (extras != null) {
            //ID
            id = extras.getString("entity");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_srxq));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Shown by default; only type 3 hides it later.
        rl_user_container.setVisibility(View.VISIBLE);
        // The screen stays unfilled until the presenter answers through onGetListSuccess.
        mvpPresenter.getList(id);
    }

    private void initDataView() {
        String trade = "";
        // Collects the description lines. Each label/value pair ends in "\r\n" except the last
        // one, so the text has no trailing empty line.
        SpanUtils spanUtils = new SpanUtils();
        LogUtils.e("ReceiptType", mReceiptEntity.getReceiptType());
        // Types 1 and 2 add a deduction line only when its fee is above zero, so a fee of 0 adds
        // nothing. Type 1 shows the store's logo and name from payStoreObj.
        if (1 == mReceiptEntity.getReceiptType()) {
            trade = getString(R.string.string_tg);
            if (mReceiptEntity.getServiceFee() > 0) {
                spanUtils.append("扣取服务费 ").setFontSize(14).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))
                    .append(String.format(mContext.getResources().getString(R.string.string_bfz), mReceiptEntity.getServiceFee()))
                    .setFontSize(14)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))
                    .append("\r\n");
            }
            // Crops the image and then rounds it. The background color fills the view while the
            // image loads or if the load fails.
            Glide.with(mContext).load(mReceiptEntity.getPayStoreObj().getLogoImg())
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext)})
                .placeholder(R.color.colorBackground).error(R.color.colorBackground).into(mIvUserIcon);
            mTvUserName.setText(mReceiptEntity.getPayStoreObj().getStorename());
        } else if (2 == mReceiptEntity.getReceiptType()) {
            // Type 2 shows the paying user and may add both a fee line and a brokerage line. With
            // a fee of 0.6 and a brokerage of 0, only the fee line appears.
            trade = getString(R.string.string_md);
            if (mReceiptEntity.getServiceFee() > 0) {
                spanUtils.append("扣取手续费 ").setFontSize(14).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))
                    .append(String.format(mContext.getResources().getString(R.string.string_bfz), mReceiptEntity.getServiceFee()))
                    .setFontSize(14)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight)).
                    append("\r\n");
            }
            if (mReceiptEntity.getBrokerage() > 0) {
                spanUtils.append("扣取佣金 ").setFontSize(14).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))
                    .append(String.format(mContext.getResources().getString(R.string.string_bfz), mReceiptEntity.getBrokerage()))
                    .setFontSize(14)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight)).append("\r\n");
            }
            Glide.with(mContext).load(mReceiptEntity.getPayuserObj().getHeadimgurl())
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext)})
                .placeholder(R.color.colorBackground).error(R.color.colorBackground).into(mIvUserIcon);
            mTvUserName.setText(mReceiptEntity.getPayuserObj().getNickname());
        } else if (3 == mReceiptEntity.getReceiptType()) {
            // Type 3 shows no counterpart, so the user row is hidden.
            trade = getString(R.string.string_jfdx);
            rl_user_container.setVisibility(View.GONE);
        } else if (4 == mReceiptEntity.getReceiptType()) {
            // Type 4 shows the paying user but adds no deduction lines. A type outside 1 to 4
            // leaves trade empty and the user row as it was.
            trade = getString(R.string.string_gmk);
            Glide.with(mContext).load(mReceiptEntity.getPayuserObj().getHeadimgurl())
                .centerCrop()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext)})
                .placeholder(R.color.colorBackground).error(R.color.colorBackground).into(mIvUserIcon);
            mTvUserName.setText(mReceiptEntity.getPayuserObj().getNickname());
        }
        // Added for every type, after any deduction lines.
        spanUtils.append("到账金额 ").setFontSize(14).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))
            .append(String.format(mContext.getResources().getString(R.string.string_rmb_ds), mReceiptEntity.getActualAmount()))
            .setFontSize(14).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight)).append("\r\n");
        spanUtils.append("到账时间 ").setFontSize(14).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))
            .append(mReceiptEntity.getTranTime())
            .setFontSize(14).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight));

        // The same formatted actual amount appears both in the large amount view and in the
        // description.
        mTvIncomeAmount.setText(String.format(mContext.getResources().getString(R.string.string_rmb_ds), mReceiptEntity.getActualAmount()));
        // The title joins the trade label with the income suffix through string_s_s. When the type
        // is unknown, trade is "", so only the suffix is filled in.
        mTvIncomeTitle.setText(String.format(mContext.getResources().getString(R.string.string_s_s), trade, getString(R.string.string_sr)));
        mTvAccountDescription.setText(spanUtils.create());
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_income_details;
    }

    @Override
    protected IncomDetailPresenter createPresenter() {
        return new IncomDetailPresenter(this);
    }

    @Override
    public void onGetListSuccess(final BaseModel<ReceiptEntity> result) {
        mReceiptEntity = result.getData();
        // A response without data becomes a blank entity so initDataView can still run.
        if (null == mReceiptEntity) {
            mReceiptEntity = new ReceiptEntity();
        }
        initDataView();
    }

    /**
     * Failure is ignored, and the views keep their layout contents.
     */
    @Override
    public void onGetListFailure(final BaseModel<Object> result) {

    }
}
