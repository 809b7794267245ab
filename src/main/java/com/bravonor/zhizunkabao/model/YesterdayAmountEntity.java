/*
 * Serializable record of transaction and receipt figures in which every field is a plain property
 * with a getter and setter, and no method reads another field. Monetary amounts are kept as
 * strings, while brokerage, serviceFee, receiptType, notReceiptType and orderCount are ints that
 * read 0 until set. Only tranAmount and brokerageAmount get a fallback: their getters return
 * "0.00" when the stored text is null, empty or whitespace only. Every other getter returns
 * exactly what was stored, so actualAmount or serviceAmount can come back null.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through standard Java serialization, which also
 * requires any field added later to be serializable.
 */
public class YesterdayAmountEntity implements Serializable{

    private String id;
    private String userId;
    private String payUser;
    /**
     * Kept raw as set. Blank input is hidden only at read time by getTranAmount, so the field
     * itself may still hold null.
     */
    private String tranAmount;
    private String tranTime;
    /**
     * Held as an int, separately from the string brokerageAmount, and the two are never
     * reconciled.
     */
    private int brokerage;
    private int receiptType;
    private int serviceFee;
    /**
     * Unlike tranAmount, this amount has no fallback, so callers must handle null themselves.
     */
    private String actualAmount;

    private String payReceiptId;
    private String receiptStore;
    private int orderCount;
    private String serviceAmount;
    private String brokerageAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPayUser() {
        return payUser;
    }

    public void setPayUser(String payUser) {
        this.payUser = payUser;
    }

    public String getTranAmount() {
        // isTrimEmpty treats null and all-whitespace text alike. For example, setTranAmount("  ")
        // then getTranAmount() yields "0.00", while setTranAmount("12.50") yields "12.50"
        // unchanged.
        return StringUtils.isTrimEmpty(tranAmount) ? "0.00": tranAmount;
    }

    public void setTranAmount(String tranAmount) {
        this.tranAmount = tranAmount;
    }

    public String getTranTime() {
        return tranTime;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public int getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(int brokerage) {
        this.brokerage = brokerage;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getPayReceiptId() {
        return payReceiptId;
    }

    public void setPayReceiptId(String payReceiptId) {
        this.payReceiptId = payReceiptId;
    }

    public String getReceiptStore() {
        return receiptStore;
    }

    public void setReceiptStore(String receiptStore) {
        this.receiptStore = receiptStore;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getBrokerageAmount() {
        // Same fallback as getTranAmount: null, "" or "   " read back as "0.00", and any other
        // text is returned untouched, with no format check.
        return StringUtils.isTrimEmpty(brokerageAmount) ? "0.00": brokerageAmount;
    }

    public void setBrokerageAmount(String brokerageAmount) {
        this.brokerageAmount = brokerageAmount;
    }

    /**
     * These five properties are declared after the first group's accessors, but they behave the
     * same way with no defaults applied.
     */
    private String payuserObj;
    private String payStoreObj;
    private int notReceiptType;
    private String storeId;
    /**
     * Stored as free text; no month format is checked here.
     */
    private String month;

    public String getPayuserObj() {
        return payuserObj;
    }

    public void setPayuserObj(String payuserObj) {
        this.payuserObj = payuserObj;
    }

    public String getPayStoreObj() {
        return payStoreObj;
    }

    public void setPayStoreObj(String payStoreObj) {
        this.payStoreObj = payStoreObj;
    }

    public int getNotReceiptType() {
        return notReceiptType;
    }

    public void setNotReceiptType(int notReceiptType) {
        this.notReceiptType = notReceiptType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
