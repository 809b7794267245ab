package com.bravonor.zhizunkabao.event;

/**
 * 消息已查看
 */

public class MessageLookedEvent {
}
