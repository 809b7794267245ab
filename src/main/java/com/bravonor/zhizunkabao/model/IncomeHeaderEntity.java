/*
 * Holds a type code and an amount; the no-argument constructor leaves both at zero. The amount is
 * a float, so decimal values such as 0.1 are not stored exactly.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 收入明细头部
 */

public class IncomeHeaderEntity implements Serializable {

    private int type;
    private float amount;

    public IncomeHeaderEntity() {
    }

    public IncomeHeaderEntity(int type, float amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }
}
