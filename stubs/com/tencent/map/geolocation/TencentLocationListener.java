/*
 * Device stand-in for the Tencent location SDK's TencentLocationListener: the served SDK needs a
 * native library built for Android devices only, so TencentLocationManager here gives the position
 * of a setting instead.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
