/*
 * Read-only order record: a status code, the redemption QR code string, and creation and consume
 * times as strings. All four have only getters.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 抢购订单（核销码）
 */

public class RushBuyOrderEntity implements Serializable {

    private int status;
    private String hxQrCode;
    private String createTime;
    private String consumeTime;

    public int getStatus() {
        return status;
    }

    public String getHxQrCode() {
        return hxQrCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getConsumeTime() {
        return consumeTime;
    }
}
