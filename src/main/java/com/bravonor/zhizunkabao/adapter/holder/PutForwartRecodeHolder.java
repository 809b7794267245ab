/*
 * List row showing one forward record: the amount, formatted through the string_rmb_ds resource,
 * and the apply time exactly as stored.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.ForwardInfoEntity;

public class PutForwartRecodeHolder extends VBaseHolder<ForwardInfoEntity> {

    @BindView(R.id.tv_item_forward_amount)
    TextView tv_item_forward_amount;
    @BindView(R.id.tv_item_forward_time)
    TextView tv_item_forward_time;

    public PutForwartRecodeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, ForwardInfoEntity data) {
        super.setData(position, data);
        // String.format fills the resource pattern with getAmount(). mContext comes from the base
        // holder, which VBaseAdapter sets right after it constructs the holder.
        tv_item_forward_amount.setText(String.format(mContext.getResources().getString(R.string.string_rmb_ds), data.getAmount()));
        tv_item_forward_time.setText(data.getApplyTime());
    }
}
