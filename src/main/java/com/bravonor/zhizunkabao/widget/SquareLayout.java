/*
 * Makes a RelativeLayout square by measuring its height under the same constraint as its width.
 */
package com.bravonor.zhizunkabao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度等于宽度的 RelativeLayout
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec. With an exact width, the height then comes
        // out equal to the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
