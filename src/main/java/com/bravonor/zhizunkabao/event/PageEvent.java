/*
 * Immutable event carrying a single goods count.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 商品数量
 */

public class PageEvent {

    private int num;

    public PageEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
