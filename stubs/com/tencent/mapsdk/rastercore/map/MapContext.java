/*
 * Stand-in for the Tencent raster map SDK's MapContext (a renderer, not rebuilt): what the SDK's
 * own overlay views (com.tencent.mapsdk.rastercore.ui) read of the map they sit on.
 */
package com.tencent.mapsdk.rastercore.map;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.map.MapView;

public class MapContext {

    private static Context appContext;
    private final MapView mapView;
    private final MapConfig mapConfig;
    private final Projection projection;

    public MapContext(MapView mapView) {
        appContext = mapView.getContext().getApplicationContext();
        this.mapView = mapView;
        mapConfig = new MapConfig(mapView.getResources().getDisplayMetrics().density);
        projection = new Projection(mapView.getMapState(), mapConfig);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public MapView getMapView() {
        return mapView;
    }

    public MapConfig getMapConfig() {
        return mapConfig;
    }

    public Projection getProjection() {
        return projection;
    }
}
