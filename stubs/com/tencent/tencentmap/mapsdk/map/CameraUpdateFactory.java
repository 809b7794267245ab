/*
 * Stand-in for the Tencent raster map SDK's CameraUpdateFactory (a renderer, not rebuilt).
 */
package com.tencent.tencentmap.mapsdk.map;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(int zoomLevel) {
        return new CameraUpdate(zoomLevel);
    }
}
