/*
 * Header row that shows the branch count. It takes the count as a ready-made string and wraps it
 * in the total-branches sentence, so "3" becomes 共3家分店.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;

public class MineHeadHolder extends VBaseHolder<String> {
    @BindView(R.id.tv_add_branch)
    TextView tvTitle;
    public MineHeadHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, String data) {
        super.setData(position, data);
        tvTitle.setText("共"+data+"家分店");
    }
}
