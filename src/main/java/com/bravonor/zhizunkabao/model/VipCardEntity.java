/*
 * Describes a membership card a store offers: its level, a base discount and brokerage, three
 * tiered thresholds each paired with a discount, advertising text and image, QR code addresses,
 * holding marks and the owning store. Rates and tier thresholds are doubles, while status, flags
 * and the plain threshold are strings. Only the store id, advertising text and store getters
 * substitute defaults; every other getter returns the field as stored.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class VipCardEntity implements Serializable {

    private String id;
    private String storeId;
    private String cardId;
    private String cardLevel;
    /**
     * 折扣
     */
    private double discount;

    /**
     * 佣金
     */
    private double brokerage;

    /**
     * 分享图片
     */
    private String advertisingimg;

    /**
     * 广告文字说明
     */
    private String advertisingclause;

    private String status;
    /**
     * createtime and updateTime are primitive longs and read 0 when never set. Their getters
     * differ in case: getCreatetime versus getUpdateTime.
     */
    private long createtime;

    /**
     * 是否显示商户
     */
    private String isAlign;
    private long updateTime;
    /**
     * Kept as a string, separate from the three tiered double thresholds below; nothing here keeps
     * them in step.
     */
    private String threshold;
    private String delflag;

    /**
     * The QR code addresses have no default and can be null.
     */
    private String permanentDimensionCodeUrl;
    private String paymentQRCodeUrl;

    /**
     * 是否持有,会员卡持有标记
     */
    private String isHold;

    /**
     * 中阶门槛
     */
    private double middleVipThreshold;

    /**
     * 中阶折扣
     */
    private double discountMiddle;

    /**
     * 低阶门槛
     */
    private double lowVipThreshold;

    /**
     * 低阶折扣
     */
    private double discountLow;

    /**
     * 高阶门槛
     */
    private double highVipThreshold;

    /**
     * 高阶折扣
     */
    private double discountHigh;
    /**
     * holdCardMark and isHold are separate strings with no defaults; their getters can return
     * null.
     */
    private String holdCardMark;
    private StoreInfoEntity store;

    /**
     * 折扣广告语
     */
    private String discountAdvertisement;

    /**
     * Each tier (low, middle, high) is a threshold and discount pair with its own getter and
     * setter. Nothing here requires the thresholds to rise from low to high or keeps the discounts
     * within any range.
     */
    public double getDiscountLow() {
        return discountLow;
    }

    public void setDiscountLow(double discountLow) {
        this.discountLow = discountLow;
    }

    public double getLowVipThreshold() {
        return lowVipThreshold;
    }

    public void setLowVipThreshold(double lowVipThreshold) {
        this.lowVipThreshold = lowVipThreshold;
    }

    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        // Null, empty or whitespace-only store ids read as "", so calling equals on the result
        // never hits null.
        return StringUtils.isTrimEmpty(storeId) ? "" : storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(double brokerage) {
        this.brokerage = brokerage;
    }

    public String getAdvertisingimg() {
        return advertisingimg;
    }

    public void setAdvertisingimg(String advertisingimg) {
        this.advertisingimg = advertisingimg;
    }

    public String getAdvertisingclause() {
        // Blank advertising text reads as "", so it can be shown directly without a null check.
        return StringUtils.isTrimEmpty(advertisingclause) ? "" : advertisingclause;
    }

    public void setAdvertisingclause(String advertisingclause) {
        this.advertisingclause = advertisingclause;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getDelflag() {
        return delflag;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag;
    }

    public String getPermanentDimensionCodeUrl() {
        return permanentDimensionCodeUrl;
    }

    public void setPermanentDimensionCodeUrl(String permanentDimensionCodeUrl) {
        this.permanentDimensionCodeUrl = permanentDimensionCodeUrl;
    }

    public String getPaymentQRCodeUrl() {
        return paymentQRCodeUrl;
    }

    public void setPaymentQRCodeUrl(String paymentQRCodeUrl) {
        this.paymentQRCodeUrl = paymentQRCodeUrl;
    }

    public StoreInfoEntity getStore() {
        // When store is null, each call builds a new StoreInfoEntity that is not kept, so setting
        // values on it changes nothing here; use setStore to attach one.
        return store == null ? new StoreInfoEntity() : store;
    }

    public void setStore(StoreInfoEntity store) {
        this.store = store;
    }

    public String getHoldCardMark() {
        return holdCardMark;
    }

    public void setHoldCardMark(String holdCardMark) {
        this.holdCardMark = holdCardMark;
    }

    public String getIsHold() {
        return isHold;
    }

    public void setIsHold(String isHold) {
        this.isHold = isHold;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getIsAlign() {
        return isAlign;
    }

    public void setIsAlign(String isAlign) {
        this.isAlign = isAlign;
    }

    public String getDiscountAdvertisement() {
        return discountAdvertisement;
    }

    public void setDiscountAdvertisement(String discountAdvertisement) {
        this.discountAdvertisement = discountAdvertisement;
    }

    public double getMiddleVipThreshold() {
        return middleVipThreshold;
    }

    public void setMiddleVipThreshold(double middleVipThreshold) {
        this.middleVipThreshold = middleVipThreshold;
    }

    public double getDiscountMiddle() {
        return discountMiddle;
    }

    public void setDiscountMiddle(double discountMiddle) {
        this.discountMiddle = discountMiddle;
    }

    public double getHighVipThreshold() {
        return highVipThreshold;
    }

    public void setHighVipThreshold(double highVipThreshold) {
        this.highVipThreshold = highVipThreshold;
    }

    public double getDiscountHigh() {
        return discountHigh;
    }

    public void setDiscountHigh(double discountHigh) {
        this.discountHigh = discountHigh;
    }

}
