/*
 * Write-only request with a session key, a store id and its own nested Page type. Page has the
 * same index and limit fields as PageParamsEntity but is a separate class, so the two cannot be
 * swapped.
 */
package com.bravonor.zhizunkabao.model;

/**
 * 会员统计请求参数
 */

public class VipStatisticsRequestParams {

    private String sessionKey;
    private String storeId;
    private Page page;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class Page {

        private int index;
        private int limit;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
