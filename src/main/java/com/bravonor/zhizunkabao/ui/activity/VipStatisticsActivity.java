/*
 * Shows a store's member statistics: a cumulative count, yesterday's additions and a paged member
 * list. When the extras carry a store id, initView requests three member counts, yesterday's
 * amount and page 1 of the list. It also calls updateRed for each of the svip_num and vip_num
 * extras equal to "1", and only then builds the list and its refresh listeners. Paging works by
 * page number, using the PageEntity from the latest list response for the total and the current
 * index. A successful updateRed posts a MemberCountChangeEvent on the default EventBus.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.bravonor.zhizunkabao.adapter.holder.VipInfoHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.MemberCountChangeEvent;
import com.bravonor.zhizunkabao.model.PageEntity;
import com.bravonor.zhizunkabao.model.VipInfoEntity;
import com.bravonor.zhizunkabao.mvp.vip.VipStatisticsCovenant;
import com.bravonor.zhizunkabao.mvp.vip.VipStatisticsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipStatisticsActivity extends BaseMvpActivity<VipStatisticsPresenter> implements VipStatisticsCovenant.View {

    @BindView(R.id.tv_lei_ji_count)
    TextView tvLeiJiCount;
    @BindView(R.id.tv_zuo_ri_count)
    TextView tvZuoRiCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private String mStoreId;

    private DelegateAdapter delegateAdapter;
    private VBaseAdapter listAdapter;

    /**
     * Paging info from the most recent successful list response; while it is null, load-more stops
     * at once with no more data.
     */
    private PageEntity page;

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStoreId = bundle.getString("storeId", "");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(R.string.string_hytj);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）

        // Without a store id nothing is requested and initRecycler is never called, so the list
        // gets no adapter and no refresh or load-more listeners.
        if (StringUtils.isTrimEmpty(mStoreId))
            return;

        // Three count requests with arguments "", "1" and "2"; every success callback writes the
        // same cumulative-count view, so the last successful response with a blank message decides
        // what is shown.
        mvpPresenter.getMemberCount("");
        mvpPresenter.getMemberCount("1");
        mvpPresenter.getMemberCount("2");
        mvpPresenter.getYesterdayAmount();

        mvpPresenter.getVipList(1);
        // svip_num equal to "1" triggers updateRed(0) and vip_num equal to "1" triggers
        // updateRed(1); a missing extra compares as false.
        if ("1".equals(getIntent().getStringExtra("svip_num"))) mvpPresenter.updateRed(0);
        if ("1".equals(getIntent().getStringExtra("vip_num"))) mvpPresenter.updateRed(1);


        initRecycler();
    }

    private void initRecycler() {
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recycler.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the pool set on this RecyclerView.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);

        LinearLayoutHelper layoutHelper1 = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<VipInfoEntity>(mContext)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_vip_info)
                .setLayoutHelper(layoutHelper1)
                .setHolder(VipInfoHolder.class)
                .setListener(new ItemListener<VipInfoEntity>() {
                    @Override
                    public void onItemClick(View view, int position, VipInfoEntity model) {

                    }

                    @Override
                    public void onItemLongClick(View view, int position, VipInfoEntity model) {

                    }
                });

        delegateAdapter.addAdapter(listAdapter);
        recycler.setAdapter(delegateAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always reloads from page 1, and the success callback then replaces the
                // list.
                mvpPresenter.getVipList(1);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page while the server total exceeds the rows held: count 25 with
                // 20 rows at index 2 requests page 3, while count 20 with 20 rows ends paging with
                // the no-more-data footer.
                if (page != null && page.getCount() > listAdapter.getData().size())
                    mvpPresenter.getVipList(page.getIndex() + 1);
                else {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vip_statistics;
    }

    @Override
    protected VipStatisticsPresenter createPresenter() {
        return new VipStatisticsPresenter(this);
    }

    @Override
    public void onGetMemberCountSuccess(BaseModel<String> model) {
        // The count is shown only when the response message is blank; otherwise the view keeps its
        // previous text.
        if (StringUtils.isTrimEmpty(model.getMessage())) tvLeiJiCount.setText(model.getData());

    }

    @Override
    public void onGetMemberCountFailure(BaseModel<Object> model) {

    }

    @Override
    public void onGetYesterdayAmountSuccess(BaseModel<String> model) {
        // Yesterday's amount is shown as the raw string returned.
        tvZuoRiCount.setText(model.getData());
    }

    @Override
    public void onGetYesterdayAmountFailure(BaseModel<Object> model) {

    }

    @Override
    public void onUpdateRedSuccess(BaseModel<Object> model) {
        // Posts the response code to subscribers of the default EventBus.
        EventBus.getDefault().post(new MemberCountChangeEvent(model.getCode()));
    }

    @Override
    public void onUpdateRedFailure(BaseModel<Object> model) {

    }


    @Override
    public void onGetVipListSuccess(BaseModel<List<VipInfoEntity>> model) {
        // Page info is stored before branching, so the next load-more decision uses the latest
        // response whether it appended or replaced rows.
        page = model.getPage();
        // Loading state means this answers a load-more and rows are appended; any other state is
        // treated as a refresh that replaces the list.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRefreshLayout.finishRefresh();
            listAdapter.getData().clear();
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onGetVipListFailure(BaseModel<Object> model) {
        // Code 1000 closes a refresh as successful; during load-more it ends paging with no more
        // data, and any other code marks the load failed.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(1000 == model.getCode());
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            if (1000 != model.getCode())
                mRefreshLayout.finishLoadMore(false);
            else
                mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public String getStoreId() {
        return mStoreId;
    }

    /**
     * Fixed at "1" for this screen rather than read from the extras.
     */
    @Override
    public String getHoldType() {
        return "1";
    }
}
