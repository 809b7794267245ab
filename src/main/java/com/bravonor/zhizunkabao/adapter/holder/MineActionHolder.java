/*
 * Binds one store entry. It loads the store's logo as a circle and shows its name, then picks a
 * status label and a click target from the audit result, expiry time and pay status. The branches
 * are tried in order, so a store with audit result 1 whose expiry time has passed shows the
 * expired label even if its pay status is "1". Rejected, pending and expired stores open
 * StoreApplyActivity through startAty. Unpaid stores open the payment screen, and every other
 * store opens the branch store home.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.ui.activity.BranchStoreHomeActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreApplyActivity;
import com.bravonor.zhizunkabao.ui.activity.SubbranchPayActivity;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;

public class MineActionHolder extends VBaseHolder<StoreInfoEntity> {
    @BindView(R.id.user_icon)
    ImageView user_icon;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.jinri_jiaoyi)
    TextView jinri_jiaoyi;
    @BindView(R.id.item_layout)
    RelativeLayout item_layout;
    @BindView(R.id.tv_pay_info)
    TextView tvPayInfo;

    public MineActionHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position,final StoreInfoEntity shopInfo) {
        super.setData(position, shopInfo);
        // Both status texts are cleared first because a reused holder keeps the text of its
        // previous item, and only the pay branch sets tvPayInfo.
        jinri_jiaoyi.setText("");
        tvPayInfo.setText("");
        Glide.with(mContext)
                .load(shopInfo.getLogoImg())
                .centerCrop()
                .transform(new GlideCircleTransform(mContext))
                .into(user_icon);
        shop_name.setText(shopInfo.getStorename());
        // Audit result 2 shows the rejected label, and a tap reopens the application screen with
        // this store's data.
        if (shopInfo.getAuditResult() == 2) {
            jinri_jiaoyi.setText("被驳回");
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAty(mContext,StoreApplyActivity.class,shopInfo);
                }
            });
        } else if (shopInfo.getAuditResult() == 0) {
            jinri_jiaoyi.setText("审核中");
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAty(mContext,StoreApplyActivity.class,shopInfo);
                }
            });
        } else if (shopInfo.getAuditResult()== 1&&shopInfo.getExpireTime() - System.currentTimeMillis() < 0) {
            jinri_jiaoyi.setText("已经过期");
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAty(mContext,StoreApplyActivity.class, shopInfo);
                }
            });
        } else if (shopInfo.getAuditResult() == 1 && shopInfo.getPayStatus().trim().equals("1")) {  //需要支付的
            tvPayInfo.setText("去支付");
            jinri_jiaoyi.setText("去支付");
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubbranchPayActivity.startPayActivity(mContext, shopInfo.getId(), shopInfo.getLogoImg());
                }
            });
        } else {
            // The fallback covers audit result 1 with any other pay status, and any audit result
            // outside 0, 1 and 2. It shows yesterday's income in yuan and opens the branch home
            // with the store id under "store_id".
            jinri_jiaoyi.setText("昨日收入:" + shopInfo.getYesterdayIncomeAmount() + "元");
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BranchStoreHomeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", shopInfo.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
    /**
     * Shared launcher for the review-related screens. It passes the entity as a Serializable under
     * "store_info" with is_branch_shop set to true, the same keys MineNewsHolder uses when it
     * sends no entity.
     */
    public void startAty(Context mContext, Class aty, StoreInfoEntity shopInfo) {
        Intent intent = new Intent(mContext, aty);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_branch_shop", true);
        bundle.putSerializable("store_info", shopInfo);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
