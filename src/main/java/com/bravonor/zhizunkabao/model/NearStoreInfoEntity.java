/*
 * Describes a store's card offer: discount and brokerage rates, advertising text and image, two
 * code image paths, a price, three tiers of VIP thresholds with matching discounts, the user's
 * holding status and the nested store record. It is a mutable bean whose getters return fields as
 * set. The exception is getCardLevel, which replaces a null or empty level with an empty string
 * and stores that back into the field. Because it is Serializable, it can be written with Java
 * serialization together with its nested store.
 */
package com.bravonor.zhizunkabao.model;

import android.text.TextUtils;

import java.io.Serializable;

public class NearStoreInfoEntity implements Serializable{


    /**
     * id : 4
     * storeId : c444af1d1607
     * discount : 0.9
     * brokerage : 0.01
     * advertisingclause : 广告语
     * permanentDimensionCodeUrl : /a04d8a06-0589-4916-8db0-a1ddd582c1f0.png
     * paymentQRCodeUrl : /paymentQRCode/83a26e87f2ab.png
     * status : 1
     * createtime : 1504353408000
     * threshold : 少做
     * payAmount : 29.5
     * holdType : 1
     * cardLevel : 3
     * highVipThreshold : 3
     * middleVipThreshold : 3
     * lowVipThreshold : 3
     * discountHigh : 3
     * discountMiddle : 3
     * discountLow : 3
     * delflag : 0
     * updateTime : 1504257412000
     */

    private String id;
    private String storeId;
    /**
     * Rates are doubles, so decimals such as the sample 0.9 are binary approximations; round them
     * when formatting, or arithmetic results may print with long trailing digits.
     */
    private double discount;
    private double brokerage;
    private String advertisingimg;
    private String advertisingclause;
    /**
     * Both code image paths are stored exactly as received; nothing here adds a host or checks the
     * path.
     */
    private String permanentDimensionCodeUrl;
    private String paymentQRCodeUrl;
    /**
     * status, delflag, holdType, cardLevel and isHold are codes held as strings, so compare them
     * with equals against literals such as "1", not with ==.
     */
    private String status;
    private long createtime;
    private String threshold;
    /**
     * Price as a double; the sample 29.5 shows that fractional amounts are expected.
     */
    private double payAmount;
    /**
     * 持卡状态 0 = 未持卡 1 = 已持卡 2 = 以失效可再购
     */
    private String holdType;
    /**
     * 卡包等级
     */
    private String cardLevel;
    /**
     * Three tiers of thresholds with their discounts; no ordering between the high, middle and low
     * values is enforced here.
     */
    private double highVipThreshold;
    private double middleVipThreshold;
    private double lowVipThreshold;
    private double discountHigh;
    private double discountMiddle;
    private double discountLow;
    private String delflag;
    private long updateTime;

    /**
     * Left null unless set; Java serialization writes it along with this object, so a non-null
     * store must itself be serializable.
     */
    private StoreInfoEntity store;

    private String holdCardMark;

    private String isHold;//1:已持卡(可持卡)  0:未持卡(不可持卡)

    private String discountAdvertisement;//折扣广告语

    public double getDiscountLow() {
        return discountLow;
    }

    public void setDiscountLow(double discountLow) {
        this.discountLow = discountLow;
    }

    public void setHighVipThreshold(double highVipThreshold) {
        this.highVipThreshold = highVipThreshold;
    }

    public double getLowVipThreshold() {
        return lowVipThreshold;
    }

    public void setLowVipThreshold(double lowVipThreshold) {
        this.lowVipThreshold = lowVipThreshold;
    }

    public double getDiscountMiddle() {
        return discountMiddle;
    }

    public void setDiscountMiddle(double discountMiddle) {
        this.discountMiddle = discountMiddle;
    }

    public double getDiscountHigh() {
        return discountHigh;
    }

    public void setDiscountHigh(double discountHigh) {
        this.discountHigh = discountHigh;
    }

    public double getMiddleVipThreshold() {
        return middleVipThreshold;
    }

    public void setMiddleVipThreshold(double middleVipThreshold) {
        this.middleVipThreshold = middleVipThreshold;
    }

    public double getHighVipThreshold() {
        return highVipThreshold;
    }

    /**
     * int overload of setHighVipThreshold; the argument widens into the same double field, so
     * after setHighVipThreshold(3) the getter returns 3.0.
     */
    public void setHighVipThreshold(int highVipThreshold) {
        this.highVipThreshold = highVipThreshold;
    }

    public String getHoldType() {
        return holdType;
    }

    public void setHoldType(String holdType) {
        this.holdType = holdType;
    }

    public String getCardLevel() {
        // TextUtils.isEmpty is true only for null or zero length, so a whitespace-only level such
        // as " " is returned as is.
        if(TextUtils.isEmpty(cardLevel)) {
            // Writes "" back into the field, so reading the level changes the object: afterwards
            // cardLevel is "" rather than null, and later serialization carries "".
            cardLevel = "";
        }
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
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
        return advertisingclause;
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
        // Returns null when no store was set; callers reading store details must check for that
        // first.
        return store;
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

    public String getDiscountAdvertisement() {
        return discountAdvertisement;
    }

    public void setDiscountAdvertisement(String discountAdvertisement) {
        this.discountAdvertisement = discountAdvertisement;
    }
}
