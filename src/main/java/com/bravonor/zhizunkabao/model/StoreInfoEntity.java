/*
 * Holds one store's profile, audit, location and daily statistics as a mutable Serializable bean
 * of private fields with public getters and setters. Setters store whatever they receive, null
 * included. Defaults are applied only on read: several getters turn a null or blank value into ""
 * for text, "0" for counts and read flags, or "0.0" for yesterdayIncomeAmount, and the other
 * getters return null unchanged. Copying a value through such a getter into another instance's
 * setter therefore yields a non-null value.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.Serializable;

/**
 * Java serialization writes every non-static, non-transient field, so a non-null vipcard must
 * itself be serializable or writing the object throws NotSerializableException. Without a declared
 * serialVersionUID the runtime derives one from the class structure, so adding or removing members
 * stops previously serialized instances from being read back.
 */
public class StoreInfoEntity implements Serializable {
    private String id;
    private String owner;
    private String storename;
    private String commoditytype;
    private String contactphone;
    private String cardId;
    private String address;
    private String city;
    private String districtCounty;
    private String alignstatus;
    /**
     * Kept as a raw long with no unit conversion here, and read as 0 when never set, the same as
     * expireTime below.
     */
    private long singintime; //入驻时间
    private double latitude;
    private double longitude;
    private String storeType;
    private String alimentClause;//入驻条款
    /**
     * This value and auditTime are plain Strings, unlike the long expireTime, so callers must
     * parse them themselves.
     */
    private String alignmentPublishTime;//入驻条款公示时间
    private long expireTime; //审核过期时间
    private String auditTime;//审核时间

    /**
     * A double that defaults to 0.0, while the String yesterdayIncomeAmount gets its "0.0" default
     * only through its getter; the two are never synchronized.
     */
    private double lastIncomeAmount; //昨日收益
    private String yesterdayIncomeAmount;
    private String yesterdayOrderCount;
    private int peopleCount; //昨日新增开桌人数

    /**
     * An int that reads as 0 when never set; no meaning for particular values is defined in this
     * class.
     */
    private int auditResult;
    private String cardLevel;
    private String isAdd;
    private String bisinessLicense;//企业身份码
    private String increaseVIPMember;//待审核会员
    private String increasePotentiallyMember;//潜在会员
    private String payStatus;
    private String brokerage;//提成多少
    private String typeText;
    private String logoImg;//商家LOGO地址
    private String trantime;
    private String status;//商家状态
    private String discount;

    /**
     * An int here, while SubbranchEntity.StoreBean keeps sort as a String.
     */
    private int sort;
    private String vipcardId;
    private String inviteCode;
    private String increaseIncomeRead;
    private String buyingGoodsOneRead;
    private String buyingGoodsTwoRead;
    private String buyingGoodsPaymentRead;
    private String visualImg; //成交页信息大图
    private String storeId;
    private String pendingAlignment;
    /**
     * Holds the nested object by reference; the getter returns it as is, possibly null.
     */
    private VipCardEntity vipcard;//订阅实体
    private String formId;
    private String rejectCause;//拒绝原因
    private String province;

    /**
     * The three temp fields are separate from address and bisinessLicense, and setting one never
     * changes the other.
     */
    private String tempAddress1;
    private String tempAddress2;
    private String tempBisinessLicense;
    /**
     * File is Serializable, so this field does not block serialization; the path is serialized,
     * not the file's contents.
     */
    private File fileAuth;

    public File getFileAuth() {
        return fileAuth;
    }

    public void setFileAuth(File fileAuth) {
        this.fileAuth = fileAuth;
    }

