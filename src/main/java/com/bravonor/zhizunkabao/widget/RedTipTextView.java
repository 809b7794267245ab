/*
 * A TextView subclass that adds nothing beyond the two standard constructors and draws exactly as
 * TextView does.
 */
package com.bravonor.zhizunkabao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带红点提示的标题文字
 */
public class RedTipTextView extends TextView {

    public RedTipTextView(Context context) {
        super(context);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
