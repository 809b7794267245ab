/*
 * Carries a page index and a type code, both set in the constructor and never modified; the class
 * gives neither value a meaning.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 抢购商品变化
 */

public class RushbuyGoodsChangeEvent {

    private int pageIndex;
    private int type;

    public RushbuyGoodsChangeEvent(int pageIndex, int type) {
        this.pageIndex = pageIndex;
        this.type = type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getType() {
        return type;
    }
}
