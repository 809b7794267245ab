/*
 * Stand-in for the Tencent raster map SDK's BitmapDescriptor (a renderer, not rebuilt): the
 * resource of a marker's icon.
 */
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
