/*
 * Holds one result made of a location, an address string and four nested beans, each stored and
 * returned by reference with no defaults, so every absent part reads as null. Its
 * address_reference field nests a TAddressReferenceBean, giving a two-level tree that callers walk
 * with getter chains and null checks at each step. The snake_case names stay as they are, and
 * renaming a field or accessor changes the property name it exposes.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * Java serialization walks the whole tree, so every nested bean type reachable from here must be
 * serializable.
 */
public class TResultBean implements Serializable {

    private TLocationBean location;
    private String address;
    private TFormattedAddressesBean formatted_addresses;
    private TAddressComponentBean address_component;
    private TAdInfoBean ad_info;
    private TAddressReferenceBean address_reference;

    public TLocationBean getLocation() {
        return location;
    }

    public void setLocation(TLocationBean location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public TFormattedAddressesBean getFormatted_addresses() {
        return formatted_addresses;
    }

    public void setFormatted_addresses(TFormattedAddressesBean formatted_addresses) {
        this.formatted_addresses = formatted_addresses;
    }

    public TAddressComponentBean getAddress_component() {
        return address_component;
    }

    public void setAddress_component(TAddressComponentBean address_component) {
        this.address_component = address_component;
    }

    public TAdInfoBean getAd_info() {
        return ad_info;
    }

    public void setAd_info(TAdInfoBean ad_info) {
        this.ad_info = ad_info;
    }

    public TAddressReferenceBean getAddress_reference() {
        return address_reference;
    }

    public void setAddress_reference(TAddressReferenceBean address_reference) {
        this.address_reference = address_reference;
    }
}
