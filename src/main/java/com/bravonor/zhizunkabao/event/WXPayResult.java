/*
 * Holds a pay state and a message fixed at construction; no method validates the state, so a
 * receiver must compare it with the success value itself.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 微信支付结果，payState 为 3 时成功
 */

public class WXPayResult {

    private int payState;
    private String payMsg;

    public WXPayResult(int payState, String payMsg) {
        this.payState = payState;
        this.payMsg = payMsg;
    }

    public int getPayState() {
        return payState;
    }

    public String getPayMsg() {
        return payMsg;
    }
}
