package com.bravonor.zhizunkabao.event;

/**
 * 积分变化
 */

public class IntegralChangeEvent {
}
