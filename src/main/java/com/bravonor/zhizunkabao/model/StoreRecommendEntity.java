/*
 * Read-only store recommendation: store id, advertising image, a discount string and a nested
 * store record. The id and the nested record are stored separately, and nothing here keeps them in
 * agreement.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 店铺推荐
 */

public class StoreRecommendEntity implements Serializable {

    private String storeId;
    private String advertisingimg;
    private String discount;
    private StoreInfoEntity store;

    public String getStoreId() {
        return storeId;
    }

    public String getAdvertisingimg() {
        return advertisingimg;
    }

    public String getDiscount() {
        return discount;
    }

    public StoreInfoEntity getStore() {
        return store;
    }
}
