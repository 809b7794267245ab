/*
 * Write-only request for an order list: store id, pay status as a string, and paging; unset fields
 * stay null.
 */
package com.bravonor.zhizunkabao.model;

/**
 * 抢购订单列表请求参数
 */

public class OrderParamsEntity {

    private String storeId;
    private String payStatus;
    private PageParamsEntity page;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPage(PageParamsEntity page) {
        this.page = page;
    }
}
