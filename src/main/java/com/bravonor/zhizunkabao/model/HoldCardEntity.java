/*
 * Serializable record of string ids, type codes and a long creation time. Each field has a plain
 * getter and setter that returns the value as stored, with no defaults, parsing or checks.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

public class HoldCardEntity implements Serializable {

    /**
     * createtime is a long and reads 0 when never set; its unit is not defined here.
     */
    private long createtime;
    /**
     * user and userid, and card and vipcardid, are separate fields; no setter keeps them
     * consistent with each other.
     */
    private String user;
    private String holdtype;
    private String id;
    private String userid;
    private String vipcardid;

    private String primaryCard;
    /**
     * Kept as a String rather than a long like createtime, so any expiry check must parse it
     * outside this class.
     */
    private String dimensionCodeExpireTime;
    private String dimensionCodeUrl;
    private String inviteCode;
    private String cardType;
    private String card;
    private String _keyword;
    /**
     * 会员卡等级
     */
    private String cardLevel;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVipcardid() {
        return vipcardid;
    }

    public void setVipcardid(String vipcardid) {
        this.vipcardid = vipcardid;
    }

    public String getHoldtype() {
        return holdtype;
    }

    public void setHoldtype(String holdtype) {
        this.holdtype = holdtype;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getPrimaryCard() {
        return primaryCard;
    }

    public void setPrimaryCard(String primaryCard) {
        this.primaryCard = primaryCard;
    }

    public String getDimensionCodeExpireTime() {
        return dimensionCodeExpireTime;
    }

    public void setDimensionCodeExpireTime(String dimensionCodeExpireTime) {
        this.dimensionCodeExpireTime = dimensionCodeExpireTime;
    }

    public String getDimensionCodeUrl() {
        return dimensionCodeUrl;
    }

    public void setDimensionCodeUrl(String dimensionCodeUrl) {
        this.dimensionCodeUrl = dimensionCodeUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * cardType, cardLevel, primaryCard and holdtype are free-form Strings; the class does not
     * restrict them to any set of values.
     */
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Returns _keyword as stored, possibly null; nothing in this class derives it from the other
     * fields.
     */
    public String get_keyword() {
        return _keyword;
    }

    public void set_keyword(String _keyword) {
        this._keyword = _keyword;
    }
}
