/*
 * Stand-in for the Tencent raster map SDK's UiSettings (a renderer, not rebuilt): places the
 * map's logo view.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.rastercore.ui.LogoView;

public class UiSettings {

    private final LogoView mLogoView;

    UiSettings(LogoView logoView) {
        mLogoView = logoView;
    }

    public void setLogoPosition(int position) {
        mLogoView.setAlignment(position);
        mLogoView.invalidate();
    }
}
