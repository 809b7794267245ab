/*
 * Read-only withdrawal record; the amount and application time are strings, not numbers or dates,
 * so callers must parse them before sorting or summing.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 提现记录
 */

public class ForwardInfoEntity implements Serializable {

    private String id;
    private String amount;
    private String alipayAccountName;
    private String applyTime;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getAlipayAccountName() {
        return alipayAccountName;
    }

    public String getApplyTime() {
        return applyTime;
    }
}
