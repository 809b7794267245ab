package com.bravonor.zhizunkabao.event;

/**
 * 收货地址已编辑
 */

public class AddressEditEvent {
}
