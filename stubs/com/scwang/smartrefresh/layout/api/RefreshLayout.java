/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (not served by any registry): the
 * members the app calls on the layout handed to its listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);

    void setNoMoreData(boolean noMoreData);
}
