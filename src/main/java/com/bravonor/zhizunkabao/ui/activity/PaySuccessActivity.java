/*
 * Shows the result of one payment, identified by a payNo launch extra. beforeSetView reads payNo
 * and turns a missing or blank value into "". initView locks the refresh layout and, only when
 * payNo is non-blank, waits three seconds before asking the presenter for the payment details. The
 * presenter replies through onGetPayInfoSuccess, which fills in the store, amounts, discount,
 * state and time, or through onGetPayInfoFailure, which shows the returned message.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.PaySuccessEntity;
import com.bravonor.zhizunkabao.mvp.pay.PaySuccessCovenant;
import com.bravonor.zhizunkabao.mvp.pay.PaySuccessPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PaySuccessActivity extends BaseMvpActivity<PaySuccessPresenter> implements PaySuccessCovenant.View {
    @BindView(R.id.riv_user_icon)
    RoundedImageView rivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_store_id)
    TextView tvStoreId;
    @BindView(R.id.tv_total_charge)
    TextView tvTotalCharge;
    @BindView(R.id.tv_zhekou_charge)
    TextView tvZhekouCharge;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.pay_date)
    TextView payDate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zhekou_tips)
    TextView zhekouTips;
    private String payNo;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void setTitleBar() {

        titleBar.setTitleMainText(R.string.string_zfcg);

    }

    @Override
    protected void beforeSetView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payNo = extras.getString("payNo");
        }
        // A missing extra or a blank value becomes the empty string, so later code never sees
        // null.
        payNo = StringUtils.isTrimEmpty(payNo) ? "" : payNo;

    }

    @Override
    protected void initView(Bundle bundle) {
        // Pull-to-refresh and load-more are off and only over-scroll drag stays on, so the page
        // bounces but never reloads.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // When payNo is empty, no request is made and the views keep their layout defaults.
        if (!StringUtils.isTrimEmpty(payNo)) {
            lazyLoad();
        }

    }

    private void lazyLoad() {
        // Emits one placeholder item after 3000 ms. bindToLifecycle ties the delayed emission to
        // this activity's lifecycle, and observeOn delivers onNext, where the presenter call is
        // made, on the main thread.
        Observable.just("").delay(3000, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                        mvpPresenter.getPayInfo(payNo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected PaySuccessPresenter createPresenter() {
        return new PaySuccessPresenter(this);
    }

    @Override
    public void onGetPayInfoSuccess(BaseModel<PaySuccessEntity> data) {
        PaySuccessEntity paySuccessEntity = data.getData();
        Glide.with(mContext).load(paySuccessEntity.getReceiptStore().getLogoImg()).into(rivUserIcon);
        tvUserName.setText(paySuccessEntity.getReceiptStore().getStorename());
        tvStoreId.setText(paySuccessEntity.getReceiptStore().getId());
        // Prefixing "" turns the amount into text, so setText receives a string rather than a
        // number.
        tvTotalCharge.setText("" + paySuccessEntity.getTranAmount());
        tvZhekouCharge.setText("" + paySuccessEntity.getOriginalAmount());
        // ORs the strike-through flag into the existing paint flags, keeping the others, so the
        // original amount appears crossed out.
        tvZhekouCharge.getPaint().setFlags(tvZhekouCharge.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        zhekouTips.setText(paySuccessEntity.getDiscount() + "折");

        // Only the payType string "1" shows the success text; any other value, including null,
        // shows the pending text.
        if ("1".equals(paySuccessEntity.getPayType())) {
            tvPayState.setText("付款成功");

        } else {
            tvPayState.setText("支付...");

        }
        payDate.setText(paySuccessEntity.getTranTime());


    }

    @Override
    public void onGetPayInfoFailure(BaseModel<Object> data) {
        showToast(data.getMessage());
    }
}
