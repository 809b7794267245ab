/*
 * Event carrying the address the user picked, as the same object reference that was passed in.
 */
package com.bravonor.zhizunkabao.event;

import com.bravonor.zhizunkabao.model.AddressEntity;

/**
 * 选中收货地址
 */

public class AddressChooseEvent {

    private AddressEntity address;

    public AddressChooseEvent(AddressEntity address) {
        this.address = address;
    }

    public AddressEntity getAddress() {
        return address;
    }
}
