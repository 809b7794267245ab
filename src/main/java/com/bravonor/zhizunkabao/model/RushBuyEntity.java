/*
 * Describes one flash-sale product: store, descriptive text, three image lists, prices, stock, a
 * time window, status, distance and the people taking part. Some fields have setters for editing,
 * while id, remaining number, status, distance and the nested records are read-only. copy builds a
 * new entity for relisting: it carries over 15 content fields and leaves the other 16, including
 * id, all three long times and status, at their defaults.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 抢购商品
 */

public class RushBuyEntity implements Serializable {

    /**
     * No setter, and copy leaves it null.
     */
    private String id;
    private String storeId;
    private String name;
    private String logo;
    private String content;
    private String goodsType;
    private String goodsPoster;
    private List<String> goodsImages;
    private List<String> descImages;
    private List<String> masterMap;
    /**
     * Price, discount and brokerage are floats, so decimal amounts are approximate; for example,
     * 0.1f is stored as about 0.100000001.
     */
    private float price;
    private float discount;
    private float brokerage;
    private int inventory;
    /**
     * residueNum and personNumber have no setters, and copy leaves both at 0.
     */
    private int residueNum;
    private int personNumber;
    /**
     * The three times are longs with no unit stated here; they have setters, but copy resets all
     * three to 0.
     */
    private long startTime;
    private long endTime;
    private long orderEndTime;
    /**
     * sellOutTime is a string while the other times are longs, so it cannot be compared with them
     * directly.
     */
    private String sellOutTime;
    /**
     * The workday and holiday order counts are strings; copy carries both over.
     */
    private String orderWorkdayCount;
    private String orderHolidayCount;
    /**
     * Only a getter, and copy leaves it 0; the nested buying record has its own status, which can
     * be set.
     */
    private int status;
    /**
     * area has no setter while locaArea can be set; copy keeps neither.
     */
    private String area;
    private String locaArea;
    private String distance;
    /**
     * recommend can be set but buying cannot; copy resets both to false.
     */
    private boolean recommend;
    private boolean buying;
    /**
     * The nested records and the participant list have no setters and stay null in a copy.
     */
    private BuyingBOBean buyingBO;
    private StoreInfoEntity storeBO;
    private List<UserInfoEntity> buyingPersonList;

    public String getId() {
        return id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsPoster() {
        return goodsPoster;
    }

    public List<String> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public List<String> getDescImages() {
        return descImages;
    }

    public void setDescImages(List<String> descImages) {
        this.descImages = descImages;
    }

    public List<String> getMasterMap() {
        return masterMap;
    }

    public void setMasterMap(List<String> masterMap) {
        this.masterMap = masterMap;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(float brokerage) {
        this.brokerage = brokerage;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getResidueNum() {
        return residueNum;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(long orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getSellOutTime() {
        return sellOutTime;
    }

    public String getOrderWorkdayCount() {
        return orderWorkdayCount;
    }

    public void setOrderWorkdayCount(String orderWorkdayCount) {
        this.orderWorkdayCount = orderWorkdayCount;
    }

    public String getOrderHolidayCount() {
        return orderHolidayCount;
    }

    public void setOrderHolidayCount(String orderHolidayCount) {
        this.orderHolidayCount = orderHolidayCount;
    }

    public int getStatus() {
        return status;
    }

    public String getArea() {
        return area;
    }

    public String getLocaArea() {
        return locaArea;
    }

    public void setLocaArea(String locaArea) {
        this.locaArea = locaArea;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isBuying() {
        return buying;
    }

    public BuyingBOBean getBuyingBO() {
        return buyingBO;
    }

    public StoreInfoEntity getStoreBO() {
        return storeBO;
    }

    public List<UserInfoEntity> getBuyingPersonList() {
        return buyingPersonList;
    }

    /**
     * 复制上架：复制商品内容，不带 id、时间与状态，保存时作为新商品
     */
    public RushBuyEntity copy() {
        // The new entity starts with every field at its default (null, 0 or false), so anything
        // not assigned below stays empty.
        RushBuyEntity entity = new RushBuyEntity();
        entity.storeId = storeId;
        entity.name = name;
        entity.logo = logo;
        entity.content = content;
        entity.goodsType = goodsType;
        entity.goodsPoster = goodsPoster;
        // The three image lists are shared by reference: adding to or removing from the copy's
        // list also changes the source's list, while replacing the list through its setter does
        // not.
        entity.goodsImages = goodsImages;
        entity.descImages = descImages;
        entity.masterMap = masterMap;
        entity.price = price;
        entity.discount = discount;
        entity.brokerage = brokerage;
        // inventory is copied but residueNum is not, so the copy reports 0 for it.
        entity.inventory = inventory;
        entity.orderWorkdayCount = orderWorkdayCount;
        entity.orderHolidayCount = orderHolidayCount;
        return entity;
    }

    /**
     * Per-product participation record; status is its only field with a setter, and the id, goods
     * id, order time and both counts are read-only.
     */
    public static class BuyingBOBean implements Serializable {

        private String id;
        private String goodsId;
        private String orderTime;
        private int status;
        private int haveNumber;
        private int participationPersonNum;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getHaveNumber() {
            return haveNumber;
        }

        public int getParticipationPersonNum() {
            return participationPersonNum;
        }
    }
}
