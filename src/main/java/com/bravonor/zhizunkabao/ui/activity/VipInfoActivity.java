/*
 * Shows a store's member list under two header rows, one for the member total and one for
 * yesterday's additions, using SVIP or VIP wording chosen by holdType. beforeSetView reads the
 * store id and holdType from the extras. initView builds a two-section vlayout list and starts a
 * refresh when a store id is present. Each refresh asks the presenter for both counts and the
 * first list page. Each load-more asks for the rows after lastId, the id of the last row shown,
 * and the presenter callbacks update the adapters and close the refresh or load-more state.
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
import com.bravonor.zhizunkabao.adapter.holder.VipInfoHeadHolder;
import com.bravonor.zhizunkabao.adapter.holder.VipInfoHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.VipHeadEntity;
import com.bravonor.zhizunkabao.model.VipInfoEntity;
import com.bravonor.zhizunkabao.mvp.vip.VipInfoCovenant;
import com.bravonor.zhizunkabao.mvp.vip.VipInfoPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

public class VipInfoActivity extends BaseMvpActivity<VipInfoPresenter> implements VipInfoCovenant.View {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Store id from the launch extras; stays null if there were no extras, and initView skips the
     * automatic refresh while it is null or blank.
     */
    private String mStoreId;

    private DelegateAdapter delegateAdapter;
    private VBaseAdapter headAdapter;
    private VBaseAdapter listAdapter;

    /**
     * Cursor for load-more: the id of the last list row after each successful load; it starts
     * empty so the first page is requested without a cursor.
     */
    private String lastId = "";
    /**
     * "1" selects the SVIP title and header label and any other value selects VIP; stays "1" when
     * there are no extras or no holdType key.
     */
    private String holdType = "1";

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStoreId = bundle.getString("storeId", "");
            holdType = bundle.getString("holdType", "1");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(holdType.equals("1") ? R.string.string_sviphy : R.string.string_viphy);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecycler();
        initListener();
        // With a blank store id the list stays empty until the user pulls; the listeners set above
        // are already active.
        if (StringUtils.isTrimEmpty(mStoreId))
            return;
        refreshLayout.autoRefresh();
    }

    private void initRecycler() {
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more fires automatically near the list end, but only once the content fills the
        // screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        recycler.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the pool set on this RecyclerView.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        headAdapter = new VBaseAdapter<VipHeadEntity>(mContext)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_vip_info_head)
                .setLayoutHelper(layoutHelper)
                .setHolder(VipInfoHeadHolder.class);

        // Header order is fixed: index 0 holds the member total and index 1 yesterday's additions,
        // which the two count callbacks index into; both counts start at 0.
        headAdapter.getData().add(new VipHeadEntity(0, holdType.equals("1") ? "SVIP会员（人）" : "VIP会员（人）", R.color.colorTextBlackLight));
        headAdapter.getData().add(new VipHeadEntity(0, "昨日新增（人）", R.color.wathet));

        LinearLayoutHelper layoutHelper1 = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<VipInfoEntity>(mContext)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_vip_info)
                .setLayoutHelper(layoutHelper1)
                .setHolder(VipInfoHolder.class)
                .setListener(new ItemListener<VipInfoEntity>() {
                    @Override
                    public void onItemClick(View view, int position, VipInfoEntity model) {
                        // Opens FinancialStatementsDetails with the tapped entity passed as the
                        // Serializable extra "entity".
                        startActivity(FinancialStatementsDetails.class , new BundleBuilder().putSerializable("entity" , model).create());
                    }

                    @Override
                    public void onItemLongClick(View view, int position, VipInfoEntity model) {

                    }
                });

        // Headers are added first, so they render above the member rows.
        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(listAdapter);
        recycler.setAdapter(delegateAdapter);
    }

    private void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh re-requests both header counts and the list; the empty cursor asks for
                // the first page.
                mvpPresenter.getMemberCount();
                mvpPresenter.getYesterdayAmount();
                mvpPresenter.getList("");
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the last row loaded; for example, rows ending with id "57" give
                // getList("57").
                mvpPresenter.getList(lastId);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_layout;
    }

    @Override
    protected VipInfoPresenter createPresenter() {
        return new VipInfoPresenter(this);
    }

    /**
     * Writes the member total into header row 0; Integer.parseInt throws NumberFormatException if
     * the data is not a decimal integer.
     */
    @Override
    public void onGetMemberCountSuccess(BaseModel<String> model) {
        ((VipHeadEntity) headAdapter.getData().get(0)).setCount(Integer.parseInt(model.getData()));
    }

    @Override
    public void onGetMemberCountFailure(BaseModel<Object> model) {

    }

    /**
     * Writes yesterday's additions into header row 1, parsed the same way as the member total.
     */
    @Override
    public void onGetYesterdayAmountSuccess(BaseModel<String> model) {
        ((VipHeadEntity) headAdapter.getData().get(1)).setCount(Integer.parseInt(model.getData()));
    }

    @Override
    public void onGetYesterdayAmountFailure(BaseModel<Object> model) {

    }

    @Override
    public void onGetListSuccess(BaseModel<List<VipInfoEntity>> model) {
        // The refresh layout's state tells which request this answers: Loading means load-more, so
        // rows are appended, and any other state is treated as a refresh that replaces the whole
        // list.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true);
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishRefresh();
            listAdapter.getData().clear();
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        }

        // Only a non-empty list moves the cursor; an empty result on a refresh leaves lastId at
        // its previous value.
        if (listAdapter.getData().size() > 0)
            lastId = ((VipInfoEntity) listAdapter.getData().get(listAdapter.getData().size() - 1)).getId();

    }

    @Override
    public void onGetListFailure(BaseModel<Object> model) {
        // Code 1000 closes a refresh as successful and any other code closes it as failed.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(1000 == model.getCode());
        }
        // During load-more, code 1000 ends paging with the no-more-data footer and any other code
        // marks the load failed so it can be retried.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (1000 != model.getCode())
                refreshLayout.finishLoadMore(false);
            else
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Returns the store id read in beforeSetView, which may be null or empty.
     */
    @Override
    public String getStoreId() {
        return mStoreId;
    }

    /**
     * Returns holdType, which is "1" unless the extras set another value.
     */
    @Override
    public String getHoldType() {
        return holdType;
    }
}
