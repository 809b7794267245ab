/*
 * Read-only view of a points-exchange order: recipient, address and shipping fields, plus a list
 * of goods lines. Each line pairs a quantity with the whole gift record it refers to.
 * orderGoodsCount is stored on its own, and nothing here keeps it equal to the size of the list.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换订单
 */

public class IntegralOrderEntity implements Serializable {

    private String contactName;
    private String district;
    private String detailAddress;
    private String expressCompany;
    private String trackingNumber;
    private int orderGoodsCount;
    private List<OrderGoodsListBean> orderGoodsList;

    public String getContactName() {
        return contactName;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public int getOrderGoodsCount() {
        return orderGoodsCount;
    }

    public List<OrderGoodsListBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    /**
     * One goods line: goodNumber is an int count for the gift held in goods, kept separate from
     * that gift's own count field.
     */
    public static class OrderGoodsListBean implements Serializable {

        private int goodNumber;
        private ExchangeGiftEntity goods;

        public int getGoodNumber() {
            return goodNumber;
        }

        public ExchangeGiftEntity getGoods() {
            return goods;
        }
    }
}
