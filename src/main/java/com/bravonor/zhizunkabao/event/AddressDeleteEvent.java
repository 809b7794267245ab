/*
 * Immutable event carrying the id of the delivery address that was deleted.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 收货地址已删除
 */

public class AddressDeleteEvent {

    private String addressId;

    public AddressDeleteEvent(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }
}
