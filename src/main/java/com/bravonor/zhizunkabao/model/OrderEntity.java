/*
 * Groups one day's orders: the date string, paid and unpaid counts, and the order list. The counts
 * are stored rather than computed, so they need not match the list contents.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 某天的抢购订单
 */

public class OrderEntity implements Serializable {

    private String date;
    private int payCount;
    private int notPayCount;
    private List<OrderInfoEntity> orderList;

    public String getDate() {
        return date;
    }

    public int getPayCount() {
        return payCount;
    }

    public int getNotPayCount() {
        return notPayCount;
    }

    public List<OrderInfoEntity> getOrderList() {
        return orderList;
    }
}
