/*
 * Mutable pair of two strings, both with getters and setters; nothing checks either one for null
 * or empty.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 扫码结果：b 为业务类型，v 为值
 */

public class ScanResultEntity implements Serializable {

    private String b;
    private String v;

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
