/*
 * Immutable event carrying the province, city and district chosen for the home page. The
 * constructor stores them unchecked, so any of the three may be null.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 首页切换区域
 */

public class HomeChangeAreaEvent {

    private String province;
    private String city;
    private String district;

    public HomeChangeAreaEvent(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
