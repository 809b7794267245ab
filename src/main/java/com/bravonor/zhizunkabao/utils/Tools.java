/*
 * Gathers stateless Android helpers for unit conversion, reading this package's version, screen
 * and bar sizes, rendering a View to a Bitmap, and hiding the keyboard. Version code and name
 * share `getPackageInfo`, and they fall back to 0 and "" when it returns null. The two system
 * checks only forward to AppUtil.
 */
package com.bravonor.zhizunkabao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具
 */
public class Tools {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5, not 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 当前时间（毫秒）
     */
    public static long getCurrTime() {
        return System.currentTimeMillis();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 requests only the basic package info, which already contains the version code
            // and version name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DisplayMetrics getWindowDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's "status_bar_height" dimension by name. It returns 0 when that
        // resource id is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getActionBarHeight(Context context) {
        // Resolves the theme's actionBarSize attribute. The value defaults to 0 when the theme
        // does not define it.
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = array.getDimensionPixelSize(0, 0);
        // The TypedArray must be recycled after reading, and the height is already copied out.
        array.recycle();
        return height;
    }

    /**
     * 按给定宽高把View绘制成图片
     */
    public static Bitmap generateImageFromView(View view, int width, int height) {
        // Measuring with EXACTLY specs and then laying out at the origin gives the view its size,
        // so it can be drawn even when it is not attached to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap throws if the measured width or height is 0, so the width and height passed
        // in must be positive.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view supplies the window token, and any focused view in that window works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isMIUI() {
        return AppUtil.SYS_MIUI.equals(AppUtil.getSystem());
    }

    /**
     * The context argument is not used by the check.
     */
    public static boolean isHuaWei(Context context) {
        return AppUtil.isHuaWeiSystem();
    }
}
