/*
 * Serves two kinds of row: a single receipt (payer, amounts, fee, brokerage and receiving store)
 * and a daily statistics row (order and member counts and incomes for direct and agency business,
 * plus a page size). Nothing ties the two groups together, so a record can carry either set.
 * getPayuserObj creates an empty payer on first read when none is set, and getStatisticDate turns
 * a blank date into an empty string, so those two getters never return null. Every other getter
 * returns its field as stored.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class ReceiptEntity implements Serializable {

	/**
	 * userId":"",//用户id payUser :"" ,//支付用户 tranAmount: ,//交易金额 tranTime:"" ,//交易时间
	 * brokerage: ,//佣金 receiptType: ,//收款类型 serviceFee: ,//服务费
	 * actualAmount:,//实际金额 payReceiptId: "",//收款店铺id receiptStore: ""//同上
	 * orderCount : 20
	 */

	private String userId;
	private String payUser;
	private double tranAmount;
	private String tranTime;
	private double brokerage;
	/**
	 * receiptType, orderCount and notReceiptType are ints here, so a whole count such as 20 prints
	 * as 20.
	 */
	private int receiptType;
	private double serviceFee;
	private double actualAmount;
	private String payReceiptId;
	private String receiptStore;
	private int orderCount;
	/**
	 * serviceAmount and brokerageAmount are strings here, so they must be parsed before any
	 * arithmetic; a blank value would make Double.parseDouble throw.
	 */
	private String serviceAmount;
	private String brokerageAmount;
	/**
	 * Nested payer and store records; only the payer's getter guards against null.
	 */
	private UserInfoEntity payuserObj;
	private StoreInfoEntity payStoreObj;
	private int notReceiptType;
	private String month;
	private String id;
	private String storeId;
	/**
	 * statisticDate orderNumber : 0 memberNumber : 0 memberTotal : 2
	 * payIncome : 0 payActualIncome : 0 payActualIncomeTotal : 0 agencyOrderNumber
	 * : 0 agencyIncome : 0 agencyActualIncome : 0 agencyActualIncomeTotal : 0
	 * agencyMemberNumber : 0 agencyMemberTotal : 0 pageSize : 7
	 */

	private String statisticDate;
	/**
	 * Counts are ints and incomes are doubles. Nothing here derives payActualIncomeTotal,
	 * agencyActualIncomeTotal, memberTotal or agencyMemberTotal from the per-row values; each is
	 * stored as received.
	 */
	private int orderNumber;
	private int memberNumber;
	private int memberTotal;
	private double payIncome;
	private double payActualIncome;
	private double payActualIncomeTotal;
	private int agencyOrderNumber;
	private double agencyIncome;
	private double agencyActualIncome;
	private double agencyActualIncomeTotal;
	private int agencyMemberNumber;
	private int agencyMemberTotal;
	/**
	 * pageSize travels with each statistics row; this class does not use it for paging.
	 */
	private int pageSize;

	/**
	 * paymentType is separate from receiptType; both are int codes, and neither is checked against
	 * a set of allowed values.
	 */
	private int paymentType;

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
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

	public int getReceiptType() {
		return receiptType;
	}

	public void setReceiptType(int receiptType) {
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
		return brokerageAmount;
	}

	public void setBrokerageAmount(String brokerageAmount) {
		this.brokerageAmount = brokerageAmount;
	}

	public UserInfoEntity getPayuserObj() {
		// Lazy default: the first read with no payer stores a new UserInfoEntity in the field and
		// returns it. Later reads return that same instance, so changes made to it stay on this
		// receipt. After setPayuserObj(null), the next read creates a fresh empty payer.
		if (payuserObj == null) {
			payuserObj = new UserInfoEntity();
		}
		return payuserObj;
	}

	public void setPayuserObj(UserInfoEntity payuserObj) {
		this.payuserObj = payuserObj;
	}

	public StoreInfoEntity getPayStoreObj() {
		// No null guard here, unlike getPayuserObj, so a receipt without a store returns null.
		return payStoreObj;
	}

	public void setPayStoreObj(StoreInfoEntity payStoreObj) {
		this.payStoreObj = payStoreObj;
	}

	public int getNotReceiptType() {
		return notReceiptType;
	}

	public void setNotReceiptType(int notReceiptType) {
		this.notReceiptType = notReceiptType;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStatisticDate() {
		// Null, empty or whitespace-only dates come back as "", while the stored field itself is
		// left unchanged.
		return StringUtils.isTrimEmpty(statisticDate) ? "" : statisticDate;
	}

	public void setStatisticDate(String statisticDate) {
		this.statisticDate = statisticDate;
	}

	public int getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}

	public int getMemberNumber() {
		return memberNumber;
	}

	public void setMemberNumber(int memberNumber) {
		this.memberNumber = memberNumber;
	}

	public int getMemberTotal() {
		return memberTotal;
	}

	public void setMemberTotal(int memberTotal) {
		this.memberTotal = memberTotal;
	}

	public double getPayIncome() {
		return payIncome;
	}

	public void setPayIncome(double payIncome) {
		this.payIncome = payIncome;
	}

	public double getPayActualIncome() {
		return payActualIncome;
	}

	public void setPayActualIncome(double payActualIncome) {
		this.payActualIncome = payActualIncome;
	}

	public double getPayActualIncomeTotal() {
		return payActualIncomeTotal;
	}

	public void setPayActualIncomeTotal(double payActualIncomeTotal) {
		this.payActualIncomeTotal = payActualIncomeTotal;
	}

	public int getAgencyOrderNumber() {
		return agencyOrderNumber;
	}

	public void setAgencyOrderNumber(int agencyOrderNumber) {
		this.agencyOrderNumber = agencyOrderNumber;
	}

	public double getAgencyIncome() {
		return agencyIncome;
	}

	public void setAgencyIncome(double agencyIncome) {
		this.agencyIncome = agencyIncome;
	}

	public double getAgencyActualIncome() {
		return agencyActualIncome;
	}

	public void setAgencyActualIncome(double agencyActualIncome) {
		this.agencyActualIncome = agencyActualIncome;
	}

	public double getAgencyActualIncomeTotal() {
		return agencyActualIncomeTotal;
	}

	public void setAgencyActualIncomeTotal(double agencyActualIncomeTotal) {
		this.agencyActualIncomeTotal = agencyActualIncomeTotal;
	}

	public int getAgencyMemberNumber() {
		return agencyMemberNumber;
	}

	public void setAgencyMemberNumber(int agencyMemberNumber) {
		this.agencyMemberNumber = agencyMemberNumber;
	}

	public int getAgencyMemberTotal() {
		return agencyMemberTotal;
	}

	public void setAgencyMemberTotal(int agencyMemberTotal) {
		this.agencyMemberTotal = agencyMemberTotal;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
