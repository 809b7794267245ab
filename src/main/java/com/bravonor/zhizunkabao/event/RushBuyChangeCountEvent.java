/*
 * Pairs a list position with a count; both ints are fixed at construction and returned unchanged,
 * with no range check.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 抢购数量变化
 */

public class RushBuyChangeCountEvent {

    private int position;
    private int count;

    public RushBuyChangeCountEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }
}
