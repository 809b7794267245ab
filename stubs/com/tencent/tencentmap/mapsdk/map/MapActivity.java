/*
 * Stand-in for the Tencent raster map SDK's MapActivity (a renderer, not rebuilt): a plain
 * Activity that hosts the stand-in MapView.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
