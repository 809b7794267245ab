/*
 * Shows a paged list of ForwardInfoEntity records under a one-row header that holds a Float total,
 * with both parts filled from ForwardRecodePresenter callbacks. A pull-to-refresh requests the
 * total and the first page (empty cursor), while load-more requests the page after lastId, the id
 * of the last record shown. The list callbacks read the refresh layout's current state to tell the
 * two cases apart, so a refresh replaces the list and a load-more appends to it. Tapping a record
 * opens PutForwardDetailsActivity with that record passed as a Serializable extra.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.bravonor.zhizunkabao.adapter.ItemListener;
import com.bravonor.zhizunkabao.adapter.VBaseAdapter;
import com.bravonor.zhizunkabao.adapter.holder.PutForwartRecodeHeadHolder;
import com.bravonor.zhizunkabao.adapter.holder.PutForwartRecodeHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.ForwardInfoEntity;
import com.bravonor.zhizunkabao.mvp.putforward.ForwardRecodeCovenant;
import com.bravonor.zhizunkabao.mvp.putforward.ForwardRecodePresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PutForwardRecordActivity extends BaseMvpActivity<ForwardRecodePresenter> implements ForwardRecodeCovenant.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Paging cursor sent on load-more; refresh always sends an empty string instead. It is
     * reassigned after each successful list result that leaves the list non-empty, so after a
     * refresh it holds the last id of the new first page.
     */
    private String lastId = "";

    /**
     * Stacks headAdapter above listAdapter in one RecyclerView; the fields are raw VBaseAdapter,
     * so items read back from them need casts.
     */
    private DelegateAdapter delegateAdapter;
    private VBaseAdapter headAdapter;
    private VBaseAdapter listAdapter;


    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("提现记录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecycler();
        initListener();
        // This triggers the onRefresh listener, so it must come after initListener for the first
        // total and first page to load without a user gesture.
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Two independent requests whose results arrive through separate callbacks, so the
                // header and the list can update in either order.
                mvpPresenter.getAmountCount();
                mvpPresenter.getList("");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(lastId);
            }
        });
    }

    private void initRecycler() {
        // The content is locked while refreshing or loading, and load-more starts automatically
        // near the end, but not while the list is too short to fill the screen.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        final VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        recycler.setLayoutManager(manager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(pool);
        // The activity gets its own pool, which keeps up to 20 spare views of view type 0.
        pool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(manager, false);
        LinearLayoutHelper headHelp = new LinearLayoutHelper();
        headAdapter = new VBaseAdapter<Float>(mContext)
                .setData(new ArrayList<Float>())
                .setLayout(R.layout.r_put_forward_recode_head)
                .setLayoutHelper(headHelp)
                .setHolder(PutForwartRecodeHeadHolder.class);
        // Seeds the header with 0.0f so the header row renders before the total arrives; each
        // total callback clears and adds one value, so the header always holds exactly one
        // element.
        headAdapter.getData().add(0.0f);

        LinearLayoutHelper listLayoutHelper = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<ForwardInfoEntity>(mContext)
                .setData(new ArrayList<ForwardInfoEntity>())
                .setLayout(R.layout.r_item_put_forward_recode)
                .setLayoutHelper(listLayoutHelper)
                .setHolder(PutForwartRecodeHolder.class)
                .setListener(new ItemListener() {
                    @Override
                    public void onItemClick(View view, int position, Object data) {
                        // The cast needs ForwardInfoEntity to be Serializable, or a
                        // ClassCastException is thrown on tap.
                        startActivity(PutForwardDetailsActivity.class,new BundleBuilder()
                                .putSerializable("entity", (Serializable) data)
                                .create());
                    }

                    @Override
                    public void onItemLongClick(View view, int position, Object data) {

                    }
                });

        // The order of addAdapter calls sets the order on screen, so the header comes first.
        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(listAdapter);
        recycler.setAdapter(delegateAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_layout;
    }

    @Override
    protected ForwardRecodePresenter createPresenter() {
        return new ForwardRecodePresenter(this);
    }

    @Override
    public void onGetListSuccess(BaseModel<List<ForwardInfoEntity>> model) {
        // Loading means this response answers a load-more; any other state, including the one
        // after autoRefresh, is treated as a refresh. Example: 10 records shown, load-more returns
        // 10, giving 20, and lastId becomes the 20th id.
        if(refreshLayout.getState() == RefreshState.Loading){
            refreshLayout.finishLoadMore(true);
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            // Clears any earlier no-more-data mark so load-more works again.
            refreshLayout.setNoMoreData(false);
        }else {
            refreshLayout.finishRefresh();
            listAdapter.getData().clear();
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        }
        // An empty result leaves lastId at its previous value.
        if(listAdapter.getData().size() > 0){
            lastId = ((ForwardInfoEntity) listAdapter.getData().get(listAdapter.getData().size() - 1)).getId();
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> model) {
        // During a refresh, code 1000 ends it reported as success and any other code ends it as
        // failed.
        if(refreshLayout.getState() == RefreshState.Refreshing){
            refreshLayout.finishRefresh(1000 == model.getCode());
        }
        // During a load-more, code 1000 marks the end of data, which blocks further load-more
        // until a later success calls setNoMoreData(false); any other code ends it as failed.
        if(refreshLayout.getState() == RefreshState.Loading){
            if(1000 != model.getCode()){
                refreshLayout.finishLoadMore(false);
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onGetAmountCountSuccess(BaseModel<Float> model) {
        headAdapter.getData().clear();
        // A null total falls back to 0.0f, so the header never shows an empty row.
        if(model.getData() != null){
            headAdapter.getData().add(model.getData());
        }else {
            headAdapter.getData().add(0.0f);
        }
        headAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAmountCountFailure(BaseModel<Object> model) {
        // On failure the header shows 0.0f again instead of the last total.
        headAdapter.getData().clear();
        headAdapter.getData().add(0.0f);
        headAdapter.notifyDataSetChanged();
    }
}
