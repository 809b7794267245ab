package com.bravonor.zhizunkabao.event;

/**
 * 支付成功
 */

public class PaySuccessEvent {
}
