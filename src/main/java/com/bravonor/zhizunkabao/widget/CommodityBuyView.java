/*
 * Displays a countdown to an end time in hours, minutes and seconds, with whole days folded into
 * the hour count. setMillisInFuture stores the end time, cancels any running MyCountDownTimer, and
 * then either writes zeros when the time has already passed or starts a new one-second timer whose
 * onTick fills the three fields. Detaching cancels the timer and clears its reference. Attaching
 * restarts from the stored end time only when no timer is held, so after the view returns the
 * display resumes from the time that actually remains.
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

public class CommodityBuyView extends LinearLayout {
    private TextView hourText, minuteText, secondText;

    public CommodityBuyView(Context context) {
        this(context, null);
    }

    public CommodityBuyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommodityBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates view_commodity_buying into this layout and keeps the three time fields that the
        // timer writes.
        View view = layoutInflater.inflate(R.layout.view_commodity_buying, this);
        hourText = (TextView) view.findViewById(R.id.hour_text);
        minuteText = (TextView) view.findViewById(R.id.minute_text);
        secondText = (TextView) view.findViewById(R.id.second_text);
    }

    public void setMillisInFuture(long endTime) {
        mEndTime = endTime;
        long countDownTime = endTime - System.currentTimeMillis();
        // The cancel happens before the expiry check, so an end time that has already passed still
        // stops an older countdown.
        if (mc != null) {
            mc.cancel();
        }

        if (countDownTime <= 0) {
            hourText.setText("0");
            minuteText.setText("0");
            secondText.setText("0");
            return;
        }

        mc = new MyCountDownTimer(countDownTime, 1000);
        mc.start();
    }

    /**
     * mc is null before the first start and after a detach, which is the condition
     * onAttachedToWindow uses to decide whether to restart.
     */
    private MyCountDownTimer mc;
    private long mEndTime;
    private String awardee;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mEndTime stays 0 until an end time is set, so a view that was never given one starts
        // nothing on attach.
        if (mc == null && mEndTime > 0) {
            setMillisInFuture(mEndTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mc != null) {
            // Setting mc to null lets the next attach restart the countdown, and the cancel keeps
            // ticks from writing to a detached view.
            mc.cancel();
            mc = null;
        }
        super.onDetachedFromWindow();
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Final display is "0", "00", "00"; the hour has no padding, which matches how onTick
            // writes hours under one day.
            CommodityBuyView.this.hourText.setText("0");
            CommodityBuyView.this.minuteText.setText("00");
            CommodityBuyView.this.secondText.setText("00");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    
                }
            }, 5000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String day, hour, minute, second;
            long countDownTimeInterval = millisUntilFinished;
            // Breaks the remaining milliseconds into days, hours, minutes and seconds by division
            // and subtraction; for example, 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5
            // seconds.
            long dayLeft = countDownTimeInterval / DateUtils.DAY_IN_MILLIS;
            countDownTimeInterval -= dayLeft * DateUtils.DAY_IN_MILLIS;
            long hourLeft = countDownTimeInterval / DateUtils.HOUR_IN_MILLIS;
            countDownTimeInterval -= hourLeft * DateUtils.HOUR_IN_MILLIS;
            long minuteLeft = countDownTimeInterval / DateUtils.MINUTE_IN_MILLIS;
            countDownTimeInterval -= minuteLeft * DateUtils.MINUTE_IN_MILLIS;
            long secondLeft = countDownTimeInterval / DateUtils.SECOND_IN_MILLIS;

            // Each unit is padded to two digits, so 5 seconds becomes "05".
            day = (dayLeft < 10 ? "0" : "") + dayLeft;
            hour = (hourLeft < 10 ? "0" : "") + hourLeft;
            minute = (minuteLeft < 10 ? "0" : "") + minuteLeft;
            second = (secondLeft < 10 ? "0" : "") + secondLeft;
            // Whole days are folded into the hour field
            String hourText = "";
            if (!TextUtils.isEmpty(day)) {
                // Days times 24 plus hours; the example above shows "1", and 2 days 3 hours shows
                // "51".
                int dHour = Integer.valueOf(day) * 24 + Integer.valueOf(hour);
                hourText += dHour;
            } else {
                hourText = hour;
            }
            CommodityBuyView.this.hourText.setText(hourText);
            CommodityBuyView.this.minuteText.setText(minute);
            CommodityBuyView.this.secondText.setText(second);
        }

    }

    public void setAwardee(String awardee) {
        this.awardee = awardee;
    }
}
