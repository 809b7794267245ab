/*
 * Shows one receipt row: the statistic date split into a year line and a month-day line, and the
 * pay income with a plus sign.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.ReceiptEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FinancialStatementsHolder extends VBaseHolder<ReceiptEntity> {
    @BindView(R.id.date_text)
    TextView date_text;
    @BindView(R.id.time_text)
    TextView time_text;

    @BindView(R.id.jiaoyi_money)
    TextView jiaoyi_money;

    public FinancialStatementsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, ReceiptEntity data) {
        super.setData(position, data);
        // Text that does not fit yyyy-MM-dd leaves date null and takes the placeholder branch.
        Date date = TimeUtils.string2Date(data.getStatisticDate(),
                new SimpleDateFormat("yyyy-MM-dd"));
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, hence the +1; both parts are zero-padded to two
            // digits, so month index 2 with day 7 shows 03-07.
            time_text.setText((calendar.get(Calendar.MONTH) + 1 < 10 ? "0" : "") + (calendar.get(
                    Calendar.MONTH) + 1) + "-" + (calendar
                    .get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + calendar
                    .get(Calendar.DAY_OF_MONTH));
            date_text.setText(calendar.get(Calendar.YEAR) + "");
        } else {
            // Setting both views on this branch too stops a recycled holder from keeping the
            // previous row's date.
            time_text.setText("  ");
            date_text.setText("  ");
        }
        jiaoyi_money.setText("+" + data.getPayIncome());
    }


}
