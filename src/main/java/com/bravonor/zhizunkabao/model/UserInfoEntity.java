/*
 * Carries one user's profile, account figures and read counters, with most values kept as strings.
 * Some getters replace blank values with defaults such as "", "0" or "0.00", while the rest return
 * the field as stored and may give null. Balance and points are primitives, so an unset balance
 * reads 0.0 and unset points read 0.
 */
package com.bravonor.zhizunkabao.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserInfoEntity implements Serializable {

    /**
     * Fields without a defaulting getter, such as openid, sex, city and status, can come back null
     * from their getters.
     */
    private String id;
    private String openid;
    private String userId;
    private String headimgurl;
    private String nickname;
    private String sex;
    private String city;
    /**
     * Held as a double; getBalanceBigDecimal converts it for exact decimal arithmetic.
     */
    private double balance;
    private int integral;
    /**
     * Time fields are primitive longs, so an unset time reads 0.
     */
    private long createTime;
    private String status;
    /**
     * Read counters and amounts are strings, and most of their getters fill in "0" or "0.00";
     * callers that parse them as numbers must still handle non-numeric text.
     */
    private String incomeChangeRead;
    private String integralChangeRead;
    private String cellphone;
    private String loginPassword;
    private long lastLoginTime;
    private String unionid;
    private String bizType;

    private String verifyCode;

    /**
     * 购买用户的id
     */
    private String payUserId;

    /**
     * 购买的vip卡的id
     */
    private String cardId;

    /**
     * 支付金额
     */
    private String payAmount;

    /**
     * 原价
     */
    private String originalAmount;

    /**
     * 佣金
     */
    private String lastIncomeAmount;

    private String request_HEADER_sessionKey;

    /**
     * 购买vip卡已读数量
     */
    private String buyingOneRead;
    private String buyingTwoRead;
    private String buyingThreeRead;
    private String buyingFourRead;

    /**
     * 回单提醒，默认0
     */
    private String receiptNotice;

    /**
     * 头像
     */
    private String headPortrait;

    public String getReceiptNotice() {
        // Uses TextUtils.isEmpty, which does not trim: null and "" give "0", but " " is returned
        // as is, unlike the getters below that use isTrimEmpty.
        return null != receiptNotice && !TextUtils.isEmpty(receiptNotice) ? receiptNotice : "0";
    }

    public void setReceiptNotice(String receiptNotice) {
        this.receiptNotice = receiptNotice;
    }

    public String getId() {
        // Null, empty or whitespace-only ids all become "", so callers can compare or concatenate
        // without a null check.
        return StringUtils.isTrimEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        // The nickname follows the same rule: blank text becomes "".
        return StringUtils.isTrimEmpty(nickname) ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the raw double, which can show binary rounding in sums such as 0.1 + 0.2;
     * getBalanceBigDecimal gives a decimal view.
     */
    public double getBalance() {
        return balance;
    }

    public BigDecimal getBalanceBigDecimal() {
        // BigDecimal.valueOf goes through Double.toString, so a balance of 0.1 becomes exactly
        // 0.1, whereas new BigDecimal(0.1) would carry the double's long binary expansion.
        return BigDecimal.valueOf(balance);
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIncomeChangeRead() {
        // Blank read counts become "0".
        return StringUtils.isTrimEmpty(incomeChangeRead) ? "0" : incomeChangeRead;
    }

    public void setIncomeChangeRead(String incomeChangeRead) {
        this.incomeChangeRead = incomeChangeRead;
    }

    public String getIntegralChangeRead() {
        // Unlike getIncomeChangeRead, this returns the field as stored, so it can return null.
        return integralChangeRead;
    }

    public void setIntegralChangeRead(String integralChangeRead) {
        this.integralChangeRead = integralChangeRead;
    }

    public String getCellphone() {
        // A blank phone number reads as "", never null.
        return StringUtils.isTrimEmpty(cellphone) ? "" : cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getLastIncomeAmount() {
        // A blank amount reads as "0.00", which keeps two decimal places in the default; a stored
        // value is returned unchanged, whatever its format.
        return StringUtils.isTrimEmpty(lastIncomeAmount) ? "0.00" : lastIncomeAmount;
    }

    public void setLastIncomeAmount(String lastIncomeAmount) {
        this.lastIncomeAmount = lastIncomeAmount;
    }

    public String getRequest_HEADER_sessionKey() {
        return request_HEADER_sessionKey;
    }

    public void setRequest_HEADER_sessionKey(String request_HEADER_sessionKey) {
        this.request_HEADER_sessionKey = request_HEADER_sessionKey;
    }

    public String getBuyingOneRead() {
        // Each of the four buying read counters defaults the same way: null, empty or
        // whitespace-only text gives "0".
        return StringUtils.isTrimEmpty(buyingOneRead) ? "0" : buyingOneRead;
    }

    public void setBuyingOneRead(String buyingOneRead) {
        this.buyingOneRead = buyingOneRead;
    }

    public String getBuyingTwoRead() {
        return StringUtils.isTrimEmpty(buyingTwoRead) ? "0" : buyingTwoRead;
    }

    public void setBuyingTwoRead(String buyingTwoRead) {
        this.buyingTwoRead = buyingTwoRead;
    }

    public String getBuyingThreeRead() {
        return StringUtils.isTrimEmpty(buyingThreeRead) ? "0" : buyingThreeRead;
    }

    public void setBuyingThreeRead(String buyingThreeRead) {
        this.buyingThreeRead = buyingThreeRead;
    }

    public String getBuyingFourRead() {
        return StringUtils.isTrimEmpty(buyingFourRead) ? "0" : buyingFourRead;
    }

    public void setBuyingFourRead(String buyingFourRead) {
        this.buyingFourRead = buyingFourRead;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

}
