/*
 * Carries one time string, kept exactly as passed, with no parsing or format check.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 预约成功
 */

public class YuYueSuccessEvent {

    private String time;

    public YuYueSuccessEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
