/*
 * Stand-in for the Tencent raster map SDK's Projection (a renderer, not rebuilt): the ground
 * distance of one screen pixel at the map's centre, for 256-pixel Mercator tiles drawn at the
 * screen density.
 */
package com.tencent.mapsdk.rastercore.map;

public class Projection {

    private static final double EQUATOR_METERS = 40075016.686;

    private final MapState mapState;
    private final MapConfig mapConfig;

    Projection(MapState mapState, MapConfig mapConfig) {
        this.mapState = mapState;
        this.mapConfig = mapConfig;
    }

    public double getMetersPerPixel() {
        double tilePixels = 256 * Math.pow(2, mapState.getZoomLevel()) * mapConfig.getDensity();
        return EQUATOR_METERS * Math.cos(Math.toRadians(mapState.center.getLatitude())) / tilePixels;
    }
}
