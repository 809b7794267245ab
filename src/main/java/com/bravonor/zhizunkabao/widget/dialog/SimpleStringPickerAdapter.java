/*
 * Serves a fixed string array to a picker by count and index; a null array counts as zero items,
 * and getItem expects a position from 0 to getCount() - 1.
 */
package com.bravonor.zhizunkabao.widget.dialog;

/**
 * 字符串数组的选择器适配器
 */
public class SimpleStringPickerAdapter implements StringPickerAdapter {

    private String[] mItems;

    public SimpleStringPickerAdapter(String[] items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public String getItem(int position) {
        return mItems[position];
    }
}
