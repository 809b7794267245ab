/*
 * Runs a keyword search over rush-buy entries near a location handed in through the intent and
 * shows the results in a paged list. Pull-to-refresh fetches page 1, and load-more fetches the
 * next page while the server count exceeds the rows held. The getters below supply lat, lng, city
 * and area from that location, so every request first checks that location is set. Success
 * replaces or appends rows depending on the refresh layout's state, and the first row from outside
 * the user's district is flagged once per refresh. A failed refresh swaps the list for one
 * placeholder row.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bravonor.zhizunkabao.adapter.holder.HomeChildHolder;
import com.bravonor.zhizunkabao.adapter.holder.HomeEmptyHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.LocationSuccessEvent;
import com.bravonor.zhizunkabao.model.PageEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.mvp.main.HomeChildCovenant;
import com.bravonor.zhizunkabao.mvp.main.HomeChildPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<HomeChildPresenter> implements HomeChildCovenant.View {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.edt_search)
    EditText editTextSearch;
    @BindView(R.id.img_back)
    ImageView imgBack;

    private PageEntity page;
    private VBaseAdapter emptyAdapter, listAdapter;
    private DelegateAdapter delegateAdapter;

    private LocationSuccessEvent location;
    private String typeId = "";
    /**
     * loadType is never reassigned here, so getArea always returns the district.
     */
    private int loadType = 0;
    /**
     * Set once a row outside the user's district has been flagged, and reset on each refresh so a
     * new result set gets its own flag.
     */
    private boolean isDispose = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void setTitleBar() {

    }

    public static void startSearchActivity(Context context, LocationSuccessEvent event){
        Intent intent = new Intent(context, SearchActivity.class);
        // Read back with getSerializableExtra in initView, so the event travels as a Serializable
        // extra.
        intent.putExtra("location", event);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        location = (LocationSuccessEvent) getIntent().getSerializableExtra("location");
        initRefresh();
        initListener();
    }

    private void initRefresh() {
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        mRecycler.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        // Caches up to 20 recycled views of view type 0 in the pool shared by the sub-adapters.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(manager, false);

        LinearLayoutHelper emptyHelper = new LinearLayoutHelper();
        emptyAdapter = new VBaseAdapter<>(mContext).setData(new ArrayList<>())
                .setLayout(R.layout.r_item_home_empty).setLayoutHelper(emptyHelper).setHolder(HomeEmptyHolder.class);
        // Added before listAdapter, so the placeholder row, when present, sits above the results.
        delegateAdapter.addAdapter(emptyAdapter);

        LinearLayoutHelper listHelper = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<>(mContext).setData(new ArrayList<>())
                .setLayout(R.layout.r_item_rush_buy).setLayoutHelper(listHelper).setHolder(HomeChildHolder.class);
        delegateAdapter.addAdapter(listAdapter);

        mRecycler.setAdapter(delegateAdapter);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (location == null){
                    mRefreshLayout.finishRefresh(false);
                    return;
                }
                // Whitespace-only input ends here with a toast and a failed refresh.
                if (TextUtils.isEmpty(editTextSearch.getText().toString().trim())) {
                    mRefreshLayout.finishRefresh(false);
                    showToast("请输入关键字");
                    return;
                }
                // Clears the flag so disposeData marks a row again in the fresh page 1.
                isDispose = false;
                mvpPresenter.getList(1, editTextSearch.getText().toString().trim());
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (location == null){
                    mRefreshLayout.finishLoadMore(false);
                    return;
                }
                if (TextUtils.isEmpty(editTextSearch.getText().toString().trim())) {
                    mRefreshLayout.finishLoadMore(false);
                    showToast("请输入关键字");
                    return;
                }
                // More pages exist while the server count exceeds the loaded rows. For example,
                // count 25 with 20 rows at index 2 requests page 3, while count 20 with 20 rows
                // ends paging with no-more-data.
                if (page != null && page.getCount() > (listAdapter.getData().size())) {
                    mvpPresenter.getList(page.getIndex() + 1, editTextSearch.getText().toString().trim());
                } else {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                }
            }
        });

        listAdapter.setListener(new ItemListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                PartakeRushBuyActivity.show(mContext, ((RushBuyEntity) listAdapter.getData().get(position)).getId(), true);
            }

            @Override
            public void onItemLongClick(View view, int position, Object object) {

            }
        });
    }

    /**
     * Marks at most one entity as recommended, the first whose area differs from the current
     * district, stores the district on it and changes the list in place. Example: with district A,
     * areas [A, A, B, C] flag only the B row and set isDispose, so later pages pass through
     * untouched. If every row is in A, the flag stays false and the next page is checked.
     */
    private List<RushBuyEntity> disposeData(List<RushBuyEntity> data) {
        if (isDispose) {
            return data;
        }
        String area = location.getDistrict();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getArea().equals(area)) {
                isDispose = true;
                data.get(i).setRecommend(true);
                data.get(i).setLocaArea(location.getDistrict());
                break;
            }
        }
        return data;
    }


    @Override
    protected HomeChildPresenter createPresenter() {
        return new HomeChildPresenter(this);
    }

    @Override
    public void onGetListSuccess(BaseModel<List<RushBuyEntity>> data) {
        page = data.getPage();
        // Refreshing means a new page 1, so it clears the placeholder and replaces all rows, while
        // Loading appends. In any other state only page is stored and the rows are dropped.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            if (emptyAdapter.getData().size() > 0) {
                emptyAdapter.getData().clear();
                emptyAdapter.notifyDataSetChanged();
            }

            listAdapter.getData().clear();
            listAdapter.getData().addAll(disposeData(data.getData()));
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh(200);
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            listAdapter.getData().addAll(disposeData(data.getData()));
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore(200);
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> data) {
        // Captured before the finish calls, which may move the layout out of Loading.
        boolean isLoadingMore = mRefreshLayout.getState() == RefreshState.Loading;
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(200);
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(200);
        }
        showToast(data.getMessage());
        // A failed load-more keeps the rows already shown; any other failure clears the list and
        // shows a single placeholder row carrying the district.
        if (isLoadingMore) {
            return;
        }

        emptyAdapter.getData().clear();
        emptyAdapter.getData().add(location.getDistrict());
        emptyAdapter.notifyDataSetChanged();

        listAdapter.getData().clear();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public String getLat() {
        // Concatenating with an empty string gives the string form of whatever getLat returns.
        return location.getLat() + "";
    }

    @Override
    public String getLng() {
        return location.getLng() + "";
    }

    @Override
    public String getCity() {
        return location.getCity();
    }

    @Override
    public String getArea() {
        return loadType == 0 ? location.getDistrict() : null;
    }

    @Override
    public String getType() {
        return typeId;
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_search:
                // This check is untrimmed, so whitespace passes here and is then rejected by the
                // trimmed check in the refresh listener.
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    showToast("请输入关键字");
                    return;
                }
                // Starts the refresh after 200 ms, which runs the refresh listener and so requests
                // page 1.
                mRefreshLayout.autoRefresh(200);
                break;
        }
    }
}
