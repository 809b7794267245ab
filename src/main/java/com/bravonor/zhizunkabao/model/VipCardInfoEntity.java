/*
 * Links one user to one held card: user and card ids, hold type, primary-card mark, QR code
 * address and expiry, invite code, card level and the full nested VipCardEntity. The user is kept
 * only as a string here. The card level is stored apart from the nested card's own level. Only the
 * id and card getters supply defaults.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class VipCardInfoEntity implements Serializable {

    private String id;

    private String userid;

    private String vipcardId;

    private String cardType;

    /**
     * A primitive long, so an unset creation time reads 0.
     */
    private long createtime;

    /**
     * 持有类型
     */
    private String holdType;

    private String primaryCard;

    /**
     * The QR expiry is kept as a string; nothing here parses or checks it.
     */
    private String dimensionCodeExpireTime;

    private String dimensionCodeUrl;

    private String inviteCode;

    private String cardLevel;

    /**
     * The nested card; getCard supplies a new empty VipCardEntity when this is null.
     */
    private VipCardEntity card;
    private String user;
    private String _keyword;

    public String getId() {
        // Blank ids, including whitespace-only ones, read as "".
        return StringUtils.isTrimEmpty(id) ? "" : id;
    }

    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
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

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public VipCardEntity getCard() {
        // The empty VipCardEntity built for a null card is not stored, so each call returns a
        // different object and edits to it are lost. Its own defaulting getters then give "" for
        // the store id and advertising text.
        return card == null ? new VipCardEntity() : card;
    }

    public void setCard(VipCardEntity card) {
        this.card = card;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String get_keyword() {
        return _keyword;
    }

    public void set_keyword(String _keyword) {
        this._keyword = _keyword;
    }

}
