/*
 * Mutable event whose public id and type fields the sender sets directly.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 点击推送通知，请求查看消息
 */

public class MessageRequestLookEvent {

    public String id;
    public String type;
}
