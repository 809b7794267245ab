package com.bravonor.zhizunkabao.event;

/**
 * 动态已发布
 */

public class DynamicSendEvent {
}
