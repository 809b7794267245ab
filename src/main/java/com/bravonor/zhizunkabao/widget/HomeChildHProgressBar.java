/*
 * Draws a rounded horizontal bar for sold versus total stock. It shows a light full-width track
 * and a red fill whose width is the sold share.
 */
package com.bravonor.zhizunkabao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抢购商品进度条：已售 / 总数
 */
public class HomeChildHProgressBar extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private int mTotal;
    private int mSold;

    public HomeChildHProgressBar(Context context) {
        super(context);
    }

    public HomeChildHProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param total   总数
     * @param residue 剩余数
     */
    public void setValues(int total, int residue) {
        mTotal = total;
        // Sold is total minus residue, clamped to the range 0 to total. With total 100, residue 30
        // gives 70, residue 120 gives 0 and residue −5 gives 100.
        mSold = Math.max(0, Math.min(total, total - residue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#FFE0E0"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The fill is skipped when total is 0, which avoids dividing by zero, and when nothing is
        // sold.
        if (mTotal > 0 && mSold > 0) {
            // Only the right edge changes, reusing the track's rect. For example, a width of 300
            // with 70 of 100 sold gives 210.
            mRect.right = getWidth() * mSold / (float) mTotal;
            mPaint.setColor(Color.parseColor("#F23030"));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
