/*
 * Describes a gift bought with points; every field is read-only except count, the one value
 * callers may change after creation.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 积分兑换的礼品
 */

public class ExchangeGiftEntity implements Serializable {

    private String id;
    private String name;
    private String picture;
    /**
     * The point cost is a long, so it holds values beyond the int range; scale, by contrast, is
     * kept as a string.
     */
    private long integral;
    private String scale;
    private int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public long getIntegral() {
        return integral;
    }

    public String getScale() {
        return scale;
    }

    public int getCount() {
        return count;
    }

    /**
     * No bound is checked, so a zero or negative count is stored as is.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
