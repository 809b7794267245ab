/*
 * Holds a count, a title and a color int. Only the count has a setter, so a header can update its
 * number while the title and color stay fixed.
 */
package com.bravonor.zhizunkabao.model;

/**
 * 会员信息头部：人数、标题与颜色
 */

public class VipHeadEntity {

    private int count;
    private String title;
    private int color;

    public VipHeadEntity(int count, String title, int color) {
        this.count = count;
        this.title = title;
        this.color = color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
