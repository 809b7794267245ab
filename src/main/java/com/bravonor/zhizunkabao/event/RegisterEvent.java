/*
 * Immutable message: the constructor stores one string and the getter returns it unchanged, with
 * no checks.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 注册成功，data 为手机号
 */

public class RegisterEvent {

    private String data;

    public RegisterEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
