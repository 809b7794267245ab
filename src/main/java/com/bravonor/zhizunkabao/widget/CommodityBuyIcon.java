/*
 * Shows a countdown to an absolute end time as hours, minutes and seconds, or an ended status once
 * that time has passed. setMillisInFuture measures the remaining time against the system clock,
 * cancels any running timer and pending handler posts, and starts a one-second MyCountDownTimer
 * whose onTick writes the three time fields. When the timer finishes, the status text appears and
 * the time row is hidden five seconds later through the shared handler. Attaching to a window
 * restarts the countdown from the stored end time, and detaching cancels both the timer and any
 * pending posts.
 */
package com.bravonor.zhizunkabao.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;

public class CommodityBuyIcon extends LinearLayout {
    private TextView hourText, minuteText, secondText;
    private TextView statuText;
    private LinearLayout mTimeLayout;

    public CommodityBuyIcon(Context context) {
        this(context, null);
    }

    public CommodityBuyIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommodityBuyIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates view_commodity_icon with this view as the parent, so the inflated children become
     * children of this layout and the lookups below find them.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_commodity_icon, this);
        mTimeLayout = (LinearLayout) findViewById(R.id.time_layout);
        statuText = (TextView) view.findViewById(R.id.statu_text);
        hourText = (TextView) view.findViewById(R.id.hour_text);
        minuteText = (TextView) view.findViewById(R.id.minute_text);
        secondText = (TextView) view.findViewById(R.id.second_text);
    }

    /**
     * endTime is a wall-clock time in milliseconds; it is stored before the early return so that a
     * later attach evaluates it again.
     */
    public void setMillisInFuture(long endTime) {
        this.endTime = endTime;
        long countDownTime = endTime - System.currentTimeMillis();
        // An end time at or before now shows the ended status and hides the time row without
        // starting a timer.
        if (countDownTime <= 0) {
            statuText.setText("活动结束");
            mTimeLayout.setVisibility(GONE);
            return;
        }
        // The old timer is cancelled and handler posts are cleared first, so only one countdown
        // writes the fields and a delayed ended-status post from an earlier finish cannot hide the
        // new countdown.
        if (mc != null) {
            mc.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        statuText.setText("");
        mTimeLayout.setVisibility(VISIBLE);

        mc = new MyCountDownTimer(countDownTime, 1000);
        mc.start();
    }

    private MyCountDownTimer mc;
    private final Handler handler = new Handler();
    private long endTime;
    private String awardee;

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The ended state appears only five seconds after the countdown reaches zero; the post
            // goes through the field handler so detaching or restarting can remove it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    statuText.setText("活动结束");
                    mTimeLayout.setVisibility(GONE);
                }
            }, 5000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String day, hour, minute, second;
            long countDownTimeInterval = millisUntilFinished;
            // Splits the remaining milliseconds into units by dividing and subtracting; for
            // example, 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4 seconds.
            long dayLeft = countDownTimeInterval / DateUtils.DAY_IN_MILLIS;
            countDownTimeInterval -= dayLeft * DateUtils.DAY_IN_MILLIS;
            long hourLeft = countDownTimeInterval / DateUtils.HOUR_IN_MILLIS;
            countDownTimeInterval -= hourLeft * DateUtils.HOUR_IN_MILLIS;
            long minuteLeft = countDownTimeInterval / DateUtils.MINUTE_IN_MILLIS;
            countDownTimeInterval -= minuteLeft * DateUtils.MINUTE_IN_MILLIS;
            long secondLeft = countDownTimeInterval / DateUtils.SECOND_IN_MILLIS;

            // Each unit is padded to two digits, so 4 seconds becomes "04".
            day = (dayLeft < 10 ? "0" : "") + dayLeft;
            hour = (hourLeft < 10 ? "0" : "") + hourLeft;
            minute = (minuteLeft < 10 ? "0" : "") + minuteLeft;
            second = (secondLeft < 10 ? "0" : "") + secondLeft;
            // Whole days are folded into the hour field
            String hourText = "";
            if (!TextUtils.isEmpty(day)) {
                // Days times 24 plus hours; the 1 day 2 hour example shows "26", while 5 hours
                // with no days shows "5" because the sum is an int with no padding.
                int dHour = Integer.valueOf(day) * 24 + Integer.valueOf(hour);
                hourText += dHour;
            } else {
                hourText = hour;
            }
            CommodityBuyIcon.this.hourText.setText(hourText);
            CommodityBuyIcon.this.minuteText.setText(minute);
            CommodityBuyIcon.this.secondText.setText(second);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // endTime stays 0 until setMillisInFuture is called, so nothing starts on attach for a
        // view that was never given an end time.
        if (endTime > 0) {
            setMillisInFuture(endTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer and pending posts so they no longer update this view after it leaves the
        // window.
        if (mc != null) {
            mc.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void setAwardee(String awardee) {
        this.awardee = awardee;
    }

}
