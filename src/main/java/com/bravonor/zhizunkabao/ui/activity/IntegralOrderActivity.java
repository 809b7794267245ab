/*
 * Lists the user's points orders page by page under a header that shows how many orders have been
 * loaded. Refresh asks for page 0 and load-more asks for mCurrentPage + 1. The success callback
 * uses the refresh layout's state to decide whether to append or replace the list. It moves the
 * page and count forward only when data arrives. The header adapter always holds exactly one
 * Integer, rebuilt after each successful response.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseAdapter;
import com.bravonor.zhizunkabao.adapter.holder.IntegralOrderHeadHolder;
import com.bravonor.zhizunkabao.adapter.holder.IntegralOrderHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.IntegralOrderEntity;
import com.bravonor.zhizunkabao.mvp.integral.IntegralOrderCovenant;
import com.bravonor.zhizunkabao.mvp.integral.IntegralOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class IntegralOrderActivity extends BaseMvpActivity<IntegralOrderPresenter> implements IntegralOrderCovenant.View {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VBaseAdapter headAdapter;
    private VBaseAdapter listAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Index of the last page loaded successfully; it changes only on success, so a failed
     * load-more asks for the same page again.
     */
    private int mCurrentPage = 0;
    /**
     * Number of orders loaded so far, which the header shows; it is counted on this screen and is
     * not a total sent by the server.
     */
    private int totalCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_layout;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_wddd));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecycler();
        initListener();
        // Fires the refresh listener, so it has to come after initListener.
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getOrderList(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getOrderList(mCurrentPage + 1);
            }
        });
    }

    private void initRecycler() {
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recycler.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        //头部
        LinearLayoutHelper headLayoutHelper = new LinearLayoutHelper();
        headAdapter = new VBaseAdapter<Integer>(mContext)
                .setData(new ArrayList<Integer>())
                .setLayout(R.layout.r_item_integral_order_head)
                .setLayoutHelper(headLayoutHelper)
                .setHolder(IntegralOrderHeadHolder.class);
        // The header starts at 0 so its row shows before the first response arrives.
        headAdapter.getData().add(totalCount);
        //列表
        LinearLayoutHelper listLayoutHelper = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<IntegralOrderEntity>(mContext)
                .setData(new ArrayList<IntegralOrderEntity>())
                .setLayout(R.layout.r_item_integral_order)
                .setLayoutHelper(listLayoutHelper)
                .setHolder(IntegralOrderHolder.class);
        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(listAdapter);
        recycler.setAdapter(delegateAdapter);
    }

    @Override
    protected IntegralOrderPresenter createPresenter() {
        return new IntegralOrderPresenter(this);
    }

    @Override
    public void onGetOrderListSuccess(BaseModel<List<IntegralOrderEntity>> model) {
        if (refreshLayout.getState() == RefreshState.Loading) {
            // Load-more adds to the count and moves the page forward: after a refresh of 10 orders
            // (count 10, page 0), a page 1 of 10 gives count 20 and mCurrentPage 1.
            totalCount += model.getData().size();
            mCurrentPage++;
            refreshLayout.finishLoadMore(true);
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        } else {
            // A refresh resets both values, so the count and page match the first page alone.
            totalCount = model.getData().size();
            mCurrentPage = 0;
            refreshLayout.finishRefresh();
            listAdapter.getData().clear();
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        }
        // The single header item is replaced with the new count, so the header always matches the
        // number of rows in the list.
        headAdapter.getData().clear();
        headAdapter.getData().add(totalCount);
        headAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetOrderListFailure(BaseModel<Object> model) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            // A refresh ends as a success for code 1000 and as a failure otherwise; the list and
            // count are left unchanged.
            refreshLayout.finishRefresh(1000 == model.getCode());
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            // During load-more, code 1000 ends with the no-more-data footer, which stays until a
            // later successful response calls setNoMoreData(false); other codes end as a failed
            // load that can be retried.
            if (1000 != model.getCode()) {
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
