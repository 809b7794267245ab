/*
 * Row with an add-branch button that starts StoreApplyActivity in branch mode with store_info set
 * to null. These are the same extras that MineActionHolder's startAty fills with an existing
 * store.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.ui.activity.StoreApplyActivity;

public class MineNewsHolder extends VBaseHolder<String> {

    @BindView(R.id.tv_add_branch)
    TextView tvAddBranch;

    public MineNewsHolder(View view) {
        super(view);
    }

    @Override
    public void setData(int position, final String data) {
        super.setData(position, data);
        // The listener is set again on every bind. It captures nothing from the item, so every
        // bound row behaves the same when tapped.
        tvAddBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreApplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_branch_shop", true);
                bundle.putSerializable("store_info", null);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
