/*
 * Holds a status int and a message string, both fixed at construction; the class itself never
 * checks them or ties them together.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 微信登录结果，status 为 1 时 msg 为授权 code
 */

public class WXEvent {

    private int status;
    private String msg;

    public WXEvent(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
