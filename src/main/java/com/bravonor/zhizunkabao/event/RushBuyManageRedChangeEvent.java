/*
 * Holds a single page index, set once by the constructor with no range check and only read
 * afterwards.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 抢购管理红点变化
 */

public class RushBuyManageRedChangeEvent {

    private int pageIndex;

    public RushBuyManageRedChangeEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
