/*
 * Holds one delivery address as strings plus an int default flag, and is Serializable, so a whole
 * address can be passed around as one object. Callers can edit every field except the id, which
 * has no setter and is filled only inside the class or by deserialization; a new address built
 * here therefore always has a null id.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 收货地址
 */

public class AddressEntity implements Serializable {

    private String id;
    private String contactName;
    private String contactPhone;
    private String district;
    private String detailAddress;
    private String postalCode;
    /**
     * An int flag rather than a boolean; this class gives no meaning to its values and does not
     * restrict them to 0 and 1.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
