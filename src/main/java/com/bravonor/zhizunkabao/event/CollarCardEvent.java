/*
 * Immutable event carrying the nearby store entity for the card being collected. The entity is
 * shared, not copied.
 */
package com.bravonor.zhizunkabao.event;

import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;

/**
 * 领取至尊卡
 */

public class CollarCardEvent {

    private NearStoreInfoEntity entity;

    public CollarCardEvent(NearStoreInfoEntity entity) {
        this.entity = entity;
    }

    public NearStoreInfoEntity getEntity() {
        return entity;
    }
}
