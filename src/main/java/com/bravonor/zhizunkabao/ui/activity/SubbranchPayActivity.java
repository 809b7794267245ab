/*
 * Shows the yearly branch authorisation price for a store and pays it by WeChat or Alipay.
 * startPayActivity passes the store id and the logo URL. initView loads the logo and asks the
 * presenter for the branch details, and the success callback stores and shows the price. The
 * button asks the presenter for order parameters for the chosen method. A WeChat result comes back
 * later as a WXPayResult event, an Alipay result through PayManager's listener, and both success
 * paths end in paySuccess, which opens the detail screen and closes this one.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.DissEntity;
import com.bravonor.zhizunkabao.event.WXPayResult;
import com.bravonor.zhizunkabao.model.AliEntity;
import com.bravonor.zhizunkabao.model.SubbranchEntity;
import com.bravonor.zhizunkabao.model.WeChatOrderEntity;
import com.bravonor.zhizunkabao.mvp.branch.SubbranchConvent;
import com.bravonor.zhizunkabao.mvp.branch.SubranchPresenter;
import com.bravonor.zhizunkabao.utils.alipay.PayManager;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付授权
 */
public class SubbranchPayActivity extends BaseMvpActivity<SubranchPresenter> implements SubbranchConvent.View {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_story_name)
    TextView tvStoryName;
    @BindView(R.id.rab_wx)
    RadioButton rabWx;
    @BindView(R.id.rab_zfb)
    RadioButton rabZfb;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_shou_quan)
    Button btnShouQuan;
    private String imageUrl;
    /**
     * 0 means WeChat and 1 means Alipay. It starts at 0, so WeChat is used unless the user changes
     * the radio group.
     */
    private int mPayMethod = 0;
    private String storId;
    /**
     * Set only by onGetSubbBranchSuccess and null until the branch details arrive. It is used both
     * for the payment request and for the detail screen.
     */
    private String price;
    /**
     * Order number from the latest payment-parameter response, passed to the detail screen on
     * success.
     */
    private String mOutTradeNo;

    /**
     * The string s is the store id, stored under "shopInfo" and read back as storId.
     */
    public static void startPayActivity(Context context, String s, String responseImgUrl) {
        Intent mIntent = new Intent(context, SubbranchPayActivity.class);
        mIntent.putExtra("shopInfo",s);
        mIntent.putExtra("img_url",responseImgUrl);
        context.startActivity(mIntent);
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("支付授权");
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.r_item_zf_impower;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        storId=getIntent().getStringExtra("shopInfo");
        imageUrl=getIntent().getStringExtra("img_url");
        // The request runs asynchronously; the price, name and id views fill in later through
        // onGetSubbBranchSuccess.
        mvpPresenter.getBranchList(storId);
        Glide.with(mContext).load(imageUrl).centerCrop()
                .transform(new GlideCircleTransform(mContext)).into(imgHead);
        // Keeps mPayMethod in step with the checked radio button. Any other id leaves it
        // unchanged.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rab_wx:
                        // 微信支付
                        mPayMethod = 0;
                        break;
                    case R.id.rab_zfb:
                        // 支付宝支付
                        mPayMethod = 1;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_shou_quan)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shou_quan:
                createOrder();
                break;
        }
    }

    /**
     * Both payment requests get the price, the store id and the fixed argument "4". If mPayMethod
     * is neither 0 nor 1, nothing is requested.
     */
    private void createOrder() {
        switch (mPayMethod) {
            case 0:
                //微信支付
                mvpPresenter.getWeXinPayInfo(price, storId,"4");
                break;
            case 1:
                //支付宝支付
                mvpPresenter.getAliPayInfo(price, storId, "4");
                break;
        }
    }

    @Override
    protected SubranchPresenter createPresenter() {
        return new SubranchPresenter(this);
    }

    @Override
    public void onGetSubbBranchSuccess(BaseModel<SubbranchEntity> response) {
        price = response.getData().getPrice();
        tvMoney.setText("￥" + response.getData().getPrice() + "元/年");
        tvStoryName.setText(response.getData().getStore().getStorename());
        tvId.setText("ID:" + response.getData().getStore().getId());
    }

    @Override
    public void onGetWeXinPaySuccess(BaseModel<WeChatOrderEntity> response) {
        mOutTradeNo = response.getData().getOutTradeNo();
        // The WeChat API is created and registered with the app id from the server response. If
        // the first registration returns false it is tried once more, and the result of that retry
        // is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(this, response.getData().getPayParams().getAppId(),true);
        if (!api.registerApp(response.getData().getPayParams().getAppId())) {
            //注册失败
            api.registerApp(response.getData().getPayParams().getAppId());
        }
        // Each server-supplied payment field is copied into the request. If checkArgs fails,
        // nothing is sent and the user sees no message.
        PayReq data = new PayReq();
        data.appId = response.getData().getPayParams().getAppId();
        data.partnerId = response.getData().getPayParams().getPartnerId();
        data.prepayId = response.getData().getPayParams().getPrepayId();
        data.packageValue = response.getData().getPayParams().getPackageValue();
        data.nonceStr = response.getData().getPayParams().getNonceStr();
        data.timeStamp = response.getData().getPayParams().getTimeStamp();
        data.sign = response.getData().getPayParams().getSign();
        if (data.checkArgs()) {
            api.sendReq(data);
        }//跳转微信支付页面
    }

    @Override
    public void onGetAliPaySuccess(BaseModel<AliEntity> response) {
        mOutTradeNo = response.getData().getOutTradeNo();
        // The failure callback posts its toast to the UI thread, while the success callback calls
        // paySuccess directly.
        PayManager.play(mContext, response.getData().getPayParams(), new PayManager.PayResultLinstener() {
            @Override
            public void onPaySuccess(String payResult) {
                paySuccess();
            }

            @Override
            public void onPayFailed(final String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(errorMessage);
                    }
                });
            }
        });
    }

    @Override
    public void onGetFailture(BaseModel<Object> response) {
        showToast(response.getMessage());
    }

    /**
     * A pay state of 3 counts as success. Any other state shows the message carried by the event.
     */
    @Subscribe
    public void onWXPAayResult(WXPayResult mResult) {
        switch (mResult.getPayState()) {
            case 3:
                //支付成功
                paySuccess();
                break;
            default:
                showToast(mResult.getPayMsg());
                break;
        }
    }

    /**
     * Shows the toast, posts a DissEntity on the default EventBus for other subscribers, opens the
     * detail screen with the order number, price and method, then finishes this screen.
     */
    private void paySuccess() {
        //支付成功
        showToast("支付成功！");
        EventBus.getDefault().post(new DissEntity());
        ZfDetailedActivity.zfDetailedAty(this, mOutTradeNo, price, mPayMethod);
        finish();
    }
}
