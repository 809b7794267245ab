/*
 * Immutable event naming the page index whose alliance red dot should change.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 联盟红点变化
 */

public class AllianceRedChangeEvent {

    private int pageIndex;

    public AllianceRedChangeEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