    public String getPayStatus() {
        // Uses isEmpty rather than isTrimEmpty, so a whitespace-only value passes through: "  " is
        // returned as "  ", whereas getCardLevel would return "" for it.
        return StringUtils.isEmpty(payStatus) ? "" : payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getCardLevel() {
        // isTrimEmpty treats null, "" and whitespace-only text alike, so any of them reads as "";
        // a non-blank value such as "A " is returned untrimmed.
        return StringUtils.isTrimEmpty(cardLevel) ?  "" : cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getTempAddress1() {
        return StringUtils.isTrimEmpty(tempAddress1) ? "" : tempAddress1;
    }

    public void setTempAddress1(String tempAddress1) {
        this.tempAddress1 = tempAddress1;
    }

    public String getTempAddress2() {
        return StringUtils.isTrimEmpty(tempAddress2) ? "" : tempAddress2;
    }

    public void setTempAddress2(String tempAddress2) {
        this.tempAddress2 = tempAddress2;
    }

    public String getTempBisinessLicense() {
        // Unlike the two temp address getters, this one applies no default and can return null.
        return tempBisinessLicense;
    }

    public void setTempBisinessLicense(String tempBisinessLicense) {
        this.tempBisinessLicense = tempBisinessLicense;
    }

    public String getDiscount() {
        return StringUtils.isTrimEmpty(discount) ? "" : discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public String getId() {
        // A missing or blank id reads as "", never null, so callers must test the result for
        // emptiness rather than for null.
        return StringUtils.isTrimEmpty(id) ?  "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getStorename() {
        return StringUtils.isTrimEmpty(storename) ? "" : storename;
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
        return StringUtils.isTrimEmpty(contactphone) ? "" : contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getAddress() {
        return StringUtils.isTrimEmpty(address) ? "" : address;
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

    public String getAlignmentPublishTime() {
        return alignmentPublishTime;
    }

    public void setAlignmentPublishTime(String alignmentPublishTime) {
        this.alignmentPublishTime = alignmentPublishTime;
    }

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

    public int getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public String getBisinessLicense() {
        return bisinessLicense;
    }

    public void setBisinessLicense(String bisinessLicense) {
        this.bisinessLicense = bisinessLicense;
    }

    public String getIncreaseVIPMember() {
        // Blank or null reads as "0"; any non-blank text, numeric or not, is returned unchanged,
        // so callers parsing it as a number still need to handle bad input.
        return StringUtils.isTrimEmpty(increaseVIPMember) ? "0" : increaseVIPMember;
    }

    public void setIncreaseVIPMember(String increaseVIPMember) {
        this.increaseVIPMember = increaseVIPMember;
    }

    public String getIncreasePotentiallyMember() {
        // Same rule as getIncreaseVIPMember: null or blank becomes "0".
        return StringUtils.isTrimEmpty(increasePotentiallyMember) ? "0" : increasePotentiallyMember;
    }

    public void setIncreasePotentiallyMember(String increasePotentiallyMember) {
        this.increasePotentiallyMember = increasePotentiallyMember;
    }

    public String getDistrictCounty() {
        return districtCounty;
    }

    public void setDistrictCounty(String districtCounty) {
        this.districtCounty = districtCounty;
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
        // Null or blank becomes "0", so an unset value is indistinguishable from an explicit "0".
        return StringUtils.isTrimEmpty(pendingAlignment) ? "0" : pendingAlignment;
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
        // Null or blank becomes "", so code that branches on the type never sees null.
        return StringUtils.isTrimEmpty(storeType) ? "" : storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getVipcardId() {
        return vipcardId;
    }

    public void setVipcardId(String vipcardId) {
        this.vipcardId = vipcardId;
    }

    public VipCardEntity getVipcard() {
        return vipcard;
    }

    public void setVipcard(VipCardEntity vipcard) {
        this.vipcard = vipcard;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public double getLastIncomeAmount() {
        return lastIncomeAmount;
    }

    public void setLastIncomeAmount(double lastIncomeAmount) {
        this.lastIncomeAmount = lastIncomeAmount;
    }

    public String getYesterdayIncomeAmount() {
        // Null or blank becomes "0.0", which keeps a numeric-looking display value; for example, a
        // stored "  " reads as "0.0".
        return StringUtils.isTrimEmpty(yesterdayIncomeAmount) ? "0.0" : yesterdayIncomeAmount;
    }

    public void setYesterdayIncomeAmount(String yesterdayIncomeAmount) {
        this.yesterdayIncomeAmount = yesterdayIncomeAmount;
    }

    public String getYesterdayOrderCount() {
        // Null or blank becomes "0".
        return StringUtils.isTrimEmpty(yesterdayOrderCount) ? "0" : yesterdayOrderCount;
    }

    public void setYesterdayOrderCount(String yesterdayOrderCount) {
        this.yesterdayOrderCount = yesterdayOrderCount;
    }

    public String getTypeText() {
        // Null or blank becomes "", ready for direct display.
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

    public String getBuyingGoodsOneRead() {
        // This flag and its Two and Payment counterparts read as "0" when null or blank.
        return StringUtils.isTrimEmpty(buyingGoodsOneRead) ? "0" : buyingGoodsOneRead;
    }

    public void setBuyingGoodsOneRead(String buyingGoodsOneRead) {
        this.buyingGoodsOneRead = buyingGoodsOneRead;
    }

    public String getBuyingGoodsTwoRead() {
        return StringUtils.isTrimEmpty(buyingGoodsTwoRead) ? "0" : buyingGoodsTwoRead;
    }

    public void setBuyingGoodsTwoRead(String buyingGoodsTwoRead) {
        this.buyingGoodsTwoRead = buyingGoodsTwoRead;
    }

    public String getBuyingGoodsPaymentRead() {
        return StringUtils.isTrimEmpty(buyingGoodsPaymentRead) ? "0" : buyingGoodsPaymentRead;
    }

    public void setBuyingGoodsPaymentRead(String buyingGoodsPaymentRead) {
        this.buyingGoodsPaymentRead = buyingGoodsPaymentRead;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTrantime() {
        return trantime;
    }

    public void setTrantime(String trantime) {
        this.trantime = trantime;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    public String getIncreaseIncomeRead() {
        // Shares the "0" default used by the buyingGoods read flags.
        return StringUtils.isTrimEmpty(increaseIncomeRead) ? "0" : increaseIncomeRead;
    }

    public void setIncreaseIncomeRead(String increaseIncomeRead) {
        this.increaseIncomeRead = increaseIncomeRead;
    }
}
