/*
 * Fills one income receipt row with four pieces: a shortened date and time cut from the
 * transaction time string, and the amount with a plus sign. It also sets a source label chosen by
 * receipt type and payment type, and a detail line listing deductions and the amount received.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.ReceiptEntity;
import com.bravonor.zhizunkabao.utils.ProjectTools;

public class IncomeHolder extends VBaseHolder<ReceiptEntity> {

    @BindView(R.id.date_text)
    TextView date_text;
    @BindView(R.id.time_text)
    TextView time_text;
    @BindView(R.id.actualamount_text)
    TextView actualamount_text;
    @BindView(R.id.receipttype_textview)
    TextView receipttype_textview;
    @BindView(R.id.daozhang_kouqu)
    TextView daozhang_kouqu;

    public IncomeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, ReceiptEntity mData) {
        super.setData(position, this.mData);

        // tranTime must hold a date and a time separated by a space; without a space, tranTim[1]
        // throws ArrayIndexOutOfBoundsException.
        String tranTim[] = mData.getTranTime().split(" ");

        // Keeps the last five characters, so a token shaped yyyy-MM-dd shows MM-dd. A token
        // shorter than five characters throws StringIndexOutOfBoundsException.
        date_text.setText(tranTim[0].substring(tranTim[0].length() - 5, tranTim[0].length()));

        // Takes the characters from length-8 up to length-3, so an eight-character HH:mm:ss token
        // yields HH:mm and drops the seconds.
        time_text.setText(tranTim[1].substring(tranTim[1].length() - 8, tranTim[1].length() - 3));

        actualamount_text.setText("+"+mData.getTranAmount());

        // Built up by the branches below. For a receipt type other than 1 or 2 it stays empty, and
        // the detail line is set to empty text.
        StringBuffer sb = new StringBuffer();

        // Type 1 names the paying store; the fee note is added only when serviceFee is positive,
        // otherwise only the amount received is shown.
        if (mData.getReceiptType() ==1) {
            receipttype_textview.setText("(推广 - " + mData.getPayStoreObj().getStorename() + ")");
            if (mData.getServiceFee()>0) {
                sb.append("扣取手续费" + mData.getServiceFee() + "﹪；"+"到账:¥"+mData.getActualAmount());
            } else {
                sb.append("到账:¥"+mData.getActualAmount());
            }
        }
        // Type 2 names the paying user. Payment types 2 and 3 each get their own label, and every
        // other value uses the third label.
        if (mData.getReceiptType()==2) {
            if(mData.getPaymentType() ==2 ) {
                receipttype_textview.setText("(购买VIP卡 - " + mData.getPayuserObj().getNickname() + ")");
            } else if (mData.getPaymentType() ==3 ) {
                receipttype_textview.setText("(抢购买单 - " + mData.getPayuserObj().getNickname() + ")");
            }else {
                receipttype_textview.setText("(VIP卡买单 - " + mData.getPayuserObj().getNickname() + ")");
            }
            // The service fee is listed only inside the brokerage branch. With brokerage 0 and a
            // positive fee, only the amount received is appended.
            if (mData.getBrokerage() > 0) {
                sb.append("扣取佣金" + mData.getBrokerage() + "%,");
                if (mData.getServiceFee() >0) {
                    sb.append("扣取服务费" + ProjectTools.formatMoney(mData.getServiceFee(),"0") + "%,");
                }
            }
            sb.append("到账:¥"+mData.getActualAmount());
        }
        daozhang_kouqu.setText(sb);
    }
}
