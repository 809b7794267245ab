/*
 * Serializable data holder for one alliance record between stores, covering store profile, audit,
 * card, team and income fields. Nearly every accessor reads or writes its field directly with no
 * checks; only getVipcard and getTypeText substitute defaults when the stored value is missing.
 * Related values are separate fields that nothing in the class keeps in step, such as the store id
 * strings next to the StoreInfoEntity objects, or vipcardId next to the vipcard object.
 * Serializing an instance also serializes any non-null nested VipCardEntity and StoreInfoEntity,
 * so those types must be serializable as well.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

/**
 * 结盟信息
 */

public class AllianceEntity implements Serializable {

    /**
     * Kept apart from the status field further down; both are plain strings, and setting one does
     * not change the other.
     */
    private String alignstatus;
    private String formId;
    private String id;
    private String requirestore;
    private String acceptstore;

    private String owner;
    private String storename;
    private String commoditytype;
    private String contactphone;
    private String address;
    /**
     * The long time fields (singintime, alignmentPublishTime, expireTime) default to 0 when never
     * set, so 0 cannot be told apart from a real zero; this class does not define their unit.
     */
    private long singintime;
    /**
     * Latitude and longitude default to 0.0 when unset, which is also a valid coordinate, so a
     * missing location cannot be detected from these values alone.
     */
    private double latitude;
    private double longitude;
    private String alimentClause;
    private long alignmentPublishTime;
    private long expireTime;
    /**
     * Unlike the long time fields above, auditTime is held as a String and returned exactly as
     * stored, with no parsing.
     */
    private String auditTime;
    private String auditResult;
    private String bisinessLicense;
    /**
     * These member counts are stored as Strings, so any arithmetic needs the caller to parse them
     * and handle null or non-numeric text.
     */
    private String increaseVIPMember;
    private String increasePotentiallyMember;
    private String logoImg;
    private String visualImg;
    private String pendingAlignment;
    private String inviteCode;
    private String storeType;
    private String sort;
    /**
     * vipcardId and cardId are independent of each other and of the vipcard object below; no
     * setter fills in or checks the others.
     */
    private String vipcardId;
    private String rejectCause;
    private String cardId;


    /**
     * 结盟状态
     */
    private String status;

    /**
     * 结盟的电子会员卡
     */
    private VipCardEntity vipcard;
    /**
     * 结盟门店
     */
    private StoreInfoEntity alignStoreEntity;
    /**
     * 请求结盟门店
     */
    private StoreInfoEntity offerStoreEntity;
    /**
     * 签发门店
     */
    private String offerStore;
    /**
     * 请求结盟门店
     */
    private String alignstore;
    /**
     * 结盟门店
     */
    private String storeId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * 团队人数
     */
    private int peopleCount;

    /**
     * 昨日充值金额
     */
    private String yesterdayIncomeAmount;

    /**
     * 最后收到的金额
     */
    private String lastIncomeAmount;

    /**
     * 请求结盟门店
     */
    private StoreInfoEntity requestPartStore;

    /**
     * The raw value may be null or blank; getTypeText turns both cases into an empty string.
     */
    private String typeText;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequirestore() {
        return requirestore;
    }

    public void setRequirestore(String requirestore) {
        this.requirestore = requirestore;
    }

    public String getAcceptstore() {
        return acceptstore;
    }

