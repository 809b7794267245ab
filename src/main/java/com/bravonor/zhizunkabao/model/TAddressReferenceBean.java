/*
 * Groups five nested reference beans, each with a plain getter and setter that pass the reference
 * through unchanged, so an absent part reads as null. The snake_case field names are kept as they
 * stand, and the accessor names follow them. Because the class is Serializable, each nested bean
 * it holds must also be serializable for an instance to be written.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

public class TAddressReferenceBean implements Serializable {

    private TStreetNumberBean street_number;
    private TCrossroadBean crossroad;
    private TTownBean town;
    private TStreetBean street;
    private TLandmarkL2Bean landmark_l2;

    public TStreetNumberBean getStreet_number() {
        return street_number;
    }

    public void setStreet_number(TStreetNumberBean street_number) {
        this.street_number = street_number;
    }

    public TCrossroadBean getCrossroad() {
        return crossroad;
    }

    public void setCrossroad(TCrossroadBean crossroad) {
        this.crossroad = crossroad;
    }

    public TTownBean getTown() {
        return town;
    }

    public void setTown(TTownBean town) {
        this.town = town;
    }

    public TStreetBean getStreet() {
        return street;
    }

    public void setStreet(TStreetBean street) {
        this.street = street;
    }

    public TLandmarkL2Bean getLandmark_l2() {
        return landmark_l2;
    }

    public void setLandmark_l2(TLandmarkL2Bean landmark_l2) {
        this.landmark_l2 = landmark_l2;
    }
}
