/*
 * Carries one page index, set in the constructor; no method checks its range or changes it
 * afterwards.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 抢购红点变化
 */

public class RushBuyDotChangeEvent {

    private int pageIndex;

    public RushBuyDotChangeEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
