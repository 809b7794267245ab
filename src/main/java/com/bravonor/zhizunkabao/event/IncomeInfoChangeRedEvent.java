/*
 * Immutable event carrying the collection type whose income detail red dot should change.
 */
package com.bravonor.zhizunkabao.event;

/**
 * 收入明细红点变化，type 为收款类型
 */

public class IncomeInfoChangeRedEvent {

    private String type;

    public IncomeInfoChangeRedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
