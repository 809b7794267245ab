/*
 * Describes one row of a message list: an icon resource, a type code, title, description, unread
 * count and a timestamp. The constructors fill different subsets and leave the rest at Java
 * defaults. getDescription substitutes a fixed placeholder text for a blank description, and
 * getTimeStr renders the timestamp as a date for display.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageItemEntity implements Serializable{

    private int icon;

    private int messageType;

    private String title;

    private String description;

    private int newCount;

    /**
     * Timestamp in milliseconds, as new Date(long) in getTimeStr expects; no constructor sets it,
     * so it stays 0 until setTime is called.
     */
    private long time;

    public MessageItemEntity() {}

    public MessageItemEntity(int icon, int messageType, String title, String description) {
        this.icon = icon;
        this.messageType = messageType;
        this.title = title;
        this.description = description;
    }

    public MessageItemEntity(int icon, int messageType, String title) {
        this.icon = icon;
        this.messageType = messageType;
        this.title = title;
    }

    public MessageItemEntity(int icon, int messageType, String title, String description, int newCount) {
        this.icon = icon;
        this.messageType = messageType;
        this.title = title;
        this.description = description;
        this.newCount = newCount;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        // Blank means null, empty or whitespace only; in those cases the fixed placeholder is
        // returned instead of the stored value, and the field is not changed.
        return StringUtils.isTrimEmpty(description) ? "暂无消息" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeStr() {
        // Zero or negative times, including the unset default, give an empty string rather than a
        // formatted epoch date.
        if(time <= 0) {
            return "";
        }
        // A new SimpleDateFormat is built on each call, so no formatter is shared between threads.
        // It uses the device's default time zone, so the same instant can show a different day on
        // devices set to different zones.
        return TimeUtils.date2String(new Date(time), new SimpleDateFormat("yyyy/MM/dd"));
    }
}
