/*
 * Shows one tab of a location-based list of RushBuyEntity items, filtered by the typeId given to
 * getInstance. The tab loads only once it is visible and a location has arrived by event. One
 * RecyclerView stacks three adapters: a placeholder row, a district tip row and the item list.
 * Refresh asks the presenter for page 1 and load-more asks for the next page, while the getters
 * below supply lat, lng, city, area and type through the view interface. Results return to
 * onGetListSuccess or onGetListFailure, which use the refresh layout's state to tell a first page
 * from a later one; a code 1000 on a district request triggers one retry without the district.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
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
import com.bravonor.zhizunkabao.adapter.holder.HomeTipsHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpLazyLoadFragment;
import com.bravonor.zhizunkabao.event.HomeChangeAreaEvent;
import com.bravonor.zhizunkabao.event.LocationSuccessEvent;
import com.bravonor.zhizunkabao.event.ShowRushHomeEvent;
import com.bravonor.zhizunkabao.model.PageEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.mvp.main.HomeChildCovenant;
import com.bravonor.zhizunkabao.mvp.main.HomeChildPresenter;
import com.bravonor.zhizunkabao.ui.activity.PartakeRushBuyActivity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChildFragment extends BaseMvpLazyLoadFragment<HomeChildPresenter> implements HomeChildCovenant.View {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Holds the three adapters in the order they are added, so rows appear as placeholder, then
     * tip, then list.
     */
    private DelegateAdapter delegateAdapter;
    private VBaseAdapter emptyAdapter;
    private VBaseAdapter tipsAdapter;
    private VBaseAdapter listAdapter;

    /**
     * Paging info from the last successful response. It is null until then, and load-more treats
     * null as no more data.
     */
    private PageEntity page;
    private String typeId = "";
    /**
     * In mode 0, getArea returns the district. In any other mode it returns null. Location and
     * area events reset the mode to 0.
     */
    private int loadType;

    /**
     * A private copy made from the first location event. It stays null until then, and refresh,
     * load-more and lazyLoad all check it first.
     */
    private LocationSuccessEvent location;
    //是否加载过数据，定位数据，非定位数据
    private boolean isDispose = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    @Override
    protected void initView() {
        // getInstance always puts "typeId" in the arguments, and the "" default covers a missing
        // key.
        typeId = getArguments().getString("typeId", "");
        // initRefresh must run before initListener, because initListener sets a listener on
        // listAdapter, which initRefresh creates.
        initRefresh();
        initListener();
        // Marking the view as prepared lets lazyLoad go ahead if the tab is already visible.
        isPrepared = true;
        lazyLoad();
    }

    private void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a location there is nothing to query, so the pull ends as failed.
                if (location == null) {
                    mRefreshLayout.finishRefresh(false);
                    return;
                }
                // Resetting isDispose lets disposeData mark a recommended item again in the fresh
                // first page.
                isDispose = false;
                mvpPresenter.getList(1, "");
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (location == null) {
                    mRefreshLayout.finishLoadMore(false);
                    return;
                }
                // Paging stops once the loaded rows reach the count reported by page. For example,
                // count 25 with 25 rows shown ends paging, while 20 rows asks for page index + 1.
                if (page == null || page.getCount() <= listAdapter.getData().size()){
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                mvpPresenter.getList(page.getIndex() + 1, "");
            }
        });

        listAdapter.setListener(new ItemListener() {
            @Override
            public void onItemClick(View v, int pos, Object item) {
                // pos indexes listAdapter's own data, which holds only RushBuyEntity items.
                PartakeRushBuyActivity.show(mActivity, ((RushBuyEntity) listAdapter.getData().get(pos)).getId(), true);
            }

            @Override
            public void onItemLongClick(View v, int pos, Object item) {

            }
        });

    }

    private void initRefresh() {
        // Content is disabled while refreshing or loading, so taps cannot land on rows that are
        // about to be replaced.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Auto load-more is on, but it does not fire when the list is shorter than the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mActivity);
        mRecycler.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        // Up to 20 recycled views of view type 0 are kept in the pool.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);

        LayoutHelper helper = new LinearLayoutHelper();
        // emptyAdapter and tipsAdapter start empty and render no rows until a district string is
        // added to them.
        emptyAdapter = new VBaseAdapter<String>(mActivity)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_home_empty)
                .setLayoutHelper(helper)
                .setHolder(HomeEmptyHolder.class);
        delegateAdapter.addAdapter(emptyAdapter);

        LayoutHelper tipHelper = new LinearLayoutHelper();
        tipsAdapter = new VBaseAdapter<String>(mActivity)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_home_tips)
                .setLayoutHelper(tipHelper)
                .setHolder(HomeTipsHolder.class);
        delegateAdapter.addAdapter(tipsAdapter);

        LayoutHelper itemHelper = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<RushBuyEntity>(mActivity)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_rush_buy)
                .setLayoutHelper(itemHelper)
                .setHolder(HomeChildHolder.class);
        delegateAdapter.addAdapter(listAdapter);

        mRecycler.setAdapter(delegateAdapter);

    }

    @Override
    protected void lazyLoad() {
        // Proceeds only when the view is prepared and visible, nothing has loaded since the last
        // reset, and a location is known. Each event handler clears mHasLoadedOnce before calling
        // this, which forces a new load.
        if (!isPrepared || !isVisible) {
            return;
        }
        //防止多次加载数据
        if (mHasLoadedOnce) {
            return;
        }
        if (location == null) {
            return;
        }
        // autoRefresh fires the OnRefreshListener above, and that listener makes the request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected HomeChildPresenter createPresenter() {
        return new HomeChildPresenter(this);
    }

    public static HomeChildFragment getInstance(String typeId) {
        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(new BundleBuilder().putString("typeId", typeId).create());
        return fragment;
    }

    @Override
    public void onGetListSuccess(BaseModel<List<RushBuyEntity>> response) {
        // Set on every response, so another lazyLoad call does not fetch again until an event
        // resets it.
        mHasLoadedOnce = true;
        page = response.getPage();
        //如果第一次显示为空，则清空数据
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
           if (emptyAdapter.getData().size() > 0) {
               emptyAdapter.getData().clear();
               emptyAdapter.notifyDataSetChanged();
            }
            // The tip row is emptied for a district result (mode 0). For a result from the retry
            // without a district, it is refilled with the district name.
            if (loadType == 0 && tipsAdapter.getData().size() > 0) {
                tipsAdapter.getData().clear();
                tipsAdapter.notifyDataSetChanged();
            }
            if (loadType != 0) {
                tipsAdapter.getData().clear();
                tipsAdapter.getData().add(location.getDistrict());
                tipsAdapter.notifyDataSetChanged();
            }
            listAdapter.getData().clear();
            // disposeData runs on each page until it has marked one item.
            listAdapter.getData().addAll(disposeData(response.getData()));
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh(true);

        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            listAdapter.getData().addAll(disposeData(response.getData()));
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> response) {
        mHasLoadedOnce = true;
        //首页数据
        if (1000 == response.getCode()) {
            if (loadType == 0) {
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    //更换模式，继续加载
                    loadType = 1;
                    mvpPresenter.getList(1, "");
                } else {
                    // During load-more, the same code just ends paging.
                    mRefreshLayout.finishLoadMore(true);
                    mRefreshLayout.setNoMoreData(true);
                }
            } else {
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    // Code 1000 again after the retry: the placeholder row shows the district,
                    // tips and list are emptied, and both gestures stay off until a location or
                    // area event turns them back on.
                    mRefreshLayout.finishRefresh(true);
                    //数据的处理，一开始加载
                    emptyAdapter.getData().clear();
                    emptyAdapter.getData().add(location.getDistrict());
                    emptyAdapter.notifyDataSetChanged();
                    tipsAdapter.getData().clear();
                    tipsAdapter.notifyDataSetChanged();
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.finishLoadMore(true);
                    mRefreshLayout.setNoMoreData(true);
                }
            }
        } else {
            // Any other code ends whichever gesture is running as failed and keeps the rows
            // already shown.
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(false);
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * 将第一条不属于当前地区的数据标记为推荐，并记录当前地区；只处理一次
     */
    private List<RushBuyEntity> disposeData(List<RushBuyEntity> data) {
        // Once an item is marked, later pages pass through unchanged until a refresh resets
        // isDispose.
        if (isDispose) {
            return data;
        }
        String area = location.getDistrict();
        // Marks only the first item whose area differs from the district. For example, district
        // "X" with areas X, X, Y, Z marks index 2. If every item matches, nothing is marked and
        // the next page is checked too.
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
    public String getLat() {
        // Prefixing "" turns the coordinate into its string form.
        return "" + location.getLat();
    }

    @Override
    public String getLng() {
        return "" + location.getLng();
    }

    @Override
    public String getCity() {
        return location.getCity();
    }

    @Override
    public String getArea() {
        // Returns the district only in mode 0, and null during the retry mode.
        return loadType == 0 ? location.getDistrict() : null;
    }

    @Override
    public String getType() {
        return typeId;
    }

    /**
     * 定位成功的时候，回显首页
     */
    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent event) {
        // The event is copied into a new object, so later area changes edit this fragment's copy
        // and not the posted event.
        location = new LocationSuccessEvent();
        location.setProvince(event.getProvince());
        location.setCity(event.getCity());
        location.setDistrict(event.getDistrict());
        location.setLat(event.getLat());
        location.setLng(event.getLng());
        loadType = 0;

        // Turns back on the gestures that a failed retry may have switched off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        // Clearing mHasLoadedOnce lets lazyLoad fetch again with the new location in district
        // mode.
        mHasLoadedOnce = false;
        lazyLoad();
    }

    /**
     * Runs on the main thread and is ignored until a location exists. It keeps the current
     * coordinates, swaps province, city and district, removes any placeholder row and restarts
     * loading in district mode.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeChangeAreaEventEvent(HomeChangeAreaEvent event) {
        if (location == null) {
            return;
        }
        if (emptyAdapter.getData().size() > 0) {
            emptyAdapter.getData().clear();
            emptyAdapter.notifyDataSetChanged();
        }
        //切换地区
        location.setProvince(event.getProvince());
        location.setCity(event.getCity());
        location.setDistrict(event.getDistrict());
        loadType = 0;

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        mHasLoadedOnce = false;
        lazyLoad();
    }

    @Subscribe
    public void onShowRushHomeEvent(ShowRushHomeEvent event) {
        // Forces a reload with the current location and mode.
        if (location == null) {
            return;
        }
        mHasLoadedOnce = false;
        lazyLoad();
    }

}
