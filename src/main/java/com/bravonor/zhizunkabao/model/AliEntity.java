/*
 * Plain holder for the outTradeNo and payParams strings, each with a getter and setter that store
 * and return the value unchanged.
 */
package com.bravonor.zhizunkabao.model;

public class AliEntity {

    private String outTradeNo;
    private String payParams;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }
}
