/*
 * Payment detail screen, opened through zfDetailedAty with an order id, a price and a payment
 * method in the intent extras. setTitleBar sets up the title bar and also fills the detail views
 * from those extras. Leaving by the title bar's right text only finishes the screen, whereas the
 * back text posts a StoreApplyEvent first.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.event.StoreApplyEvent;
import com.bravonor.zhizunkabao.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;

public class ZfDetailedActivity extends BaseActivity {


    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_price)
    TextView tvPrice;


    /**
     * order_id 订单id
     * price 订单金额
     * meth 支付方式 0 微信  1支付宝
     */
    public static void zfDetailedAty(Context context, String order_id, String price, int meth) {
        // Extras use the keys orderId, price and meth, which setTitleBar reads back.
        Intent intent = new Intent(context, ZfDetailedActivity.class);
        intent.putExtra("orderId", order_id);
        intent.putExtra("price", price);
        intent.putExtra("meth", meth);
        context.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_zf_detailed;
    }

    @Override
    protected void setTitleBar() {
        String order_id = getIntent().getStringExtra("orderId");
        String price = getIntent().getStringExtra("price");
        // A missing meth extra defaults to 0; only 0 gets the first method label and every other
        // value gets the second.
        int meth = getIntent().getIntExtra("meth", 0);
        titleBar.setLeftTextDrawable(null);
        titleBar.setRightText("完成");
        titleBar.setTitleMainText("支付详情");
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (meth == 0) {
            tvMethod.setText("微信支付");
        } else {
            tvMethod.setText("支付宝支付");
        }
        // Wraps the price in currency marks; for example, price "12.50" shows as ￥12.50元.
        tvOrderPrice.setText("￥" + price + "元");
        tvOrderNumber.setText(order_id);
        // Shows whatever TimeUtil.getTime returns when the screen is set up, not a time taken from
        // the extras.
        tvTime.setText(TimeUtil.getTime());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // Only the back text is bound to this handler; it posts StoreApplyEvent on the default
        // EventBus before closing.
        if (view.getId() == R.id.tv_back) {
            EventBus.getDefault().post(new StoreApplyEvent());
            finish();
        }
    }
}
