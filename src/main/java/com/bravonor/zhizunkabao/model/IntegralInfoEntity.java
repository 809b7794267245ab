/*
 * Carries one points record (who earned it, from which card holder and card, how many points and
 * when) together with query fields for a single time and a start/end range on the same object. All
 * state is set through setters. Only getDescription adds logic: it turns a blank description into
 * an empty string so display code need not check for null.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class IntegralInfoEntity implements Serializable{

    /**
     * id : 18
     * userId : 3
     * gainCardUserId : 7
     * vipcardId : 6D32e2c2957
     * integral : 18
     * createTime : 1504325678000
     */

    private String id;
    private String userId;
    private String gainCardUserId;
    private String vipcardId;
    /**
     * Points are an int, so fractional values cannot be held.
     */
    private int integral;
    /**
     * Creation time as a long, in the millisecond form of the sample value above; it stays 0 when
     * never set.
     */
    private long createTime;
    private String gainCardUserName;
    /**
     * queryTime, queryTimeStart and queryTimeEnd are plain strings with no format enforced here,
     * so any parsing or comparison of them is left to the caller.
     */
    private String queryTime;
    private String queryTimeStart;
    private String queryTimeEnd;

    /**
     * description : null
     */

    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGainCardUserId() {
        return gainCardUserId;
    }

    public void setGainCardUserId(String gainCardUserId) {
        this.gainCardUserId = gainCardUserId;
    }

    public String getVipcardId() {
        return vipcardId;
    }

    public void setVipcardId(String vipcardId) {
        this.vipcardId = vipcardId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGainCardUserName() {
        return gainCardUserName;
    }

    public void setGainCardUserName(String gainCardUserName) {
        this.gainCardUserName = gainCardUserName;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public String getQueryTimeStart() {
        return queryTimeStart;
    }

    public void setQueryTimeStart(String queryTimeStart) {
        this.queryTimeStart = queryTimeStart;
    }

    public String getQueryTimeEnd() {
        return queryTimeEnd;
    }

    public void setQueryTimeEnd(String queryTimeEnd) {
        this.queryTimeEnd = queryTimeEnd;
    }

    public String getDescription() {
        // isTrimEmpty treats null, empty and whitespace-only text alike, so null, "" and "  " all
        // come back as ""; any other text is returned untouched, including its surrounding spaces.
        return StringUtils.isTrimEmpty(description) ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
