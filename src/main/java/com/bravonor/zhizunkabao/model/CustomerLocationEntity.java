/*
 * Holds a map place as two text fields and a latitude/longitude pair in doubles. There are no
 * setters, so the constructor picks what is filled: the three-argument form leaves only the title
 * null, and the four-argument form fills everything.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 地图上的位置
 */

public class CustomerLocationEntity implements Serializable {

    private String title;
    private String description;
    private double lat;
    private double lng;

    /**
     * Leaves both strings null and both coordinates at 0.0, with no setters to fill them later.
     */
    public CustomerLocationEntity() {
    }

    public CustomerLocationEntity(String description, double lat, double lng) {
        this.description = description;
        this.lat = lat;
        this.lng = lng;
    }

    public CustomerLocationEntity(String title, String description, double lat, double lng) {
        this.title = title;
        this.description = description;
        this.lat = lat;
        this.lng = lng;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
