/*
 * Helpers that render a View into an ARGB_8888 Bitmap and encode a Bitmap as JPEG bytes.
 * getView2Bitmap measures and lays out a view at screen width first, then hands it to
 * getViewBitmap, which draws the view at its current size.
 */
package com.bravonor.zhizunkabao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 图片转为字节数组，needRecycle为true时回收图片
     */
    public static byte[] bmpToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail. compress has written every byte to the stream before
        // recycle runs, so the array returned below is complete.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 已显示的View转为图片
     */
    public static Bitmap getViewBitmap(View view) {
        // Math.max(1, …) keeps createBitmap from throwing on a zero size. A view not yet laid out,
        // with width and height 0, yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 未显示的View按屏幕宽度测量、布局后转为图片
     */
    public static Bitmap getView2Bitmap(Context context, View view) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Width is forced to the screen width with EXACTLY, and height is UNSPECIFIED, so the view
        // takes all the height its content needs. layout must follow measure, or getWidth and
        // getHeight stay 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return getViewBitmap(view);
    }
}
