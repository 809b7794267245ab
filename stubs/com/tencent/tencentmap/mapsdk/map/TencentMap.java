/*
 * Stand-in for the Tencent raster map SDK's TencentMap (a renderer, not rebuilt): keeps the
 * markers, circles, centre and zoom level as the code sets them, and redraws the map's overlay
 * views when the camera moves.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    private final MapView mMapView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();

    TencentMap(MapView mapView) {
        mMapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        mCircles.add(circle);
        return circle;
    }

    public void moveCamera(CameraUpdate update) {
        mMapView.getMapState().setZoomLevel(update.zoomLevel);
        redraw();
    }

    public void setCenter(LatLng latLng) {
        mMapView.getMapState().setCenter(latLng);
        redraw();
    }

    private void redraw() {
        for (int i = 0; i < mMapView.getChildCount(); i++) {
            mMapView.getChildAt(i).invalidate();
        }
    }
}
