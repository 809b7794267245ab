package com.bravonor.zhizunkabao.event;

/**
 * 取消注册
 */

public class RegisterCancelEvent {
}
