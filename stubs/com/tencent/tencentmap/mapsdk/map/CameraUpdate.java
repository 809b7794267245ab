/*
 * Stand-in for the Tencent raster map SDK's CameraUpdate (a renderer, not rebuilt): a change of
 * the map's zoom level.
 */
package com.tencent.tencentmap.mapsdk.map;

public class CameraUpdate {

    final int zoomLevel;

    CameraUpdate(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
