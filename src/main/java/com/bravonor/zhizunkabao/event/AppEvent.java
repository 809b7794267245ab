package com.bravonor.zhizunkabao.event;

/**
 * 全局消息事件，收到后重新初始化界面
 */

public class AppEvent {
}
