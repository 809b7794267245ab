/*
 * Stand-in for the Tencent raster map SDK's MapTile (a renderer, not rebuilt): only the tile
 * sources, domestic and world.
 */
package com.tencent.mapsdk.rastercore.tile;

public class MapTile {

    public enum MapSource {
        TENCENT, WORLD
    }
}
