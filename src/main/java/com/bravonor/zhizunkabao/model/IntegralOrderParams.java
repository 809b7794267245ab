/*
 * Builds the order request for a points exchange and turns it into JSON through toString. Gson
 * reads the private fields by reflection, so the field names become the JSON keys, and renaming
 * them changes the request.
 */
package com.bravonor.zhizunkabao.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换下单参数，toString 为请求的 JSON
 */

public class IntegralOrderParams implements Serializable {

    private String addressId;
    private List<GoodsParams> goodsList;

    public IntegralOrderParams(String addressId, List<GoodsParams> goodsList) {
        this.addressId = addressId;
        this.goodsList = goodsList;
    }

    @Override
    public String toString() {
        // A new Gson is created on each call; null fields, such as a missing addressId, are left
        // out of the output by default.
        return new Gson().toJson(this);
    }

    public static class GoodsParams implements Serializable {

        private String goodsId;
        private String goodNumber;

        /**
         * goodNumber is a String, so GoodsParams("g1", "2") serializes as
         * {"goodsId":"g1","goodNumber":"2"}, with the count quoted.
         */
        public GoodsParams(String goodsId, String goodNumber) {
            this.goodsId = goodsId;
            this.goodNumber = goodNumber;
        }
    }
}
