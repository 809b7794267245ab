/*
 * Stand-in for the Tencent raster map SDK's CircleOptions (a renderer, not rebuilt).
 */
package com.tencent.mapsdk.raster.model;

/**
 * Holds circle settings for Circle; unset fields keep Java defaults.
 */
public class CircleOptions {

    LatLng center;
    double radius;
    int fillColor;
    float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
