package com.bravonor.zhizunkabao.model;

/**
 * 分页请求参数
 */

public class PageParamsEntity {

    private int index;
    private int limit;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
