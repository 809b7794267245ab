/*
 * Read-only banner item: an image reference plus type and tag strings, with no fixed set of type
 * values defined here.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 首页轮播图
 */

public class SlideShowEntity implements Serializable {

    private String image;
    private String type;
    private String tag;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
