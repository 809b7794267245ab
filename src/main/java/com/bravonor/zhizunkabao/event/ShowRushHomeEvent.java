package com.bravonor.zhizunkabao.event;

/**
 * 显示抢购首页
 */

public class ShowRushHomeEvent {
}
