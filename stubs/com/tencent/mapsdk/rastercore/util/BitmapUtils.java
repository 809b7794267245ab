/*
 * Stand-in for the Tencent raster map SDK's BitmapUtils (a renderer, not rebuilt): scales a
 * bitmap, or gives null when there is nothing to scale.
 */
package com.tencent.mapsdk.rastercore.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
