/*
 * Stand-in for the zhy base-rvadapter CommonAdapter (not served by any registry): one item layout,
 * each item bound by the app's convert().
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
