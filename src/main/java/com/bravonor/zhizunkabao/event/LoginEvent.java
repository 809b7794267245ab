package com.bravonor.zhizunkabao.event;

/**
 * 登录状态变化
 */

public class LoginEvent {
}
