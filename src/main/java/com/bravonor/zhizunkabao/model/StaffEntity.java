/*
 * Links a staff record id to a nested user record; both have only getters.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 员工
 */

public class StaffEntity implements Serializable {

    private String id;
    private UserInfoEntity zbUser;

    public String getId() {
        return id;
    }

    public UserInfoEntity getZbUser() {
        return zbUser;
    }
}
