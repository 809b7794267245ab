/*
 * Stand-in for the Tencent raster map SDK's Marker (a renderer, not rebuilt): a marker's position,
 * icon, anchor and rotation as the code sets them.
 */
package com.tencent.mapsdk.raster.model;

public class Marker {

    private LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private float rotation;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
