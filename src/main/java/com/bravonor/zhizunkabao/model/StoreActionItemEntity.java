/*
 * Describes one action entry: an icon resource id, a title, a message count, a flag named isDaMai,
 * a dot flag and an optional target class. Six constructors set growing subsets of these and leave
 * the rest at Java defaults (0, false, null). msgIsDot is set only through its setter.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

public class StoreActionItemEntity implements Serializable{

    private int iconId;

    private String title;

    private int msgNum;

    private boolean isDaMai;

    /**
     * Raw Class of the target; it is null when the object is built by a constructor without this
     * argument, so callers must check it before use.
     */
    private Class toActivity;

    /**
     * No constructor sets this, so it stays false until setMsgIsDot(true) is called.
     */
    private boolean msgIsDot;

    public StoreActionItemEntity() {}

    public StoreActionItemEntity(int iconId, String title) {
        this.iconId = iconId;
        this.title = title;
    }

    public StoreActionItemEntity(int iconId, String title, int msgNum) {
        this.iconId = iconId;
        this.title = title;
        this.msgNum = msgNum;
    }

    public StoreActionItemEntity(int iconId, String title, int msgNum, Class toActivity) {
        this.iconId = iconId;
        this.title = title;
        this.msgNum = msgNum;
        this.toActivity = toActivity;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public StoreActionItemEntity(int iconId, String title, int msgNum, boolean isDaMai) {
        this.iconId = iconId;
        this.title = title;
        this.msgNum = msgNum;
        this.isDaMai = isDaMai;
    }

    public StoreActionItemEntity(int iconId, String title, int msgNum, boolean isDaMai, Class toActivity) {
        this.iconId = iconId;
        this.title = title;
        this.msgNum = msgNum;
        this.isDaMai = isDaMai;
        this.toActivity = toActivity;
    }

    public boolean isDaMai() {
        return isDaMai;
    }

    public void setDaMai(boolean daMai) {
        // The parameter name differs from the field, so the bare assignment reaches the field
        // without needing this.
        isDaMai = daMai;
    }

    public Class getToActivity() {
        return toActivity;
    }

    public void setToActivity(Class toActivity) {
        this.toActivity = toActivity;
    }

    public boolean isMsgIsDot() {
        return msgIsDot;
    }

    public void setMsgIsDot(boolean msgIsDot) {
        this.msgIsDot = msgIsDot;
    }
}
