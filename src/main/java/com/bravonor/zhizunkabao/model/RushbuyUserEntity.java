/*
 * Wraps one nested user record; getZbUserBO returns null when that record is absent.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 抢购参与用户
 */

public class RushbuyUserEntity implements Serializable {

    private UserInfoEntity zbUserBO;

    public UserInfoEntity getZbUserBO() {
        return zbUserBO;
    }
}
