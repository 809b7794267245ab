/*
 * Shows a checkout screen for one rush-buy item and starts payment through either WeChat Pay or
 * Alipay. The item arrives as a serializable extra in beforeSetView, and initView renders its
 * price fields. onViewClicked records the chosen method in mPayMethod and asks the presenter for
 * the matching payment info. The presenter's answers come back through the contract callbacks.
 * WeChat data becomes a PayReq sent to the WeChat SDK, whose outcome later arrives as a
 * WXPayResult event, while Alipay data goes to PayManager with an inline listener. Both success
 * paths meet in paySuccess.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.PaySuccessEvent;
import com.bravonor.zhizunkabao.event.WXPayResult;
import com.bravonor.zhizunkabao.model.AliEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuyPayPresenter;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushbuyPayCovenant;
import com.bravonor.zhizunkabao.utils.alipay.PayManager;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RushBuyPayActivity extends BaseMvpActivity<RushBuyPayPresenter> implements RushbuyPayCovenant.View {

    @BindView(R.id.iv_card_icon)
    ImageView mIvCardIcon;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_rush_num)
    TextView mTvRushNum;
    @BindView(R.id.tv_card_amount)
    TextView mTvCardAmount;
    @BindView(R.id.tv_actual_price)
    TextView mTvActualPrice;
    @BindView(R.id.tv_wechat_pay_check)
    TextView mTvWechatPayCheck;
    @BindView(R.id.tv_alipay_pay_check)
    TextView mTvAlipayPayCheck;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_need_exchange_num)
    TextView mTvNeedExchangeNum;

    /**
     * Never null after beforeSetView, which substitutes an empty entity when the extra is missing.
     */
    private RushBuyEntity mRushBuyEntity;
    /**
     * 支付方式：0-微信  1-支付宝
     */
    private int mPayMethod = 0;
    /**
     * Order number from the most recent payment-info response; each new WeChat or Alipay response
     * overwrites it.
     */
    private String outTradeNo = "";

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mRushBuyEntity = (RushBuyEntity) bundle.getSerializable("entity");
        }
        // Falling back to a blank entity keeps initView and the click handler from dereferencing
        // null; a blank id then makes the pay button do nothing.
        if (null == mRushBuyEntity) {
            mRushBuyEntity = new RushBuyEntity();
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_zfdd));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        Glide.with(this).load(mRushBuyEntity.getLogo())
                .centerCrop().placeholder(R.color.colorBackground)
                .error(R.color.colorBackground).into(mIvCardIcon);
        mTvStoreName.setText(mRushBuyEntity.getName());
        mTvRushNum.setText("数量：1");
        // The discount is applied on a ten-point scale: price 100 with discount 8 shows 100 * 8 /
        // 10 = 80, printed without fixed decimals.
        mTvCardAmount.setText("￥" + mRushBuyEntity.getPrice() * mRushBuyEntity.getDiscount() / 10F);
        mTvActualPrice.setText("￥" + mRushBuyEntity.getPrice());
        // The list price is drawn struck through so it contrasts with the discounted amount.
        mTvActualPrice.getPaint().setFlags(mTvActualPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        DecimalFormat format = new DecimalFormat("0.00");

        // Same discounted figure as the card amount but always formatted with two decimals, so 80
        // shows as 80.00.
        mTvNeedExchangeNum.setText(format.format(mRushBuyEntity.getPrice() * mRushBuyEntity.getDiscount() / 10F));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rush_buy_pay;
    }

    /**
     * The two layout rows only toggle the check marks and mPayMethod; payment starts only from the
     * create-order button.
     */
    @OnClick({R.id.rl_wechat_pay_layout, R.id.rl_alipay_pay_layout, R.id.tv_creat_oreder_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wechat_pay_layout:
                mTvWechatPayCheck.setVisibility(View.VISIBLE);
                mTvAlipayPayCheck.setVisibility(View.GONE);

                mPayMethod = 0;
                break;
            case R.id.rl_alipay_pay_layout:
                mTvWechatPayCheck.setVisibility(View.GONE);
                mTvAlipayPayCheck.setVisibility(View.VISIBLE);

                mPayMethod = 1;
                break;
            case R.id.tv_creat_oreder_pay:
                // Without an item id there is nothing to pay for, so the click is ignored without
                // any message.
                if (StringUtils.isTrimEmpty(mRushBuyEntity.getId())) return;
                // Any value other than 0 goes to Alipay.
                if (mPayMethod == 0) {
                    mvpPresenter.getWeXinPayInfo();
                } else {
                    mvpPresenter.getAliPayInfo();
                }
                break;
        }
    }

    @Override
    protected RushBuyPayPresenter createPresenter() {
        return new RushBuyPayPresenter(this);
    }

    @Override
    public void onGetWeXinPaySuccess(BaseModel<WeChatOrderEntity> entity) {
        outTradeNo = entity.getData().getOutTradeNo();
        IWXAPI api = WXAPIFactory.createWXAPI(this,
                entity.getData().getPayParams().getAppId(), true);
        // A failed registration is retried once, and the result of the retry is not checked.
        boolean registerResult = api.registerApp(entity.getData().getPayParams().getAppId());
        if (!registerResult) {
            api.registerApp(entity.getData().getPayParams().getAppId());
        }

        // Every request field is copied unchanged from the response's payParams.
        PayReq request = new PayReq();
        request.appId = entity.getData().getPayParams().getAppId();
        request.partnerId = entity.getData().getPayParams().getPartnerId();
        request.prepayId = entity.getData().getPayParams().getPrepayId();
        request.packageValue = entity.getData().getPayParams().getPackageValue();
        request.nonceStr = entity.getData().getPayParams().getNonceStr();
        request.timeStamp = entity.getData().getPayParams().getTimeStamp();
        request.sign = entity.getData().getPayParams().getSign();

        // checkArgs rejects incomplete requests; when it fails, nothing is sent and no message is
        // shown.
        if (request.checkArgs()) {
            api.sendReq(request);
        }
    }

    /**
     * Receives the WeChat outcome as an EventBus event rather than a direct callback; any state
     * other than 3 shows the message carried with the event.
     */
    @Subscribe
    public void onWXPAayResult(WXPayResult result) {
        // pay state 3 means the WeChat payment succeeded
        if (result.getPayState() == 3) {
            paySuccess();
        } else {
            showToast(result.getPayMsg());
        }
    }

    @Override
    public void onGetWeXinPayFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    @Override
    public void onGetAliPaySuccess(BaseModel<AliEntity> entity) {
        outTradeNo = entity.getData().getOutTradeNo();
        // Failure toasts are posted through runOnUiThread so they can show even if PayManager
        // reports from a background thread.
        PayManager.play(mContext, entity.getData().getPayParams(), new PayManager.PayResultLinstener() {
            @Override
            public void onPaySuccess(String msg) {
                paySuccess();
            }

            @Override
            public void onPayFailed(String msg) {
                runOnUiThread(() -> {
                    showToast(msg);
                });
            }
        });
    }

    /**
     * Shared end of both payment paths: it notifies other EventBus subscribers through
     * PaySuccessEvent, then leaves the screen with onBackPressed.
     */
    private void paySuccess() {
        showToast("支付成功！");
        EventBus.getDefault().post(new PaySuccessEvent());
        onBackPressed();
    }

    @Override
    public void onGetAliPayFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    @Override
    public String getCardId() {
        // Reads the id from the nested buying object, not the entity's own id that is checked
        // before paying.
        return mRushBuyEntity.getBuyingBO().getId();
    }

    @Override
    public String getBizType() {
        // Constant business type reported for every request from this screen.
        return "3";
    }
}
