/*
 * Immutable event carrying one string, set at construction, after a password change.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 密码已修改，data 为手机号
 */

public class ChangePasswordEvent {

    private String data;

    public ChangePasswordEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
