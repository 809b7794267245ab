/*
 * Header row that shows one amount through the string_rmb_ds_ format resource.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;

public class PutForwartRecodeHeadHolder extends VBaseHolder<Float> {

    @BindView(R.id.tv_item_amount)
    TextView tv_item_amount;

    public PutForwartRecodeHeadHolder(View view) {
        super(view);
    }

    @Override
    public void init() {

    }

    @Override
    public void setData(int position, Float data) {
        super.setData(position, data);
        // A null amount is shown as 0 rather than failing on unboxing. The float goes to
        // String.format, so the resource needs a placeholder that accepts a float.
        float amount=data==null?0:data;
        tv_item_amount.setText(
                String.format(mContext.getResources().getString(R.string.string_rmb_ds_),amount));
    }

}
