/*
 * Lets the user pick a booking day for a shop on a calendar and then submit it. The launcher
 * passes a shop id, a purchase id and an end-time string. initView parses these, seeds orderTime
 * and yuYueTime with today's values, builds the bubble popup and then the calendar. Each day tap
 * turns the date into orderTime and yuYueTime, checks both against the deadline and
 * TimeUtil.isValidDate, and asks the presenter for that shop's count on that day. The book button
 * repeats both checks before the presenter submits the booking; on success it posts two EventBus
 * events and closes.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.PaySuccessEvent;
import com.bravonor.zhizunkabao.event.YuYueSuccessEvent;
import com.bravonor.zhizunkabao.mvp.staff.OrderDataConvenant;
import com.bravonor.zhizunkabao.mvp.staff.OrderDataPresenter;
import com.bravonor.zhizunkabao.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderStoreActivity extends BaseMvpActivity<OrderDataPresenter> implements OrderDataConvenant.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.calendar)
    CalendarView calendarView;
    @BindView(R.id.choose_date)
    TextView chooseDate;
    @BindView(R.id.btn_yu_yue)
    Button btnYuYue;
    @BindView(R.id.order_people)
    TextView orderPeople;
    /**
     * Today's year, month and day from the calendar library, at indexes 0, 1 and 2; used for the
     * first page, the preselected day and both labels.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();

    private PopupWindow popupWindow;
    private View vNews;


    TextView tv_time;
    TextView tvTxtContent;
    private String shopId;
    private String buyingBoId;
    /**
     * Booking deadline parsed from the launch extra and compared directly with yuYueTime, so it
     * must use the same unit that TimeUtil.timeChuo returns.
     */
    private long orderEndTime;
    private long yuYueTime;
    /**
     * Day sent to the presenter, in the form built by the day listener: the year, then the
     * zero-padded month and day, joined by dashes.
     */
    private String orderTime;

    /**
     * All three extras are strings, and orderEndTime must be a decimal integer string because
     * initView parses it with Long.parseLong.
     */
    public static void orderStartAty(Context context, String shopId, String buyingBoId, String orderEndTime) {
        Intent intent = new Intent(context, OrderStoreActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("buyingBoId", buyingBoId);
        intent.putExtra("orderEndTime", orderEndTime);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_store;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("预约");
    }

    @Override
    protected void initView(Bundle bundle) {

        shopId = getIntent().getStringExtra("shopId");
        buyingBoId = getIntent().getStringExtra("buyingBoId");
        // Long.parseLong throws NumberFormatException when the extra is absent or not a whole
        // number, so the screen needs a valid deadline to start.
        orderEndTime = Long.parseLong(getIntent().getStringExtra("orderEndTime"));

        // Seeds both booking values with today's values, so the book button checks and submits
        // something even if no day is ever tapped.
        orderTime = TimeUtil.getTimeTwo();
        yuYueTime = TimeUtil.getNowtime();

        // Runs before the calendar setup because the day listener writes into tv_time, which
        // exists only after the popup layout is inflated.
        initPopup();

        initViewCalendar();


    }

    private void initViewCalendar() {
        // The local title is final so the anonymous listeners below can capture it.
        final TextView title = findViewById(R.id.title);
        chooseDate = findViewById(R.id.choose_date);
        calendarView = findViewById(R.id.calendar);
        // The visible range comes from TimeUtil and the disabled-range strings are fixed; the
        // first page and the selected day are today's, taken from cDate.
        calendarView.setStartEndDate(TimeUtil.getTimeYearMonth(), TimeUtil.getPerFirstDayOfMonth())
                .setDisableStartEndDate("2016.10.10", "2028.10.10")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]).init();


        title.setText(cDate[0] + "年" + cDate[1] + "月");
        chooseDate.setText(cDate[0] + "-" + cDate[1] + "-" + cDate[2]);

        // Paging changes only the year-month heading; the chosen day and orderTime stay as they
        // were.
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {

                title.setText(date[0] + "年" + date[1] + "月");
            }
        });
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                tv_time.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");

                vNews = view;

                // Pads to two digits: month 3 gives "03" and month 11 gives "11", so orderTime
                // always has the year-MM-dd shape passed to TimeUtil.timeChuo.
                String month = (date.getSolar()[1] < 10 ? ("0" + date.getSolar()[1]) : date.getSolar()[1] + "");
                String day = (date.getSolar()[2] < 10 ? ("0" + date.getSolar()[2]) : date.getSolar()[2] + "");

                // The unpadded choose-date label changes only for a cell whose type is 1, but
                // orderTime below is updated on every tap.
                if (date.getType() == 1) {
                    chooseDate.setText(date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2]);

                }
                orderTime = date.getSolar()[0] + "-" + month + "-" + day;
                yuYueTime = TimeUtil.timeChuo(orderTime);

                // Here the deadline check runs first, and a rejected day still stays in orderTime,
                // so the button has to check it again before submitting.
                if (yuYueTime > orderEndTime) {
                    showToast("您已超过了预约截止日期");
                    return;
                }

                if (!TimeUtil.isValidDate(orderTime)) {
                    showToast("预约时间只能在30天以内");
                    return;
                }


                // Reached only when both checks pass; the count comes back in onOrderSuccess.
                getNumBer();

            }
        });
    }

    private void getNumBer() {

        mvpPresenter.getOrderNum(shopId,orderTime);
    }

    private void initPopup() {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(
                R.layout.r_item_pop, null);
        popupWindow = BubblePopupHelper.create(this, bubbleLayout);
        tv_time = bubbleLayout.findViewById(R.id.tv_time);
        tvTxtContent = bubbleLayout.findViewById(R.id.txt_content);

    }


    /**
     * Both methods page the calendar by one month, and the pager listener then rewrites the
     * heading.
     */
    public void lastMonth(View view) {
        calendarView.lastMonth();
    }

    public void nextMonth(View view) {
        calendarView.nextMonth();
    }


    @OnClick({R.id.btn_yu_yue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_yu_yue:
                // The same two checks as in the day listener, in reverse order, run on whatever
                // orderTime holds, including the initial value for today.
                if (!TimeUtil.isValidDate(orderTime)) {
                    showToast("预约时间只能在30天以内");
                    return;
                }

                if (yuYueTime > orderEndTime) {
                    showToast("您已超过了预约截止日期");
                    return;
                }

                mvpPresenter.updateOrderData(buyingBoId, orderTime);
                break;
        }


    }


    @Override
    protected OrderDataPresenter createPresenter() {
        return new OrderDataPresenter(this);
    }

    @Override
    public void onOrderSuccess(BaseModel<String> model) {
        // The returned data string fills both the popup text and the count label, which gets a 单
        // suffix.
        tvTxtContent.setText("剩余数量"+model.getData());
        orderPeople.setText(model.getData() + "单");
    }

    @Override
    public void onUpdateSuccess(BaseModel<String> model) {
        showToast("预约成功");

        // PaySuccessEvent carries no data; YuYueSuccessEvent carries the booked day string to
        // subscribers before this screen finishes.
        EventBus.getDefault().post(new PaySuccessEvent());

        EventBus.getDefault().post(new YuYueSuccessEvent(orderTime));
        finish();
    }

    @Override
    public void onOrderFailture(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());

    }
}
