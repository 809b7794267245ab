/*
 * Mutable event holding a bottom tab index, which stays 0 until setIndex is called.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 回到主页的某个底部tab
 */

public class BackToMainHomeEvent {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
