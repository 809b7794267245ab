/*
 * Wraps the scanned text exactly as given, with no parsing, trimming or null check.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 扫码结果
 */

public class ScanResultEvent {

    private String resultString;

    public ScanResultEvent(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