    public void setAcceptstore(String acceptstore) {
        this.acceptstore = acceptstore;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getCommoditytype() {
        return commoditytype;
    }

    public void setCommoditytype(String commoditytype) {
        this.commoditytype = commoditytype;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlignstatus() {
        return alignstatus;
    }

    public void setAlignstatus(String alignstatus) {
        this.alignstatus = alignstatus;
    }

    public long getSingintime() {
        return singintime;
    }

    public void setSingintime(long singintime) {
        this.singintime = singintime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAlimentClause() {
        return alimentClause;
    }

    public void setAlimentClause(String alimentClause) {
        this.alimentClause = alimentClause;
    }

    public long getAlignmentPublishTime() {
        return alignmentPublishTime;
    }

    public void setAlignmentPublishTime(long alignmentPublishTime) {
        this.alignmentPublishTime = alignmentPublishTime;
    }

    /**
     * Returns the raw value with no comparison against the current time, so callers decide for
     * themselves whether the record has expired.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public String getBisinessLicense() {
        return bisinessLicense;
    }

    public void setBisinessLicense(String bisinessLicense) {
        this.bisinessLicense = bisinessLicense;
    }

    public String getIncreaseVIPMember() {
        return increaseVIPMember;
    }

    public void setIncreaseVIPMember(String increaseVIPMember) {
        this.increaseVIPMember = increaseVIPMember;
    }

    public String getIncreasePotentiallyMember() {
        return increasePotentiallyMember;
    }

    public void setIncreasePotentiallyMember(String increasePotentiallyMember) {
        this.increasePotentiallyMember = increasePotentiallyMember;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getVisualImg() {
        return visualImg;
    }

    public void setVisualImg(String visualImg) {
        this.visualImg = visualImg;
    }

    public String getPendingAlignment() {
        return pendingAlignment;
    }

    public void setPendingAlignment(String pendingAlignment) {
        this.pendingAlignment = pendingAlignment;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getVipcardId() {
        return vipcardId;
    }

    public void setVipcardId(String vipcardId) {
        this.vipcardId = vipcardId;
    }

    public String getOfferStore() {
        return offerStore;
    }

    public void setOfferStore(String offerStore) {
        this.offerStore = offerStore;
    }

    public String getAlignstore() {
        return alignstore;
    }

    public void setAlignstore(String alignstore) {
        this.alignstore = alignstore;
    }

    /**
     * Never returns null. When vipcard is unset, this builds a fresh empty VipCardEntity without
     * storing it, so each such call gives a new object, and changes made to it are lost unless
     * passed back through setVipcard.
     */
    public VipCardEntity getVipcard() {
        return vipcard == null ? new VipCardEntity() : vipcard;
    }

    public void setVipcard(VipCardEntity vipcard) {
        this.vipcard = vipcard;
    }

    /**
     * May return null; unlike getVipcard, the store entity getters have no empty fallback, so
     * check the result before reading its fields.
     */
    public StoreInfoEntity getAlignStoreEntity() {
        return alignStoreEntity;
    }

    public void setAlignStoreEntity(StoreInfoEntity alignStoreEntity) {
        this.alignStoreEntity = alignStoreEntity;
    }

    public StoreInfoEntity getOfferStoreEntity() {
        return offerStoreEntity;
    }

    public void setOfferStoreEntity(StoreInfoEntity offerStoreEntity) {
        this.offerStoreEntity = offerStoreEntity;
    }

    /**
     * peopleCount is an int and reads 0 when never set, so an empty team and a missing value look
     * the same.
     */
    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getLastIncomeAmount() {
        return lastIncomeAmount;
    }

    public void setLastIncomeAmount(String lastIncomeAmount) {
        this.lastIncomeAmount = lastIncomeAmount;
    }

    public StoreInfoEntity getRequestPartStore() {
        return requestPartStore;
    }

    public void setRequestPartStore(StoreInfoEntity requestPartStore) {
        this.requestPartStore = requestPartStore;
    }

    /**
     * The amount comes back as the stored String, possibly null; no numeric parsing or formatting
     * happens here.
     */
    public String getYesterdayIncomeAmount() {
        return yesterdayIncomeAmount;
    }

    public void setYesterdayIncomeAmount(String yesterdayIncomeAmount) {
        this.yesterdayIncomeAmount = yesterdayIncomeAmount;
    }

    /**
     * Uses StringUtils.isTrimEmpty to return an empty string when typeText is null, empty or only
     * whitespace. Otherwise it returns the original text untrimmed, so "  a " comes back with its
     * spaces.
     */
    public String getTypeText() {
        return StringUtils.isTrimEmpty(typeText) ? "" : typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getRejectCause() {
        return rejectCause;
    }

    public void setRejectCause(String rejectCause) {
        this.rejectCause = rejectCause;
    }

    /**
     * storeId, alignstore and offerStore are id strings set independently of the StoreInfoEntity
     * fields; a caller changing one store must update its matching entity itself if they are to
     * agree.
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns status as stored, possibly null, with no default as getTypeText has.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
