package com.bravonor.zhizunkabao.event;

/**
 * 余额变化
 */

public class BalanceChangeEvent {
}
