/*
 * Device stand-in for the Tencent location SDK's TencentLocation: one position fix (see
 * TencentLocationManager).
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getProvince();

    String getCity();

    String getDistrict();

    float getBearing();
}
