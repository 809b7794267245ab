/*
 * Header row of the VIP info list, showing a count and a title. The count is drawn in the colour
 * resource that the entity supplies.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.VipHeadEntity;

public class VipInfoHeadHolder extends VBaseHolder<VipHeadEntity> {

    @BindView(R.id.tv_item_vip_count)
    TextView tv_item_vip_count;
    @BindView(R.id.tv_item_vip_title)
    TextView tv_item_vip_title;

    public VipInfoHeadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {

    }

    @Override
    public void setData(int position, VipHeadEntity data) {
        super.setData(position, data);
        // String.valueOf avoids setText(int), which would treat the count as a string resource id.
        tv_item_vip_count.setText(String.valueOf(data.getCount()));
        // getColor expects a colour resource id, so data.getColor() must return an R.color value
        // rather than a raw ARGB int. An unknown id throws Resources.NotFoundException.
        tv_item_vip_count.setTextColor(mContext.getResources().getColor(data.getColor()));
        tv_item_vip_title.setText(data.getTitle());
    }
}
