/*
 * Immutable event carrying an int type for a member count change.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 会员数变化
 */

public class MemberCountChangeEvent {

    private int type;

    public MemberCountChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
