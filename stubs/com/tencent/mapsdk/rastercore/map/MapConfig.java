/*
 * Stand-in for the Tencent raster map SDK's map configuration (a renderer, not rebuilt): the
 * screen density and the tile source.
 */
package com.tencent.mapsdk.rastercore.map;

import com.tencent.mapsdk.rastercore.tile.MapTile;

public class MapConfig {

    private final float density;

    MapConfig(float density) {
        this.density = density;
    }

    public float getDensity() {
        return density;
    }

    public MapTile.MapSource getMapSource() {
        return MapTile.MapSource.TENCENT;
    }
}
