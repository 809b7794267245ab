/*
 * Shows one month's sales amount and commission for the store whose id comes in the intent.
 * setDateStr is the single entry point: it shows the month on screen and asks MonthBillPresenter
 * for that month's bill. It runs first for the current month from initView, and again each time
 * the month picker confirms a choice. onGetMonthBillSuccess then fills the two amount fields.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.YesterdayAmountEntity;
import com.bravonor.zhizunkabao.mvp.statements.MonthBillCovenant;
import com.bravonor.zhizunkabao.mvp.statements.MonthBillPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 月账单 界面
 */

public class MonthBillActivity extends BaseMvpActivity<MonthBillPresenter> implements MonthBillCovenant.View {

    @BindView(R.id.date_text)
    TextView mDateText;
    @BindView(R.id.calendar_icon)
    TextView mCalendarIcon;
    @BindView(R.id.month_bill_layout)
    RelativeLayout mMonthBillLayout;
    @BindView(R.id.xiaoshou_tips)
    TextView mXiaoshouTips;
    @BindView(R.id.xiaoshou_amount)
    TextView mXiaoshouAmount;
    @BindView(R.id.yongjin_tips)
    TextView mYongjinTips;
    @BindView(R.id.yongjin_pay)
    TextView mYongjinPay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private TimePickerView timePickerView;

    /**
     * From the "storeId" extra. It stays null when the intent has no extras, and the presenter
     * reads it through getStoreId.
     */
    private String mStoreId;

    @Override
    protected int getLayout() {
        return R.layout.activity_month_bill;
    }

    @Override
    protected void beforeSetView() {
//        获取 storeId
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStoreId = bundle.getString("storeId");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("月账单");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
//        展示日期/获取数据
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        Date date = Calendar.getInstance().getTime();
        setDateStr(date);
    }

    /**
     * Formats the same date twice: as a four-digit year and two-digit month joined by 年 and ending
     * in 月 for display, and as year, hyphen, month for the request.
     */
    private void setDateStr(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        mDateText.setText(format.format(date));

        SimpleDateFormat formatServer = new SimpleDateFormat("yyyy-MM");
        mvpPresenter.getMonthBill(String.format(formatServer.format(date)));
    }

    @OnClick(R.id.calendar_icon)
    public void onViewClicked() {
//        点击日历
        showPicker();
    }

    /**
     * 功能：展示选择器
     */
    private void showPicker() {
        // The picker is built once on first use and reused, so it remembers the last selection
        // between openings.
        if (timePickerView == null) {

            Calendar startDate = Calendar.getInstance();
            // Earliest selectable month is January 1990. The latest, and the initial selection, is
            // the moment the picker is first built.
            startDate.set(1990, Calendar.JANUARY, 1);
            Calendar endDate = Calendar.getInstance();

            timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    setDateStr(date);
                }
            })
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTextColorOut(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))//设置外部文字颜色
                    .setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorTextBlack))//设置选中项文字颜色
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("选择月份")
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.colorTextBlack))//标题文字颜色
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))//确定按钮文字颜色
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))//取消按钮文字颜色
                    .setTitleBgColor(ContextCompat.getColor(mContext, R.color.gray_eee))//标题背景颜色
                    .setBgColor(ContextCompat.getColor(mContext, R.color.colorWhite))//滚轮背景颜色
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true)
                    .isDialog(false)//是否显示为对话框样式
                    .isCyclic(false)
                    .build();
        }
        timePickerView.show();
    }

    @Override
    protected MonthBillPresenter createPresenter() {
        return new MonthBillPresenter(this);
    }

    @Override
    public void onGetMonthBillSuccess(BaseModel<YesterdayAmountEntity> bill) {
//        展示账单
        mYongjinPay.setText(String.format(mContext.getResources().getString(R.string.string_only_float), Double.valueOf(bill.getData().getBrokerageAmount())));
        mXiaoshouAmount.setText(String.format(mContext.getResources().getString(R.string.string_only_float), Double.valueOf(bill.getData().getTranAmount())));

    }

    @Override
    public void onGetMonthBillFailure(BaseModel<Object> error) {
    }

    @Override
    public String getStoreId() {
        return mStoreId;
    }
}
