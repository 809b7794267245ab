/*
 * Callback for a click or long click on a list row, with its item.
 */
package com.bravonor.zhizunkabao.adapter;

import android.view.View;

public interface ItemListener<T> {
    //点击事件
    void onItemClick(View view,int position,T item);
    //长按事件
    void onItemLongClick(View view,int position,T item);
}
