package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 商品类型
 */

public class GoodsTypeEntity implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
