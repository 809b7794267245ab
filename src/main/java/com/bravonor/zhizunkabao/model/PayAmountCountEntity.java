/*
 * Holds one record of payment and earnings statistics: a transaction's amounts, payer and
 * receiving store, plus projected service fee and rebate figures and a month label. It is a plain
 * mutable bean with a getter and setter per field and no derived values. Every numeric field is a
 * double, and every identifier, time and related object is carried as a string.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

public class PayAmountCountEntity implements Serializable {

	/**
	 * "id":"e000de71ce64" ,
	 //主键： id
	 "userId":"" ,
	 //用户ID
	 "payUser":"" ,
	 //支付用户
	 "tranAmount": ,
	 //交易金额
	 "tranTime":"" ,
	 //交易时间
	 "brokerage": ,
	 //佣金
	 "receiptType": ,
	 //收款类型
	 "serviceFee": ,
	 //服务费
	 "actualAmount":,
	 //实际金额
	 "payReceiptId": "",
	 //收款ID
	 "receiptStore": "",
	 //收款店铺
	 "orderCount": , //可领取(个人)/里已领(直营)/已领(代理)
	 "serviceAmount": ,(本月预计可得服务费)
	 "brokerageAmount": ,(本月预计可得返利)
	 "notReceiptType": ,(代理总服务费)
	 "storeId": ,//店铺id,
	 "month","" //月份

	 */

	private String id;
	private String userId;
	private String payUser;
	private double tranAmount;
	/**
	 * tranTime is kept as text with no time zone or format applied, so sorting records by it gives
	 * time order only if the text itself sorts that way.
	 */
	private String tranTime;
	private double brokerage;
	/**
	 * receiptType is a type code held as a double; comparing it with a whole code such as 1 using
	 * == works only because small whole numbers are exact in a double.
	 */
	private double receiptType;
	private double serviceFee;
	private double actualAmount;
	private String payReceiptId;
	private String receiptStore;
	/**
	 * Counts are doubles, so a count of 20 prints as "20.0" when concatenated directly; cast or
	 * format it for display.
	 */
	private double orderCount;
	private double serviceAmount;
	private double brokerageAmount;
	/**
	 * payuserObj and payStoreObj are raw strings rather than nested objects, so any structure
	 * inside them must be parsed by the caller.
	 */
	private String payuserObj;
	private String payStoreObj;
	private double notReceiptType;
	private String storeId;
	/**
	 * month is free text; nothing here checks its format.
	 */
	private String month;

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

	public double getTranAmount() {
		return tranAmount;
	}

	public void setTranAmount(double tranAmount) {
		this.tranAmount = tranAmount;
	}

	public String getTranTime() {
		return tranTime;
	}

	public void setTranTime(String tranTime) {
		this.tranTime = tranTime;
	}

	public double getBrokerage() {
		return brokerage;
	}

	public void setBrokerage(double brokerage) {
		this.brokerage = brokerage;
	}

	public double getReceiptType() {
		return receiptType;
	}

	public void setReceiptType(double receiptType) {
		this.receiptType = receiptType;
	}

	public double getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
	}

	public double getActualAmount() {
		return actualAmount;
	}

	public void setActualAmount(double actualAmount) {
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

	public double getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(double orderCount) {
		this.orderCount = orderCount;
	}

	public double getServiceAmount() {
		return serviceAmount;
	}

	public void setServiceAmount(double serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public double getBrokerageAmount() {
		return brokerageAmount;
	}

	public void setBrokerageAmount(double brokerageAmount) {
		this.brokerageAmount = brokerageAmount;
	}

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

	public double getNotReceiptType() {
		return notReceiptType;
	}

	public void setNotReceiptType(double notReceiptType) {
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
