/*
 * Binds one nearby-store entry: name and logo, the four VIP discount levels, the spend needed for
 * each level, the pay amount, the distance and the card level. A tap opens the store's home page
 * when the hosting MainActivity reports a login, and starts its login flow otherwise.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.ui.activity.MainActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreHomeActivity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.ProjectTools;

import java.text.DecimalFormat;

public class PayBillHolder extends VBaseHolder<NearStoreInfoEntity> {
    @BindView(R.id.item_layout)
    View item_layout;
    @BindView(R.id.iv_item_store_icon)
    ImageView iv_item_store_icon;
    @BindView(R.id.tv_item_store_name)
    TextView tv_item_store_name;
    @BindView(R.id.tv_item_store_zhekou)
    TextView tv_item_store_zhekou;
    @BindView(R.id.tv_item_distence)
    TextView tv_item_distence;
    @BindView(R.id.rtv_item_ylk)
    TextView rtv_item_ylk;
    @BindView(R.id.rtv_item_ljlk)
    TextView rtv_item_ljlk;

    @BindView(R.id.discount_text1)
    TextView discountText1;
    @BindView(R.id.discount_text2)
    TextView discountText2;
    @BindView(R.id.discount_text3)
    TextView discountText3;
    @BindView(R.id.discount_text4)
    TextView discountText4;
    @BindView(R.id.consume_text)
    TextView consumeText;
    @BindView(R.id.consume_money_text)
    TextView consumeMoneyText;

    public PayBillHolder(View view) {
        super(view);
    }

    @Override
    public void init() {

    }

    @Override
    public void setData(int position, final NearStoreInfoEntity mData) {
        super.setData(position, mData);
        tv_item_store_name.setText(mData.getStore().getStorename());
        // Both the error and the placeholder image are the background colour, so a slow or failed
        // logo load shows a plain block.
        Glide.with(mContext)
                .load(mData.getStore().getLogoImg())
                .centerCrop()
                .error(R.color.colorBackground)
                .placeholder(R.color.colorBackground)
                .into(iv_item_store_icon);
        discountText1.setText("普通VIP " + mData.getDiscount() + "折");
        discountText2.setText("白银VIP " + mData.getDiscountLow() + "折");
        discountText3.setText("黄金VIP " + mData.getDiscountMiddle() + "折");
        discountText4.setText("钻石VIP " + mData.getDiscountHigh() + "折");
        // The upgrade hint is hidden only when all three thresholds are 0. If any one of them is
        // non-zero, all three are printed, zeros included.
        if (mData.getLowVipThreshold() == 0&&mData.getMiddleVipThreshold() == 0&&mData.getHighVipThreshold() == 0){
            consumeText.setVisibility(View.GONE);
        }else {
            consumeText.setVisibility(View.VISIBLE);
            consumeText.setText("累计消费满" + mData.getLowVipThreshold() +
                    "元升级白银VIP，累计消费满" + mData.getMiddleVipThreshold() + "元升级黄金VIP，" +
                    "累计消费满" + mData.getHighVipThreshold() + "元升级钻石VIP");
        }

        setMoneyStyle(consumeMoneyText,mData.getPayAmount());

        // The sort value is read as a distance in metres. Above 1000 it becomes kilometres with
        // one decimal, so 1500 gives "1.5km", while exactly 1000 stays "1000m".
        int distence = mData.getStore().getSort();
        String distenceStr = distence > 1000 ? String.format("%.1fkm", distence / 1000.0F) : distence + "m";
        tv_item_distence.setText("附近" + distenceStr);
        ProjectTools.setCardLevel(mData.getCardLevel(), rtv_item_ljlk);

        item_layout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The cast requires this holder's context to be a MainActivity, since isLogin,
                // gotoLogin and the Bundle-taking startActivity are called on it.
                MainActivity context = (MainActivity) mContext;
                if (!context.isLogin()) {
                    context.gotoLogin();
                } else {
                    // The id sent under "storeId" is read from the item itself, not from
                    // getStore().
                    context.startActivity(StoreHomeActivity.class, new BundleBuilder().
                            putSerializable("storeId", mData.getStoreId()).create());
                }
            }
        });

    }

    /**
     * Formats value with two decimals and enlarges every character except the last two by 2.2
     * times. For 12.5 the text is "12.50", and the span covers "12.", so only "50" keeps the
     * normal size.
     */
    private void setMoneyStyle(TextView textView,double value){
        DecimalFormat df = new DecimalFormat("0.00");
        String amountStr = df.format(value);
        SpannableString ss = new SpannableString("" + amountStr);
        ss.setSpan(new RelativeSizeSpan(2.2f), 0, amountStr.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//0 到 amountStr.length()-2的字体大小为2.2f
        textView.setText(ss);
    }

}
