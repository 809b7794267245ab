/*
 * Lets a user enter a payment amount for a store, shows the discounted total as they type, and
 * passes the store id and the entered amount on to the order payment screen. show() packs the
 * origin flag, the discount string and the store object into the intent. beforeSetView reads the
 * flag and the discount, initView sets up the refresh layout and a formatting watcher on the
 * amount field, and initData fills the store header and adds a second watcher that computes the
 * total. The pay button checks that displayed total before it navigates.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.ProjectTools;
import com.bravonor.zhizunkabao.utils.RmbUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 确认付款
 */

public class StorePaySureActivity extends BaseActivity {

    @BindView(R.id.card_icon)
    RoundedImageView mCardIcon;
    @BindView(R.id.card_name)
    TextView mStoreName;
    @BindView(R.id.card_type)
    TextView mCardType;
    @BindView(R.id.zhekou)
    TextView mDiscount;
    @BindView(R.id.card_id)
    TextView mCardIdTv;
    /**
     * Amount typed by the user. Both text watchers listen on it, and the pay button sends its raw
     * text on as the amount.
     */
    @BindView(R.id.card_amount_input)
    EditText mCardInputAmountET;
    /**
     * Shows the discounted total as two-decimal text. The pay button checks this text rather than
     * the input, so the editclick watcher has to keep it in step.
     */
    @BindView(R.id.discount_amount)
    TextView mDiscountAmountTv;
    @BindView(R.id.pay_button)
    Button payButton;
    @BindView(R.id.record_of_payment)
    TextView recordOfPayment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The value "1" selects the nearby-store path in initData and onViewClicked. Any other value,
     * null included, uses the plain store info.
     */
    private String mFrom;
    /**
     * Only one of this field and mStoreInfo is filled by initData, depending on mFrom.
     */
    private NearStoreInfoEntity mNearStoreInfo;
    private StoreInfoEntity mStoreInfo;
    /**
     * Discount as a number of tenths in text form, so "8" means the total is 8/10 of the amount.
     * It stays empty if the intent has no extras at all.
     */
    private String mDiscountStr = "";

