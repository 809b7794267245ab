/*
 * Write-only list request: an int status filter and paging; status is 0 and page is null until
 * set.
 */
package com.bravonor.zhizunkabao.model;

/**
 * 抢购列表请求参数
 */

public class RushBuyListRequestParams {

    private int status;
    private PageParamsEntity page;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPage(PageParamsEntity page) {
        this.page = page;
    }
}
