/*
 * Pairs a price and a status with an optional nested store record. StoreBean mirrors most
 * StoreInfoEntity fields but every accessor returns the stored value unchanged, so any unset
 * String reads as null rather than as a default. Several types differ from StoreInfoEntity:
 * auditTime is a long, and sort, vipcard and lastIncomeAmount are Strings. Moving data between the
 * two classes therefore needs explicit conversion. Neither class here implements Serializable,
 * unlike StoreInfoEntity, and StoreBean adds buyingType and earningAmount.
 */
package com.bravonor.zhizunkabao.model;

/**
 * The outer status and StoreBean's own status are separate fields; setting one never changes the
 * other.
 */
public class SubbranchEntity {
    /**
     * Kept as a String with no parsing or validation; null until set.
     */
    private String price;
    private String status;
    /**
     * May be null when no store was attached; getStore returns it as is, so callers must check
     * before reading its fields.
     */
    private StoreBean store;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Being static, it can be created without an outer instance and holds no reference back to the
     * SubbranchEntity containing it.
     */
    public static class StoreBean {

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
         * This field, expireTime and auditTime are all raw longs that read as 0 when unset.
         */
        private long singintime;
        private double latitude;
        private double longitude;
        private String storeType;
        private String alimentClause;
        private String alignmentPublishTime;
        private long expireTime;
        /**
         * A long here but a String in StoreInfoEntity, so copying between the two needs a
         * conversion in one direction or the other.
         */
        private long auditTime;
        private int auditResult;
        private String bisinessLicense;
        private String increaseVIPMember;
        private String increasePotentiallyMember;
        private String logoImg;
        private String visualImg;
        private String pendingAlignment;
        private String inviteCode;
        private String yesterdayIncomeAmount;
        private String yesterdayOrderCount;
        private String typeText;
        private String status;
        private String buyingType;
        private String formId;
        private String rejectCause;//拒绝原因
        private String payStatus;
        private String buyingGoodsOneRead;
        private String buyingGoodsTwoRead;
        private String increaseIncomeRead;
        private String buyingGoodsPaymentRead;
        /**
         * A String here while StoreInfoEntity uses an int, so an unset value reads as null instead
         * of 0.
         */
        private String sort;
        private String vipcardId;
        /**
         * A plain String here, whereas StoreInfoEntity holds a VipCardEntity object under the same
         * name.
         */
        private String vipcard;
        private String storeId;
        /**
         * A String here, against a double in StoreInfoEntity; an unset value reads as null, not
         * 0.0.
         */
        private String lastIncomeAmount; //昨日收益
        /**
         * A primitive int, so it reads as 0 when never set, unlike the String fields around it.
         */
        private int peopleCount; //昨日新增开桌人数
        /**
         * Present only in StoreBean; StoreInfoEntity has no counterpart.
         */
        private String earningAmount;

        public String getId() {
            return id;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Declared after its accessors, which Java allows because a field is in scope throughout
         * its class body; its position changes no behavior.
         */
        private String province;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrictCounty() {
            return districtCounty;
        }

        public void setDistrictCounty(String districtCounty) {
            this.districtCounty = districtCounty;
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

        public long getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(long auditTime) {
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
            // Returns null when unset, whereas StoreInfoEntity's getter returns "0", so code
            // reading both classes must handle null here.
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
            // No default is applied: null stays null, unlike the "0" in StoreInfoEntity.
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

        public String getPayStatus() {
            // Returns the raw value, including null or "".
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getBuyingGoodsOneRead() {
            return buyingGoodsOneRead;
        }

        public void setBuyingGoodsOneRead(String buyingGoodsOneRead) {
            this.buyingGoodsOneRead = buyingGoodsOneRead;
        }

        public String getBuyingGoodsTwoRead() {
            return buyingGoodsTwoRead;
        }

        public void setBuyingGoodsTwoRead(String buyingGoodsTwoRead) {
            this.buyingGoodsTwoRead = buyingGoodsTwoRead;
        }

        public String getIncreaseIncomeRead() {
            return increaseIncomeRead;
        }

        public void setIncreaseIncomeRead(String increaseIncomeRead) {
            this.increaseIncomeRead = increaseIncomeRead;
        }

        public String getBuyingGoodsPaymentRead() {
            return buyingGoodsPaymentRead;
        }

        public void setBuyingGoodsPaymentRead(String buyingGoodsPaymentRead) {
            this.buyingGoodsPaymentRead = buyingGoodsPaymentRead;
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

        public String getVipcard() {
            return vipcard;
        }

        public void setVipcard(String vipcard) {
            this.vipcard = vipcard;
        }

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

        public String getYesterdayIncomeAmount() {
            // Returns null when unset, not the "0.0" that StoreInfoEntity substitutes.
            return yesterdayIncomeAmount;
        }

        public void setYesterdayIncomeAmount(String yesterdayIncomeAmount) {
            this.yesterdayIncomeAmount = yesterdayIncomeAmount;
        }

        public String getYesterdayOrderCount() {
            // Returns null when unset, not "0".
            return yesterdayOrderCount;
        }

        public void setYesterdayOrderCount(String yesterdayOrderCount) {
            this.yesterdayOrderCount = yesterdayOrderCount;
        }

        public String getTypeText() {
            return typeText;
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

        public String getBuyingType() {
            return buyingType;
        }

        public void setBuyingType(String buyingType) {
            this.buyingType = buyingType;
        }

        public String getEarningAmount() {
            return earningAmount;
        }

        public void setEarningAmount(String earningAmount) {
            this.earningAmount = earningAmount;
        }
    }
}
