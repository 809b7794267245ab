package com.bravonor.zhizunkabao.event;

/**
 * 刷新余额
 */

public class RefreshBalance {
}
