package com.bravonor.zhizunkabao.event;

/**
 * 通知刷新余额
 */

public class BalanceNotifyEvent {
}
