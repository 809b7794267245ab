/*
 * Read-only paging info: current index and a count, both zero until filled.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 分页信息
 */

public class PageEntity implements Serializable {

    private int index;
    private int count;

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }
}
