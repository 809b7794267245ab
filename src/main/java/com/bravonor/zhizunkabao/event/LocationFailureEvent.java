package com.bravonor.zhizunkabao.event;

/**
 * 定位失败
 */

public class LocationFailureEvent {
}
