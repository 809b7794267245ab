/*
 * Read-only transaction record: the id, the transaction, original and discount amounts, the pay
 * type and the time, all strings, plus the receiving store. Amounts are text, so comparing them
 * needs parsing, and nothing here checks that the transaction amount follows from the other two.
 * PaySuccessEntity reuses this shape unchanged.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 交易记录
 */

public class TradeRecodeEntity implements Serializable {

    private String id;
    private String tranAmount;
    private String originalAmount;
    private String discount;
    private String payType;
    private String tranTime;
    private StoreInfoEntity receiptStore;

    public String getId() {
        return id;
    }

    public String getTranAmount() {
        return tranAmount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPayType() {
        return payType;
    }

    public String getTranTime() {
        return tranTime;
    }

    public StoreInfoEntity getReceiptStore() {
        return receiptStore;
    }
}
