/*
 * Serializable location result holding coordinates and the province, city and district names. It
 * can also be built empty and filled in later through its setters.
 */
package com.bravonor.zhizunkabao.event;

import java.io.Serializable;

/**
 * 定位成功
 */

public class LocationSuccessEvent implements Serializable {

    /**
     * Latitude and longitude in degrees. Both stay 0.0 when the no-argument constructor is used
     * and no setter is called.
     */
    private double lat;
    private double lng;
    private String province;
    private String city;
    private String district;

    public LocationSuccessEvent() {
    }

    public LocationSuccessEvent(double lat, double lng, String province, String city, String district) {
        this.lat = lat;
        this.lng = lng;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public String toString() {
        // Example: lat 30.5 and lng 114.3 with 湖北省, 武汉市 and 洪山区 print "30.5,114.3 湖北省武汉市洪山区". Any
        // null part appears as the text null.
        return lat + "," + lng + " " + province + city + district;
    }
}
