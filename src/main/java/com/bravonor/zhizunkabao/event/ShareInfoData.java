/*
 * Holds one int, set once in the constructor and only read afterwards.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 分享方式
 */

public class ShareInfoData {

    private int number;

    public ShareInfoData(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
