/*
 * Shows a one-line tip row whose text is the given string with a fixed suffix appended.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;

public class HomeTipsHolder extends VBaseHolder<String>{

    @BindView(R.id.tips_area_tv)
    TextView tips_area_tv;

    public HomeTipsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {

    }

    public void setData(int position, String mData) {
        super.setData(position, mData);

        // String concatenation turns a null mData into the text null followed by the suffix,
        // rather than throwing.
        tips_area_tv.setText(mData+"暂无更多商品");
    }

}
