/*
 * Stand-in for BubbleLayout (not served by any registry): a frame for a popup's content, drawn as
 * a plain rounded white box with a grey edge unless the layout gives it a background.
 */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke((int) density, Color.GRAY);
            bg.setCornerRadius(8 * density);
            setBackground(bg);
        }
    }
}
