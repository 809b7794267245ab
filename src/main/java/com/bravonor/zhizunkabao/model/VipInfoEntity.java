/*
 * Describes a card holding with the holder's full UserInfoEntity, user and card ids, hold type,
 * primary card and its holder's name, QR code address and expiry, invite code and card type. It
 * also has string fields such as keyword, _keyword, auditResult, notStoreId, ids and storeId. The
 * card is only a string here, the reverse of VipCardInfoEntity, which nests the card and keeps the
 * user as a string. Only the primary-card user name and user getters supply defaults.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class VipInfoEntity implements Serializable {

    private String id;
    /**
     * The nested holder; getUser returns a new empty UserInfoEntity when this is null.
     */
    private UserInfoEntity user;
    private String userId;
    private String vipcardId;
    private String holdType;
    /**
     * A primitive long, so an unset time reads 0. The getter is getCreateTime with a capital T,
     * unlike getCreatetime in VipCardInfoEntity.
     */
    private long createTime;
    private String primaryCard;
    private String primaryCardUserName;
    private String dimensionCodeExpireTime;
    private String dimensionCodeUrl;
    private String inviteCode;
    private String cardType;
    /**
     * The card is held only as a string; no VipCardEntity is built from it here.
     */
    private String card;
    /**
     * _keyword and keyword are separate fields with their own getters and setters; setting one
     * leaves the other unchanged.
     */
    private String _keyword;
    private String isAlign;
    private String keyword;
    private String auditResult;
    private String notStoreId;
    private String ids;
    private String storeId;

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

    public String getVipcardId() {
        return vipcardId;
    }

    public void setVipcardId(String vipcardId) {
        this.vipcardId = vipcardId;
    }

    public String getHoldType() {
        return holdType;
    }

    public void setHoldType(String holdType) {
        this.holdType = holdType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPrimaryCard() {
        return primaryCard;
    }

    public void setPrimaryCard(String primaryCard) {
        this.primaryCard = primaryCard;
    }

    public String getPrimaryCardUserName() {
        // A blank holder name, including a whitespace-only one, reads as "", so the name can be
        // shown without a null check.
        return StringUtils.isTrimEmpty(primaryCardUserName) ? "" : primaryCardUserName;
    }

    public void setPrimaryCardUserName(String primaryCardUserName) {
        this.primaryCardUserName = primaryCardUserName;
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

    public String get_keyword() {
        return _keyword;
    }

    public void set_keyword(String _keyword) {
        this._keyword = _keyword;
    }

    public String getIsAlign() {
        return isAlign;
    }

    public void setIsAlign(String isAlign) {
        this.isAlign = isAlign;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public String getNotStoreId() {
        return notStoreId;
    }

    public void setNotStoreId(String notStoreId) {
        this.notStoreId = notStoreId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public UserInfoEntity getUser() {
        // The empty UserInfoEntity made for a null user is not stored, so edits to it are lost.
        // Its defaulting getters then give "" for id, nickname and phone, and "0" for most read
        // counters.
        return user == null ? new UserInfoEntity() : user;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }

}
