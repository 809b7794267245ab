package com.bravonor.zhizunkabao.event;

/**
 * 店铺logo变化
 */

public class LogoChangeEvent {
}
