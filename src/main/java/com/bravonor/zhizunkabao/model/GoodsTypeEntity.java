/*
 * Pairs a display name with a value code. The picker shows whatever getPickerViewText returns,
 * which is the name, so the value code is never displayed.
 */
package com.bravonor.zhizunkabao.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 商品类型
 */

public class GoodsTypeEntity implements Serializable, IPickerViewData {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
