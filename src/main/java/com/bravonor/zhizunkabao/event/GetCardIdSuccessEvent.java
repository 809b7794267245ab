package com.bravonor.zhizunkabao.event;

/**
 * 获取卡号成功
 */

public class GetCardIdSuccessEvent {
}
