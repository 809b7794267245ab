package com.bravonor.zhizunkabao.event;

/**
 * 店铺申请
 */

public class StoreApplyEvent {
}
