/*
 * Stand-in for the Tencent raster map SDK's Circle (a renderer, not rebuilt): a circle's centre,
 * radius in meters and colours as the code sets them.
 */
package com.tencent.mapsdk.raster.model;

public class Circle {

    private LatLng center;
    private double radius;
    private final int fillColor;
    private final float strokeWidth;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeWidth = options.strokeWidth;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
