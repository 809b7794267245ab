/*
 * Immutable event that pairs a bottom navigation page index with its unread count, for example
 * page 2 with 5 unread.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 底部导航的未读消息数
 */

public class HasMessageEvent {

    private int pageIndex;
    private int count;

    public HasMessageEvent(int pageIndex, int count) {
        this.pageIndex = pageIndex;
        this.count = count;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getCount() {
        return count;
    }
}
