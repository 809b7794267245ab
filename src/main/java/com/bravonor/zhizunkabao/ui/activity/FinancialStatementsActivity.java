/*
 * Shows a store's financial statement as a one-row summary header above a paged list of receipts,
 * with both shown in one RecyclerView through a DelegateAdapter. Pull-to-refresh asks the
 * presenter for the summary and the first page of the list. Load-more asks for the page after
 * lastId. The list callbacks decide whether to append or replace by reading the refresh layout's
 * current state, so a result must arrive while that state is still Loading or Refreshing. After
 * each non-empty list load, lastId holds the id of the last row shown.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.ItemListener;
import com.bravonor.zhizunkabao.adapter.VBaseAdapter;
import com.bravonor.zhizunkabao.adapter.holder.FinancialStatementsHeadHolder;
import com.bravonor.zhizunkabao.adapter.holder.FinancialStatementsHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.ReceiptEntity;
import com.bravonor.zhizunkabao.model.YesterdayAmountEntity;
import com.bravonor.zhizunkabao.mvp.statements.FinancialStatementsCovenant;
import com.bravonor.zhizunkabao.mvp.statements.FinancialStatementsPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

public class FinancialStatementsActivity extends BaseMvpActivity<FinancialStatementsPresenter> implements FinancialStatementsCovenant.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private DelegateAdapter delegateAdapter;
    private VBaseAdapter headAdapter;
    private VBaseAdapter listAdapter;

    /**
     * Read from the launching intent. It stays null when no extras were passed, and then nothing
     * is loaded.
     */
    private String mStoreId;
    /**
     * Paging cursor: the id of the last receipt in the list, passed to getList on load-more. It
     * starts empty.
     */
    private String lastId = "";


    @Override
    protected void beforeSetView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //门店
            mStoreId = extras.getString("storeId");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_cwbb));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecycler();
        initListener();
        /**
         * 检查是否已经绑定
         */
        if (StringUtils.isTrimEmpty(mStoreId)) {
            // Without a store there is nothing to query, so the auto refresh is skipped and the
            // header keeps its blank placeholder row.
            return;
        }
        refreshLayout.autoRefresh();
    }

    private void initRecycler() {
        // The content ignores touches while refreshing or loading. Load-more starts by itself near
        // the bottom, but not when the rows don't fill the screen.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recycler.setLayoutManager(virtualLayoutManager);
        // A dedicated pool that keeps up to 20 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        //设置缓存
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        /**
         * 头
         */
        LinearLayoutHelper linearLayoutHelperHead = new LinearLayoutHelper();
        // Header adapter. It is seeded below with one blank entity so the summary row renders
        // before any data arrives.
        headAdapter = new VBaseAdapter<YesterdayAmountEntity>(mContext)
            .setData(new ArrayList<YesterdayAmountEntity>())
            .setLayout(R.layout.r_item_finanical_statements_head)
            .setLayoutHelper(linearLayoutHelperHead)
            .setHolder(FinancialStatementsHeadHolder.class);
        YesterdayAmountEntity headEntity = new YesterdayAmountEntity();
        headAdapter.getData().add(headEntity);
        //列表
        LinearLayoutHelper linearLayoutHelperList = new LinearLayoutHelper();
        // Receipt list adapter. It starts empty and is filled by onGetListSuccess.
        listAdapter = new VBaseAdapter<ReceiptEntity>(mContext)
            .setData(new ArrayList<ReceiptEntity>())
            .setLayout(R.layout.r_item_financial_statements)
            .setLayoutHelper(linearLayoutHelperList)
            .setHolder(FinancialStatementsHolder.class)
            .setListener(new ItemListener<ReceiptEntity>() {
                @Override
                public void onItemClick(View view, int position, final ReceiptEntity data) {
                    // Passes the tapped receipt under "entity", the key that
                    // FinancialStatementsDetails reads back with getSerializable.
                    startActivity(FinancialStatementsDetails.class, new BundleBuilder()
                        .putSerializable("entity", data)
                        .create());
                }

                @Override
                public void onItemLongClick(View view, int position, final ReceiptEntity data) {

                }
            });
        // The order of addAdapter calls sets the display order, which keeps the header above the
        // list.
        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(listAdapter);
        recycler.setAdapter(delegateAdapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A refresh reloads the header and restarts the list with an empty cursor instead
                // of lastId.
                mvpPresenter.getYesterdayAmount();
                mvpPresenter.getList("");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Continues from the last row loaded so far.
                mvpPresenter.getList(lastId);
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_layout;
    }

    @Override
    protected FinancialStatementsPresenter createPresenter() {
        return new FinancialStatementsPresenter(this);
    }


    @Override
    public String getStoreId() {
        return mStoreId;
    }


    @Override
    public void onGetYesterdayAmountSuccess(final BaseModel<YesterdayAmountEntity> result) {
        // Replaces the placeholder or earlier header row with the fetched one, stamped with this
        // screen's store id.
        headAdapter.getData().clear();
        result.getData().setStoreId(mStoreId);
        headAdapter.getData().add(result.getData());
        headAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetYesterdayAmountFailure(final BaseModel<Object> result) {
    }


    @Override
    public void onGetListSuccess(final BaseModel<List<ReceiptEntity>> result) {
        // State Loading means the call came from load-more, so the page is appended; otherwise it
        // came from a refresh and replaces the list. For example, 20 rows plus a 20-row page from
        // load-more give 40 rows, while a refresh that returns 20 rows leaves 20.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true);
            listAdapter.getData().addAll(result.getData());
            listAdapter.notifyDataSetChanged();
            // Both branches clear the no-more-data flag so load-more can start again.
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishRefresh();
            listAdapter.getData().clear();
            listAdapter.getData().addAll(result.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        }
        // An empty result leaves lastId unchanged.
        if (listAdapter.getData().size() > 0) {
            lastId = ((ReceiptEntity) listAdapter.getData().get(listAdapter.getData().size() - 1)).getId();
        }

    }

    @Override
    public void onGetListFailure(final BaseModel<Object> result) {
        // A failed refresh is still marked as finished successfully when the code is 1000, and as
        // failed otherwise.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(1000 == result.getCode());
        }
        // During load-more, code 1000 ends paging by showing no more data, and any other code
        // marks the load as failed.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (1000 != result.getCode()) {
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }


}
