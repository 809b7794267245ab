/*
 * Read-only order entry: the buyer's nickname and avatar URL, an order type string, and a nested
 * record with goods and payment details. Price, pay status and creation time are reached only
 * through getBuyingOrderBO, which returns null when the nested record was never set.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 抢购订单
 */

public class OrderInfoEntity implements Serializable {

    private String nickName;
    private String headImgUrl;
    private String orderType;
    private BuyingOrderBOBean buyingOrderBO;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getOrderType() {
        return orderType;
    }

    public BuyingOrderBOBean getBuyingOrderBO() {
        return buyingOrderBO;
    }

    public static class BuyingOrderBOBean implements Serializable {

        private String goodsId;
        private String goodsName;
        private String goodsLogo;
        /**
         * The price is a string, not a number, so any arithmetic on it needs parsing first.
         */
        private String sellingPrinc;
        /**
         * An int code; this class defines no values for it.
         */
        private int payStatus;
        private String createTime;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public String getSellingPrinc() {
            return sellingPrinc;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
