/*
 * Read-only follower record: name, picture reference and two income values, all strings. The
 * income values are text, so any sum or comparison needs the caller to parse them first.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 粉丝
 */

public class FansEntity implements Serializable {

    private String userName;
    private String userPicture;
    private String incomeCount;
    private String incomeAmount;

    public String getUserName() {
        return userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public String getIncomeCount() {
        return incomeCount;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }
}
