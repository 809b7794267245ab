/*
 * Write-only paging request; index and limit default to 0, and no range is checked.
 */
package com.bravonor.zhizunkabao.model;

/**
 * 分页请求参数
 */

public class PageParamsEntity {

    private int index;
    private int limit;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
