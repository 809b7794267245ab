/*
 * Pays a store order with WeChat Pay or Alipay. The store id, amount, business type and a computer
 * flag come from the intent, and on start the presenter loads the store details. The pay button
 * stays disabled until a usable total is shown. With computer true the server computes the total
 * through getDiscount; with false the intent amount is shown as is beside the store's discount. On
 * submit the presenter fetches payment parameters for the chosen method and the matching SDK is
 * launched. Either success path ends in paySuccess, which announces the payment, opens the result
 * page and leaves.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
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
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;
import com.bravonor.zhizunkabao.mvp.store.StoreOrderPayCovenant;
import com.bravonor.zhizunkabao.mvp.store.StoreOrderPayPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.alipay.PayManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreOrderPayActivity extends BaseMvpActivity<StoreOrderPayPresenter>
        implements StoreOrderPayCovenant.View {

    @BindView(R.id.card_icon)
    RoundedImageView cardIcon;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.rl_xj_container)
    RelativeLayout rl_xj_container;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_amount_2)
    TextView tv_order_amount_2;
    @BindView(R.id.tv_wechat_pay_check)
    TextView mWechatCheck;
    @BindView(R.id.tv_alipay_pay_check)
    TextView mAlipayCheck;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_submit_pay)
    TextView tv_submit_pay;// 立即支付

    /**
     * 0 selects WeChat Pay and 1 selects Alipay. WeChat is used when neither row has been tapped.
     */
    private int mPayMethod = 0;

    private NearStoreInfoEntity mStoreInfo;
    private String mStoreId;
    /**
     * Amount as a string from the extras, defaulting to "0.00". The submit guard parses it, and a
     * value of zero or below blocks payment.
     */
    private String mAmount;
    /**
     * Trade number of the current order. It is taken from the payment response and passed to
     * PaySuccessActivity as payNo.
     */
    private String mOutTradeNo;
    private String mBizType = "1";
    /**
     * True means the server computes the shown total through getDiscount; false means mAmount is
     * shown as the total directly.
     */
    private boolean mComputer = true;

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mStoreId = bundle.getString("store_id","");
            mAmount = bundle.getString("amount","0.00");
            mBizType = bundle.getString("bizType","1");
            mComputer = bundle.getBoolean("computer",true);
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(R.string.string_zfdd);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        // Only one amount row is visible: the plain amount when the server does not compute it,
        // otherwise the container for the computed amount.
        if (!mComputer){
            rl_xj_container.setVisibility(View.GONE);
            tvOrderAmount.setVisibility(View.VISIBLE);
        }else{
            rl_xj_container.setVisibility(View.VISIBLE);
            tvOrderAmount.setVisibility(View.GONE);
        }

        // Stays disabled until the store details succeed, and in compute mode until the discount
        // succeeds too.
        tv_submit_pay.setEnabled(false);

        mvpPresenter.getStoreDetails();
    }

    @OnClick({R.id.rl_alipay_pay_layout, R.id.rl_wechat_pay_layout,
            R.id.tv_submit_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay_pay_layout:
                mWechatCheck.setVisibility(View.GONE);
                mAlipayCheck.setVisibility(View.VISIBLE);
                mPayMethod = 1;
                break;
            case R.id.rl_wechat_pay_layout:
                mWechatCheck.setVisibility(View.VISIBLE);
                mAlipayCheck.setVisibility(View.GONE);
                mPayMethod = 0;
                break;
            case R.id.tv_submit_pay:
                // Both guards return silently. mStoreInfo is null until the details load, and
                // after a discount failure mAmount is "0.00", so Double.valueOf gives 0 and the
                // tap does nothing.
                if (mStoreInfo == null) {
                    return;
                }
                if (mAmount == null || Double.valueOf(mAmount) <= 0){
                    return;
                }
                createOrder();
                break;
            default:
                break;
        }
    }

    private void createOrder(){
        // Cleared before a new request so an earlier order's number is not kept while this one is
        // pending. The new number is set only when the payment response arrives.
        mOutTradeNo = "";
        switch (mPayMethod){
            case 0:
                mvpPresenter.getWeXinPayInfo();
                break;
            case 1:
                mvpPresenter.getAliPayInfo();
                break;
            default:break;
        }
    }

    @Override
    protected StoreOrderPayPresenter createPresenter() {
        return new StoreOrderPayPresenter(this);
    }

    @Override
    public void onGetStoreDetailsSuccess(BaseModel<NearStoreInfoEntity> baseModel) {
        // getStore() supplies the logo and the name. The discount and id sit on the entity itself,
        // and getCardId later returns that id.
        mStoreInfo = baseModel.getData();
        Glide.with(this).load(mStoreInfo.getStore().getLogoImg()).into(cardIcon);
        tvStoreName.setText(mStoreInfo.getStore().getStorename());
        if (!mComputer){
            tv_submit_pay.setEnabled(true);
            // Without server computation the button is enabled at once and both amount labels show
            // mAmount. For example, amount "100.00" shows as "¥100.00".
            tvStoreAddress.setText("尊享折上"+mStoreInfo.getDiscount()+"折");
            tvOrderAmount.setText("¥"+mAmount);
            tvTotalAmount.setText("¥"+mAmount);
        }else{
            mvpPresenter.getDiscount(mStoreInfo.getId(),mAmount);
        }
    }

    @Override
    public void onGetStoreDetailsFailure(BaseModel<Object> baseModel) {
        tv_submit_pay.setEnabled(false);
        showToast(baseModel.getMessage());
    }

    @Override
    public void onGetDiscountSuccess(BaseModel<String> baseModel) {
        // Only the labels take the server total. mAmount keeps the value from the extras, and
        // getAmount returns that value.
        tv_submit_pay.setEnabled(true);
        tv_order_amount_2.setText("¥"+baseModel.getData());
        tvTotalAmount.setText("¥"+baseModel.getData());
    }

    @Override
    public void onGetDiscountFailure(BaseModel<Object> baseModel) {
        tv_submit_pay.setEnabled(false);
        // Resetting to "0.00" makes the submit guard reject payment even if the button were
        // enabled again.
        mAmount = "0.00";
        tv_order_amount_2.setText("¥"+mAmount);
        tvTotalAmount.setText("¥"+mAmount);
        showToast(baseModel.getMessage());
    }

    @Override
    public void onGetWeXinPaySuccess(BaseModel<WeChatOrderEntity> baseModel) {
        mOutTradeNo = baseModel.getData().getOutTradeNo();
        // The app id comes from the server response. Registration is called a second time if the
        // first call returns false.
        IWXAPI api = WXAPIFactory.createWXAPI(this, baseModel.getData().getPayParams().getAppId(),true);
        if (!api.registerApp(baseModel.getData().getPayParams().getAppId())){
            api.registerApp(baseModel.getData().getPayParams().getAppId());
        }

        PayReq req = new PayReq();
        req.appId = baseModel.getData().getPayParams().getAppId();
        req.partnerId = baseModel.getData().getPayParams().getPartnerId();
        req.prepayId = baseModel.getData().getPayParams().getPrepayId();
        req.packageValue = baseModel.getData().getPayParams().getPackageValue();
        req.nonceStr = baseModel.getData().getPayParams().getNonceStr();
        req.timeStamp = baseModel.getData().getPayParams().getTimeStamp();
        req.sign = baseModel.getData().getPayParams().getSign();
        // checkArgs has the WeChat SDK check the request fields. If the check fails, nothing is
        // sent and no message is shown.
        if(req.checkArgs()){
            api.sendReq(req);
        }
    }

    @Subscribe
    public void onWXPAayResult(WXPayResult wxPayResult){
        if (wxPayResult.getPayState() == 3){
            paySuccess();
        }else{
            showToast(wxPayResult.getPayMsg());
        }
    }

    @Override
    public void onGetWeXinPayFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    @Override
    public void onGetAliPaySuccess(BaseModel<AliEntity> baseModel) {
        mOutTradeNo = baseModel.getData().getOutTradeNo();
        // PayManager runs the Alipay flow with the server's payment parameters and reports through
        // the listener.
        PayManager.play(mContext, baseModel.getData().getPayParams(), new PayManager.PayResultLinstener() {
            @Override
            public void onPaySuccess(String result) {
                paySuccess();
            }

            @Override
            public void onPayFailed(final String resMsg) {
                // Posts the toast to the main thread, whatever thread PayManager uses for the
                // failure callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(resMsg);
                    }
                });

            }
        });
    }

    /**
     * Posts PaySuccessEvent for other subscribers, opens PaySuccessActivity with payNo set to
     * mOutTradeNo, then closes this screen through onBackPressed.
     */
    private void paySuccess() {
        showToast("支付成功！");
        EventBus.getDefault().post(new PaySuccessEvent());
        startActivity(PaySuccessActivity.class,new BundleBuilder().putString("payNo",mOutTradeNo).create());
        onBackPressed();
    }

    @Override
    public void onGetAliPayFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    @Override
    public String getBizType() {
        return mBizType;
    }

    @Override
    public String getCardId() {
        // Reads mStoreInfo, so it needs the store details to have loaded. The submit guard blocks
        // ordering until they have.
        return mStoreInfo.getId();
    }

    @Override
    public String getAmount() {
        return mAmount;
    }

    @Override
    public String getStoreId() { return mStoreId; }


    @Override
    protected int getLayout() {
        return R.layout.activity_store_order_pay;
    }
}
