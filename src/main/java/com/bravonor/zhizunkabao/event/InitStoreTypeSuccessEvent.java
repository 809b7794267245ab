/*
 * Event carrying the loaded goods type list. The list is stored but not exposed, so receivers
 * learn only that loading succeeded.
 */
package com.bravonor.zhizunkabao.event;

import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import java.util.List;

/**
 * 商品类型初始化成功
 */

public class InitStoreTypeSuccessEvent {

    private List<GoodsTypeEntity> data;

    public InitStoreTypeSuccessEvent(List<GoodsTypeEntity> data) {
        this.data = data;
    }
}
