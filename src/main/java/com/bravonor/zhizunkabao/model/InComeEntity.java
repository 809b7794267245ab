/*
 * Holds a user's income figures as plain mutable fields: yesterday's and cumulative amounts for
 * two kinds of earnings, a share count and a text field for downline statistics. Each getter
 * returns its field unchanged and each setter overwrites it, with no validation or defaults beyond
 * Java's own (0.0f for the floats, null for underCount).
 */
package com.bravonor.zhizunkabao.model;

/**
 * Does not implement Serializable, so it cannot be written with Java object serialization or
 * passed where a Serializable is required.
 */
public class InComeEntity {

    /**
     * 昨日积分收益
     */
    private float yesterdayIncome;
    /**
     * 昨日活跃值收益
     */
    private float yesterdayIntegral;
    /**
     * 累计积分收益
     */
    private float totalIncome;
    /**
     * 累计活跃值收益
     */
    private float totalIntegral;
    /**
     * 分享好友
     */
    private float shareCount;
    /**
     * 下级统计
     */
    private String underCount;

    public float getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(float yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public float getYesterdayIntegral() {
        return yesterdayIntegral;
    }

    public void setYesterdayIntegral(float yesterdayIntegral) {
        this.yesterdayIntegral = yesterdayIntegral;
    }

    public float getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }

    public float getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(float totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public float getShareCount() {
        return shareCount;
    }

    /**
     * shareCount is a float, so a count of 3 comes back as 3.0 when turned into text directly.
     */
    public void setShareCount(float shareCount) {
        this.shareCount = shareCount;
    }

    public String getUnderCount() {
        return underCount;
    }

    public void setUnderCount(String underCount) {
        this.underCount = underCount;
    }
}
