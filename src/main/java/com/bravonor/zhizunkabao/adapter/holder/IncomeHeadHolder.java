/*
 * Renders an income header row: a title string picked from the entry's type, and an amount. A zero
 * amount is shown as a bare 0; any other amount is formatted through a currency string resource.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.IncomeHeaderEntity;

public class IncomeHeadHolder extends VBaseHolder<IncomeHeaderEntity>{

    @BindView(R.id.tv_income_title)
    TextView tv_income_title;
    @BindView(R.id.tv_income_amount)
    TextView tv_income_amount;

    public IncomeHeadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, IncomeHeaderEntity mData) {
        super.setData(position, mData);

        // Type 0 picks string_sr_y and type 1 picks string_jrtgsr_y. Any other value, such as 2 or
        // -1, falls through to string_jrmdsr_y.
        tv_income_title.setText(mContext.getResources().getString(
                mData.getType()==0? R.string.string_sr_y:(mData.getType()==1?R.string.string_jrtgsr_y:R.string.string_jrmdsr_y)));

        // This is an exact float comparison: only 0 or -0 show the plain 0, while a value like
        // 0.001 goes to the formatted branch.
        if (mData.getAmount()==0f) {
            tv_income_amount.setText("0");
        } else {
            tv_income_amount.setText(String.format(mContext.getResources().getString(R.string.string_rmb_ds),mData.getAmount()));
        }
    }

}
