/*
 * Binds yesterday's totals into a header row and makes its date text open MonthBillActivity for
 * the row's store id.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.YesterdayAmountEntity;
import com.bravonor.zhizunkabao.ui.activity.MonthBillActivity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

public class FinancialStatementsHeadHolder extends VBaseHolder<YesterdayAmountEntity> {

    @BindView(R.id.tv_zuori_chengjiao)
    TextView tv_zuori_chengjiao;

    @BindView(R.id.tv_zuori_shangjin)
    TextView tv_zuori_shangjin;

    @BindView(R.id.tv_date_text)
    TextView tv_date_text;

    public FinancialStatementsHeadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, YesterdayAmountEntity data) {
        super.setData(position, data);
        tv_zuori_shangjin.setText(data.getBrokerageAmount());
        tv_zuori_chengjiao.setText(data.getTranAmount());
        // The listener is replaced on each bind, so it always uses the data from the latest
        // setData call.
        tv_date_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A null, empty or whitespace-only store id makes the click do nothing; otherwise
                // mContext must already hold a BaseActivity, since it is cast to one.
                if (!StringUtils.isTrimEmpty(data.getStoreId())) {
                    ((BaseActivity) mContext).startActivity(MonthBillActivity.class,
                            new BundleBuilder().putString("storeId", data.getStoreId()).create());
                }
            }
        });
    }


}
