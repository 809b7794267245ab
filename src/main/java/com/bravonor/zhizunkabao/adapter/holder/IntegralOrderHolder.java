/*
 * Shows one points order: quantity, recipient, an address built from district and detail address,
 * courier, tracking number, and a nested vertical list of the ordered goods. Each setData gives
 * the inner RecyclerView a new LinearLayoutManager and a new CommonAdapter over the order's goods
 * list. A recycled row therefore never keeps the previous order's goods. The inner adapter's
 * convert fills each goods row from the bean's goods object.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.IntegralOrderEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IntegralOrderHolder extends VBaseHolder<IntegralOrderEntity> {

    @BindView(R.id.tv_item_dhs)
    TextView tv_item_dhs;
    @BindView(R.id.tv_item_shr)
    TextView tv_item_shr;
    @BindView(R.id.tv_item_shdz)
    TextView tv_item_shdz;
    @BindView(R.id.tv_item_kdgs)
    TextView tv_item_kdgs;
    @BindView(R.id.tv_item_kddh)
    TextView tv_item_kddh;
    @BindView(R.id.rv_item_goods_list)
    RecyclerView rv_item_goods_list;

    public IntegralOrderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {

    }

    @Override
    public void setData(int position, IntegralOrderEntity mData) {
        super.setData(position, mData);

        tv_item_dhs.setText(String.format(mContext.getResources().getString(R.string.string_ds_j),mData.getOrderGoodsCount()));
        // string_s_s receives two arguments in order: district first, then detail address.
        tv_item_shdz.setText(String.format(mContext.getResources().getString(R.string.string_s_s),mData.getDistrict(),mData.getDetailAddress()));
        tv_item_shr.setText(mData.getContactName());
        tv_item_kdgs.setText(mData.getExpressCompany());
        tv_item_kddh.setText(mData.getTrackingNumber());

        // Replacing the manager and adapter on every bind discards the previous order's items, at
        // the cost of building a fresh adapter each time.
        rv_item_goods_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item_goods_list.setAdapter(new CommonAdapter<IntegralOrderEntity.OrderGoodsListBean>(mContext, R.layout.r_item_integral_order_child, mData.getOrderGoodsList()) {
            @Override
            protected void convert(ViewHolder holder, IntegralOrderEntity.OrderGoodsListBean bean, int position) {
                // The picture is center-cropped, and colorBackground fills the slot while loading
                // and when the load fails.
                Glide.with(mContext)
                        .load(bean.getGoods().getPicture())
                        .centerCrop()
                        .placeholder(R.color.colorBackground).error(R.color.colorBackground)
                        .into((ImageView) holder.getView(R.id.iv_item_goods_image));
                holder.setText(R.id.tv_item_goods_name, bean.getGoods().getName());
                // The quantity is shown with an x prefix, so 3 becomes x3; the integral value gets
                // a fixed suffix appended.
                holder.setText(R.id.tv_item_goods_count, "x"+bean.getGoodNumber());
                holder.setText(R.id.tv_item_goods_integral, bean.getGoods().getIntegral()+"积分");
            }
        });
    }
}
