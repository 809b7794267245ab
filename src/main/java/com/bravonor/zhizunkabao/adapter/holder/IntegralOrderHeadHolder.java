/*
 * Header row for the points order list. It shows the order count through a format string and opens
 * AddressListActivity when the address-manage text is tapped.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.ui.activity.AddressListActivity;

public class IntegralOrderHeadHolder extends VBaseHolder<Integer>{

    @BindView(R.id.tv_item_order_count)
    TextView tv_item_order_count;
    @BindView(R.id.tv_item_address_manage)
    TextView tv_item_address_manage;

    public IntegralOrderHeadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {

    }

    @Override
    public void setData(int position, Integer mData) {
        super.setData(position, mData);

        // A null count is shown as 0, so the format never receives null. The reassignment comes
        // after super.setData, so the base class still receives the original value.
        mData = mData==null?0:mData;
        tv_item_order_count.setText(String.format(mContext.getResources().getString(R.string.string_qbdd_),mData));

        // The listener is replaced on every bind; each tap that reaches onNoDoubleClick starts a
        // new AddressListActivity from mContext.
        tv_item_address_manage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, AddressListActivity.class);
                mContext.startActivity(intent);
            }
        });

    }
}
