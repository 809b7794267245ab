/*
 * Stand-in for the Tencent raster map SDK's map state (a renderer, not rebuilt): the camera's
 * centre and zoom level, which start at Beijing, level 11.
 */
package com.tencent.mapsdk.rastercore.map;

import com.tencent.mapsdk.raster.model.LatLng;

public class MapState {

    private static final int MIN_ZOOM_LEVEL = 4;
    private static final int MAX_ZOOM_LEVEL = 18;

    LatLng center = new LatLng(39.909, 116.397);
    private int zoomLevel = 11;

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, zoomLevel));
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }
}
