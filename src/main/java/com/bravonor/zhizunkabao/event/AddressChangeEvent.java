package com.bravonor.zhizunkabao.event;

/**
 * 收货地址列表变化
 */

public class AddressChangeEvent {
}