    /**
     * The discount is read from data here, so data must not be null; the whole object also travels
     * as the serializable "store_info" extra.
     */
    public static void show(Activity context, String from, StoreInfoEntity data) {
        Intent intent = new Intent(context, StorePaySureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", from);
        bundle.putString("discount", data.getDiscount());
        bundle.putSerializable("store_info", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mFrom = bundle.getString("type");
            // Falls back to "10", a factor of 10/10 (no discount), when the key is missing or
            // holds null.
            mDiscountStr = bundle.getString("discount", "10");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(R.string.string_fk);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_store_pay_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Refresh and load-more are both turned off, so the layout only gives the overscroll drag
        // bounce.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动
        mCardInputAmountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Normalises the typed money text. Each setText call here re-enters the watchers, so a
            // rewritten value gets another pass of these checks.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Example: "12.345" has length 6 with the dot at index 2, so 6-1-2 = 3 digits
                    // follow it. That is more than 2, so the text is cut at index 5 to "12.34" and
                    // the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mCardInputAmountET.setText(s);
                        mCardInputAmountET.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mCardInputAmountET.setText(s);
                    mCardInputAmountET.setSelection(2);
                }
                //以0开头且后面不是"."时只保留0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mCardInputAmountET.setText(s.subSequence(0, 1));
                        mCardInputAmountET.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initData adds editclick after the formatting watcher above, so the formatting watcher
        // sees each change first.
        initData();
    }

    /**
     * Fills the header views from the "store_info" extra and reads that extra as a different type
     * depending on mFrom.
     */
    private void initData() {
        mCardInputAmountET.addTextChangedListener(editclick);
        // With mFrom "1", the extra's inner store supplies the logo, name and id, and the
        // wrapper's card level drives the card type label.
        if (!TextUtils.isEmpty(mFrom) && "1".equals(mFrom)) {
            mNearStoreInfo = (NearStoreInfoEntity) getIntent().getSerializableExtra("store_info");
            Glide.with(this).load(mNearStoreInfo.getStore().getLogoImg()).into(mCardIcon); //商铺头像
            mStoreName.setText(mNearStoreInfo.getStore().getStorename());
            mCardIdTv.setText(mNearStoreInfo.getStore().getId());
            // Shows the discount label with the given prefix and unit, passing the discount as a
            // number.
            ProjectTools.cardDiscountLogic(mDiscount, "VIP卡尊享",
                    "折",
                    Double.parseDouble(mDiscountStr));
            ProjectTools.setCardLevel(mNearStoreInfo.getCardLevel(), mCardType);
        } else {
            mStoreInfo = (StoreInfoEntity) getIntent().getSerializableExtra("store_info");
            Glide.with(this).load(mStoreInfo.getLogoImg()).into(mCardIcon); //商铺头像
            mStoreName.setText(mStoreInfo.getStorename());
            mCardIdTv.setText(mStoreInfo.getId());
            // On this path an empty discount string counts as 10.
            ProjectTools.cardDiscountLogic(mDiscount, "VIP卡尊享",
                    "折",
                    !TextUtils.isEmpty(mDiscountStr) ? Double.parseDouble(mDiscountStr) : 10);
            ProjectTools.setCardLevel(mStoreInfo.getCardLevel(), mCardType);
        }
    }

    /**
     * Recomputes the discounted total after every edit of the amount field.
     */
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String amount = mCardInputAmountET.getText().toString();
            // A leading "." is replaced by "0." with the cursor at the end. That setText re-enters
            // this watcher with "0.", which then takes the other branch.
            if (amount.startsWith(".")) {
                mCardInputAmountET.setText("0.");
                mCardInputAmountET.setSelection(mCardInputAmountET.getText().toString().length());
            } else {
                if (!android.text.TextUtils.isEmpty(amount) && Double.valueOf(amount) >= 0) {
                    //折后金额 = 输入金额*折扣/10
                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    // Example: amount "100" with discount "8" gives 100*8/10 = 80.0, formatted as
                    // "80.00". Locale.US keeps "." as the decimal separator, so the pay button can
                    // parse the text back.
                    String dd = df.format(Double.valueOf(amount) * (!TextUtils.isEmpty(mDiscountStr) ? Double.valueOf(mDiscountStr) : 10) / 10);
                    mDiscountAmountTv.setText(dd);
                } else {
                    //金额为0
                    mDiscountAmountTv.setText("0.00");
                }
            }
        }
    };

    @OnClick({R.id.pay_button, R.id.record_of_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_button:
                //进入订单支付界面
                if (StringUtils.isTrimEmpty(mDiscountAmountTv.getText().toString())) {
                    showToast("请输入金额");
                    return;
                }
                if (RmbUtil.getTwoDecimal(Double.parseDouble(mDiscountAmountTv.getText().toString())) <= 0) {
                    showToast("金额不能为0");
                    return;
                }
                StoreInfoEntity info;
                // The store id comes from the same object initData used. The amount sent on is the
                // undiscounted input text, not the displayed total.
                if (mNearStoreInfo != null || mStoreInfo != null) {
                    if (!TextUtils.isEmpty(mFrom) && "1".equals(mFrom)) {
                        info = mNearStoreInfo.getStore();
                    } else {
                        info = mStoreInfo;
                    }
                    String storeId = info.getId();
                    startActivity(StoreOrderPayActivity.class,
                            new BundleBuilder()
                                    .putString("store_id", storeId)
                                    .putString("amount", mCardInputAmountET.getText().toString())
                                    .create());
                }
                break;
            case R.id.record_of_payment:
                //付款记录
                startActivity(TradeRecodeActivity.class);
                break;
        }
    }

}
