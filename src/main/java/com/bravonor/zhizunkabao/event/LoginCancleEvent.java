package com.bravonor.zhizunkabao.event;

/**
 * 取消登录
 */

public class LoginCancleEvent {
}
