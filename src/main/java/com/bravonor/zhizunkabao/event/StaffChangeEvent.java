/*
 * Carries a role type and a store id, both set in the constructor; receivers read the role type
 * through its getter.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 员工变化
 */

public class StaffChangeEvent {

    private String roleType;
    private String storeId;

    public StaffChangeEvent(String roleType, String storeId) {
        this.roleType = roleType;
        this.storeId = storeId;
    }

    public String getRoleType() {
        return roleType;
    }
}
