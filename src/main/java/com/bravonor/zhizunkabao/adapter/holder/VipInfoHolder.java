/*
 * Row for one VIP member: an avatar that Glide loads and crops into a circle, the nickname, and
 * the creation time. Both the avatar and the name read from data.getUser(), so that user must not
 * be null.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.VipInfoEntity;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;

public class VipInfoHolder extends VBaseHolder<VipInfoEntity> {

    @BindView(R.id.iv_item_user_icon)
    ImageView iv_item_user_icon;
    @BindView(R.id.tv_item_user_name)
    TextView tv_item_user_name;
    @BindView(R.id.tv_item_user_time)
    TextView tv_item_user_time;

    public VipInfoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, VipInfoEntity data) {
        super.setData(position, data);
        // Glide loads the image asynchronously. When the row is recycled, loading into the same
        // ImageView cancels the earlier request, so a stale avatar does not land in the row.
        Glide.with(mContext).load(data.getUser().getHeadimgurl())
                .transform(new GlideCircleTransform(mContext))
                .into(iv_item_user_icon);
        tv_item_user_name.setText(data.getUser().getNickname());
        // getCreateTime is read as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        tv_item_user_time.setText(TimeUtils.millis2String(data.getCreateTime()));
    }
}
