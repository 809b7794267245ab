/*
 * Shows a store's code screen with two choices, receiving or sending a card. Each choice opens
 * StoreBigQRCodeActivity with the store name that show() passed in. initView reads that name from
 * the intent extras, and the click handler sends it on together with a mode number.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;

/**
 * 商家二维码
 */

public class StoreQRCodeActivity extends BaseActivity {

    /**
     * Null when the screen starts without the "storeName" extra; in that case null is passed on as
     * the name.
     */
    private String storeName;

    /**
     * The from argument is stored as the store name.
     */
    public static void show(Activity context, String from) {
        Intent intent = new Intent(context, StoreQRCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("storeName", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_sjm));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeName = getIntent().getExtras().getString("storeName");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_store_qr_code;
    }

    @OnClick({R.id.receive_card_layout, R.id.send_card_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.receive_card_layout:
                //领卡
                StoreBigQRCodeActivity.show(this, storeName, 2);
                break;
            case R.id.send_card_layout:
                //送卡
                StoreBigQRCodeActivity.show(this, storeName, 1);
                break;
        }
    }
}
