package com.bravonor.zhizunkabao.event;

/**
 * 开始定位
 */

public class StartLocationEvent {
}
