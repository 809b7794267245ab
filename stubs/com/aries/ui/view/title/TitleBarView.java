/*
 * Stand-in for UIWidget's TitleBarView (not served by any registry): a title bar of plain views with
 * a left text (a back arrow by default), a centred main title, a right text, added action views and
 * a divider line; the left and right texts call their click listeners. It leaves the status bar to
 * the window.
 */
package com.aries.ui.view.title;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {

    private final LinearLayout mLeftLayout;
    private final LinearLayout mCenterLayout;
    private final TextView mLeftText;
    private final TextView mTitleMainText;
    private final TextView mRightText;
    private final View mDivider;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout bar = new FrameLayout(context);
        bar.setMinimumHeight(dp(48));
        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setGravity(Gravity.CENTER);
        mLeftText = textView(15);
        mTitleMainText = textView(18);
        mRightText = textView(15);
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(new BackArrow(dp(12), dp(20)), null, null, null);
        mLeftLayout.addView(mLeftText);
        mCenterLayout.addView(mTitleMainText);
        bar.addView(mLeftLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        bar.addView(mCenterLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        bar.addView(mRightText, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.LTGRAY);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView textView(int size) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(size);
        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablePadding(dp(4));
        tv.setPadding(dp(12), 0, dp(12), 0);
        return tv;
    }

    /**
     * 本替代件不改状态栏文字颜色，返回0
     */
    public int getStatusBarModeType() {
        return 0;
    }

    /**
     * 状态栏背景透明度；状态栏由窗口自己画，本替代件不用该值
     */
    public TitleBarView setStatusAlpha(int statusAlpha) {
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setTitleMainText(String text) {
        mTitleMainText.setText(text);
        return this;
    }

    public TitleBarView setTitleMainText(int resId) {
        return setTitleMainText(getResources().getString(resId));
    }

    public TitleBarView setTitleMainTextFakeBold(boolean fakeBold) {
        mTitleMainText.getPaint().setFakeBoldText(fakeBold);
        mTitleMainText.invalidate();
        return this;
    }

    public TitleBarView setLeftTextDrawable(int resId) {
        return setLeftTextDrawable(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public TitleBarView setLeftTextDrawable(Drawable drawable) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBarView setRightText(String text) {
        mRightText.setText(text);
        return this;
    }

    public TitleBarView setRightTextDrawable(int resId) {
        mRightText.setCompoundDrawablesWithIntrinsicBounds(
                resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId), null, null, null);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(OnClickListener listener) {
        mRightText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView addLeftAction(ViewAction action) {
        mLeftLayout.addView(action.mView);
        return this;
    }

    public TitleBarView addCenterAction(ViewAction action) {
        mCenterLayout.addView(action.mView);
        return this;
    }

    /**
     * 加到标题栏上的一个View及其点击事件
     */
    public class ViewAction {

        private final View mView;

        public ViewAction(View view, OnClickListener onClickListener) {
            mView = view;
            mView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 默认的返回箭头
     */
    private static class BackArrow extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mWidth;
        private final int mHeight;

        BackArrow(int width, int height) {
            mWidth = width;
            mHeight = height;
            mPaint.setColor(Color.DKGRAY);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(width / 5f);
        }

        @Override
        public void draw(Canvas canvas) {
            Path path = new Path();
            path.moveTo(mWidth * 0.8f, mHeight * 0.1f);
            path.lineTo(mWidth * 0.2f, mHeight * 0.5f);
            path.lineTo(mWidth * 0.8f, mHeight * 0.9f);
            canvas.drawPath(path, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return mHeight;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
