/*
 * Dialog with a single pay button. It stores a shop id and logo image at construction, inflates
 * and binds its layout in onCreateView, and on a tap opens SubbranchPayActivity with both values.
 */
package com.bravonor.zhizunkabao.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.ui.activity.SubbranchPayActivity;

public class ShopPayDialog extends BaseDialog<ShopPayDialog> {
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private String shopId, logoImg;

    public ShopPayDialog(Context context, String shopId, String logoImg) {
        super(context);
        this.shopId = shopId;
        this.logoImg = logoImg;
    }

    @Override
    public View onCreateView() {
        // With a null root, the layout's root layout_ attributes are not applied, and the returned
        // view is handed to the dialog base.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.r_item_pay_dialog, null, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                //跳转支付
                SubbranchPayActivity.startPayActivity(mContext,shopId,logoImg);
                break;
        }
    }
}
