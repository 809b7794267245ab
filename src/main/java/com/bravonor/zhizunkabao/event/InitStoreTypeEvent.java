package com.bravonor.zhizunkabao.event;

/**
 * 请求初始化商品类型
 */

public class InitStoreTypeEvent {
}
