/*
 * Mutable value-and-name pair: the constructor requires both, and the setters let callers change
 * either later, so an instance held in a list can be edited in place.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 店铺类型，也存在本地数据库
 */

public class StoreTypeEntity implements Serializable {

    private String value;
    private String name;

    public StoreTypeEntity(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }
}
