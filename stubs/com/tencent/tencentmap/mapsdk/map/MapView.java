/*
 * Stand-in for the Tencent raster map SDK's MapView (a renderer, not rebuilt): a plain view that
 * draws no tiles. It holds the map's camera state and its TencentMap, and shows the SDK's scale
 * bar and logo views (com.tencent.mapsdk.rastercore.ui) over a plain background.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.mapsdk.rastercore.map.MapContext;
import com.tencent.mapsdk.rastercore.map.MapState;
import com.tencent.mapsdk.rastercore.ui.LogoView;
import com.tencent.mapsdk.rastercore.ui.ScaleView;

public class MapView extends FrameLayout {

    private final MapState mMapState = new MapState();
    private final TencentMap mMap;
    private final UiSettings mUiSettings;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(230, 228, 224));
        MapContext mapContext = new MapContext(this);
        LogoView logoView = new LogoView(mapContext);
        addView(new ScaleView(mapContext), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(logoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMap = new TencentMap(this);
        mUiSettings = new UiSettings(logoView);
    }

    public TencentMap getMap() {
        return mMap;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public MapState getMapState() {
        return mMapState;
    }

    /** The lifecycle calls: this stand-in renders nothing, so it has nothing to start or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
