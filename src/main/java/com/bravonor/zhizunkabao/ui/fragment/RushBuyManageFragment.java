/*
 * Shows one tab of a store's rush-buy goods as a paged, pull-to-refresh list and offers per-item
 * actions that depend on each item's status. getInstance packs pageType, storeId and pageRed into
 * the arguments and beforeSetView reads them back. initView builds the adapter, wires the refresh
 * listeners and calls lazyLoad, whose autoRefresh reaches onRefresh and the presenter's getList.
 * The presenter answers through the on…Success and on…Failure callbacks, which fill or trim
 * listData, the one list the adapter draws from, and drive the refresh and loading layouts.
 * RushbuyGoodsChangeEvent posts make other instances, told apart by pageType, refresh after items
 * change.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpLazyLoadFragment;
import com.bravonor.zhizunkabao.event.RushBuyManageRedChangeEvent;
import com.bravonor.zhizunkabao.event.RushbuyGoodsChangeEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.PageEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuyManageListPresenter;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushbuyManageListCovenant;
import com.bravonor.zhizunkabao.ui.activity.RushBuyGoodsEditActivity;
import com.bravonor.zhizunkabao.ui.activity.RushbuyUserPartActivity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the RushbuyManageListCovenant.View callbacks; mvpPresenter, mActivity, isPrepared,
 * isVisible and mHasLoadedOnce are inherited rather than declared here.
 */
public class RushBuyManageFragment extends BaseMvpLazyLoadFragment<RushBuyManageListPresenter>
        implements RushbuyManageListCovenant.View {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Paging info from the last successful response; it stays null until a load succeeds, and
     * while it is null onLoadMore requests nothing.
     */
    private PageEntity page;
    /**
     * Selects this instance's tab: 1 makes deletion call cancel instead of delete, and the value
     * decides which change events refresh this list and what updateRed is sent.
     */
    private int pageType;
    private String storeId;
    private List<RushBuyEntity> listData;
    private CommonAdapter<RushBuyEntity> listAdapter;
    /**
     * While positive, every successful list load calls updateRed; onUpdateRedSuccess sets it back
     * to 0.
     */
    private int pageRed;

    /**
     * Create instances only through this factory, since beforeSetView reads exactly these three
     * argument keys.
     */
    public static RushBuyManageFragment getInstance(int pageType, String storeId, int pageRed) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putString("storeId", storeId);
        bundle.putInt("pageRed", pageRed);
        RushBuyManageFragment fragment = new RushBuyManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void beforeSetView() {
        // Missing keys fall back to 0, 0 and an empty storeId.
        pageType = getArguments().getInt("pageType", 0);
        pageRed = getArguments().getInt("pageRed", 0);
        storeId = getArguments().getString("storeId", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rush_buy;
    }

    @Override
    protected void initView() {
        initRecycler();
        initListener();
        // The adapter exists only after initRecycler, and isPrepared must be true before lazyLoad,
        // which returns early otherwise.
        mRecycler.setAdapter(listAdapter);
        isPrepared = true;
        lazyLoad();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(manager);
        listData = new ArrayList<>();
        listAdapter = new CommonAdapter<RushBuyEntity>(mActivity, R.layout.r_item_rush_buy_manage, listData) {
            @Override
            protected void convert(ViewHolder holder, final RushBuyEntity item, final int position) {
                // The start time is read by Date as epoch milliseconds and shown down to the
                // second.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(item.getStartTime());
                // The logo may hold several comma-separated URLs and only the first is loaded, so
                // "a.jpg,b.jpg" loads a.jpg; a logo made only of commas splits to an empty array
                // and gets the background color.
                if (!TextUtils.isEmpty(item.getLogo()) && item.getLogo().split(",").length > 0) {
                    Glide.with(RushBuyManageFragment.this.getContext()).load(item.getLogo().split(",")[0]).into((ImageView) holder.getView(R.id.iv_item_goods_icon));
                } else {
                    ((ImageView) holder.getView(R.id.iv_item_goods_icon)).setImageResource(R.color.colorBackground);
                }
                holder.setText(R.id.tv_item_goods_name, item.getName());
                // The rush price is the store price scaled by discount tenths, e.g. price 100 with
                // discount 8 gives 100 * 8 / 10f = 80.0.
                holder.setText(R.id.tv_item_rush_price, "抢购价¥" + item.getPrice() * item.getDiscount() / 10f);
                holder.setText(R.id.tv_item_store_price, "门店价¥" + item.getPrice());
                holder.setText(R.id.tv_item_goods_stock, "库存" + item.getInventory());
                holder.setText(R.id.tv_item_rush_time, "抢购时间：" + format.format(date));
                // Both counters come from the nested getBuyingBO() object and are appended to ""
                // to turn them into text.
                holder.setText(R.id.tv_item_yqjs, item.getBuyingBO().getHaveNumber() + "");
                holder.setText(R.id.tv_item_cyrs, item.getBuyingBO().getParticipationPersonNum() + "");
                holder.getView(R.id.ll_item_action_container).setVisibility(View.VISIBLE);
                // Both info areas open RushbuyUserPartActivity for this goods id, with type 0 here
                // and type 1 for the can yu area.
                holder.getView(R.id.rl_item_yi_qiang_info).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        mActivity.startActivity(RushbuyUserPartActivity.class, new BundleBuilder().putString("goodsId", item.getId()).putInt("type", 0).create());
                    }
                });
                holder.getView(R.id.rl_item_can_yu_info).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        mActivity.startActivity(RushbuyUserPartActivity.class, new BundleBuilder().putString("goodsId", item.getId()).putInt("type", 1).create());
                    }
                });
                holder.getView(R.id.tv_item_copy_grounding).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Copy grounding hands the editor the result of item.copy(), while bian ji
                        // and cong xin fa bu hand over the row's own item.
                        RushBuyEntity entity = item.copy();
                        mActivity.startActivity(RushBuyGoodsEditActivity.class, new BundleBuilder().putString("storeId", storeId).putSerializable("rushBuyInfo", entity).create());
                    }
                });
                holder.getView(R.id.tv_item_shan_chu).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Goes through the confirmation dialog first; the position captured at
                        // bind time travels to the presenter and comes back in the response code.
                        deleteItem(item.getId(), position);
                    }
                });
                holder.getView(R.id.tv_item_bian_ji).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        mActivity.startActivity(RushBuyGoodsEditActivity.class, new BundleBuilder().putString("storeId", storeId).putSerializable("rushBuyInfo", item).create());
                    }
                });
                holder.getView(R.id.tv_item_xia_jia).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Xia jia goes straight to the presenter with no confirmation;
                        // onXiaJiaSuccess then removes the row.
                        mvpPresenter.xiaJia(item.getId(), position);
                    }
                });
                holder.getView(R.id.tv_item_cong_xin_fa_bu).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        mActivity.startActivity(RushBuyGoodsEditActivity.class, new BundleBuilder().putString("storeId", storeId).putSerializable("rushBuyInfo", item).create());
                    }
                });
                // Status picks the label and the visible actions, and each branch sets every
                // toggled view because rows are reused: 0 shows counts and xia jia, 1 counts, copy
                // grounding and shan chu, 2 shan chu and bian ji, 3 shan chu and xia jia, 4 only
                // cong xin fa bu.
                if (item.getStatus() == 0) {
                    holder.setText(R.id.tv_item_goods_state, "抢购中");
                    holder.getView(R.id.ll_item_count_container).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_copy_grounding).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_shan_chu).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_bian_ji).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_xia_jia).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_cong_xin_fa_bu).setVisibility(View.GONE);
                } else if (item.getStatus() == 1) {
                    holder.setText(R.id.tv_item_goods_state, "已结束");
                    holder.getView(R.id.ll_item_count_container).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_copy_grounding).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_shan_chu).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_bian_ji).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_xia_jia).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_cong_xin_fa_bu).setVisibility(View.GONE);
                } else if (item.getStatus() == 2) {
                    holder.setText(R.id.tv_item_goods_state, "待审核");
                    holder.getView(R.id.ll_item_count_container).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_copy_grounding).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_shan_chu).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_bian_ji).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_xia_jia).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_cong_xin_fa_bu).setVisibility(View.GONE);
                } else if (item.getStatus() == 3) {
                    holder.setText(R.id.tv_item_goods_state, "已通过");
                    holder.getView(R.id.ll_item_count_container).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_copy_grounding).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_shan_chu).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_bian_ji).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_xia_jia).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item_cong_xin_fa_bu).setVisibility(View.GONE);
                } else if (item.getStatus() == 4) {
                    holder.setText(R.id.tv_item_goods_state, "已拒绝");
                    holder.getView(R.id.ll_item_count_container).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_copy_grounding).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_shan_chu).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_bian_ji).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_xia_jia).setVisibility(View.GONE);
                    holder.getView(R.id.tv_item_cong_xin_fa_bu).setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private void deleteItem(final String id, final int position) {
        // The positive button only closes the dialog; the negative button runs the removal.
        new CircleDialog.Builder().setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setText("确定删除?")
                .setTitle("提示")
                .setPositive("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setNegative("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pageType 1 calls cancel and every other page calls delete; both success
                        // callbacks end in deleteLogic.
                        if (pageType == 1) {
                            mvpPresenter.cancel(id, position);
                        } else {
                            mvpPresenter.delete(id, position);
                        }
                    }
                })
                .show(getFragmentManager());
    }

    private void initListener() {
        // Content is disabled while refreshing or loading, so rows cannot be tapped while listData
        // is being replaced or extended.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off when the rows do not fill the screen, and the footer does not follow
        // the content after loading finishes.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets any earlier Empty or Error state so the list shows during the refresh; a
                // refresh always asks for page 1.
                if (mLoadingLayout.getStatus() != LoadingLayout.Success)
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                mvpPresenter.getList(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With count 25 and 20 rows loaded, page index + 1 is requested; when page is null
                // or every row is loaded, load-more ends and is marked as having no more data.
                if (page != null && page.getCount() > listData.size()) {
                    mvpPresenter.getList(page.getIndex() + 1);
                } else {
                    refreshlayout.finishLoadMore(true);
                    refreshlayout.setNoMoreData(true);
                }
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Clears the error view and starts autoRefresh, which runs onRefresh above.
                mLoadingLayout.setStatus(LoadingLayout.Success);
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onGetListSuccess(BaseModel<List<RushBuyEntity>> response) {
        // Saved first so the next onLoadMore uses this response's index and count.
        page = response.getPage();
        // The red flag's id is derived from pageType, e.g. pageType 3 sends "1" and pageType 2
        // sends "0".
        if (pageRed > 0) mvpPresenter.updateRed((pageType - 2) + "");
        // Once set, lazyLoad no longer refreshes when the fragment becomes visible again.
        mHasLoadedOnce = true;
        if (mLoadingLayout.getStatus() != LoadingLayout.Success)
            mLoadingLayout.setStatus(LoadingLayout.Success);
        // A Loading state means this answers onLoadMore, so rows are appended; otherwise the
        // response replaces the list. setNoMoreData(false) re-enables load-more after an earlier
        // no-more mark.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            listData.addAll(response.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRefreshLayout.finishRefresh(true);
            listData.clear();
            listData.addAll(response.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> response) {
        mHasLoadedOnce = true;
        // Code 1000 takes the empty path: during a refresh the list is cleared and the empty text
        // shown, and during load-more loading ends with no more data.
        if (1000 == response.getCode()) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
                listData.clear();
                listAdapter.notifyDataSetChanged();
                if (listData.size() <= 0) {
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                    mLoadingLayout.setEmptyText("暂无数据");
                }
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Any other code finishes the running refresh or load-more as failed; the error view
            // replaces the list only when there are no rows, so rows already loaded stay on
            // screen.
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(false);
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore(false);
                mRefreshLayout.finishLoadMore(false);
            }
            if (listData.size() <= 0) {
                mLoadingLayout.setStatus(LoadingLayout.Error);
                mLoadingLayout.setErrorText(response.getMessage());
            }
        }
    }

    // the response code carries the list position of the affected item
    private void deleteLogic(BaseModel<String> response, int type) {
        // The response code is checked against the size before removal, so a code past the end
        // removes nothing; with 3 rows, code 2 removes the third. The event is posted with this
        // page's pageType, which keeps this page from refreshing itself.
        showToast(response.getMessage());
        if (listData.size() > response.getCode()) {
            EventBus.getDefault().post(new RushbuyGoodsChangeEvent(pageType, type));
            listData.remove(response.getCode());
            listAdapter.notifyDataSetChanged();
        }
        // Runs even when nothing was removed, so an already empty list also shows the empty state.
        if (listData.size() <= 0) {
            mLoadingLayout.setStatus(LoadingLayout.Empty);
            mLoadingLayout.setEmptyText("暂无数据");
        }
    }

    @Override
    public void onDeleteSuccess(BaseModel<String> response) {
        // Both delete and cancel pass type 2, which onRushbuyGoodsChangeEvent answers by
        // refreshing pages 0, 2 and 3 other than this one.
        deleteLogic(response, 2);
    }

    @Override
    public void onDeleteFailure(BaseModel<Object> response) {
        showToast(response.getMessage());
    }

    @Override
    public void onCancelSuccess(BaseModel<String> response) {
        deleteLogic(response, 2);
    }

    @Override
    public void onCancelFailure(BaseModel<Object> response) {
        showToast(response.getMessage());
    }

    @Override
    public void onXiaJiaSuccess(BaseModel<String> response) {
        showToast(response.getMessage());
        // Same removal as deleteLogic with a fixed type of 2, again using the response code as the
        // row index.
        if (listData.size() > response.getCode()) {
            EventBus.getDefault().post(new RushbuyGoodsChangeEvent(pageType, 2));
            listData.remove(response.getCode());
            listAdapter.notifyDataSetChanged();
        }
        if (listData.size() <= 0) {
            mLoadingLayout.setStatus(LoadingLayout.Empty);
            mLoadingLayout.setEmptyText("暂无数据");
        }
    }

    @Override
    public void onXiaJiaFailure(BaseModel<Object> response) {
        showToast(response.getMessage());
    }

    @Override
    public void onUpdateRedSuccess(BaseModel<Object> response) {
        // Resetting pageRed stops further updateRed calls from onGetListSuccess; the change event
        // refreshes the other pages 0, 2 and 3, and the red-change event carries this pageType.
        pageRed = 0;
        EventBus.getDefault().post(new RushbuyGoodsChangeEvent(pageType, 2));
        EventBus.getDefault().post(new RushBuyManageRedChangeEvent(pageType));
    }

    @Override
    public void onUpdateRedFailure(BaseModel<Object> response) {

    }

    @Subscribe
    public void onRushbuyGoodsChangeEvent(RushbuyGoodsChangeEvent event) {
        // Events with pageIndex -1 refresh by type: type 0 only pageType 2, type 1 pageType 2 and
        // 3. Other events of type 2 or 3 refresh pages 0, 2 and 3 except the one matching
        // pageIndex, so (3, 2) refreshes pages 0 and 2; pageType 1 never refreshes from these.
        if (event.getPageIndex() == -1) {
            if (event.getType() == 0 && pageType == 2) {
                mRefreshLayout.autoRefresh();
            } else if (event.getType() == 1) {
                if (pageType == 2 || pageType == 3) mRefreshLayout.autoRefresh();
            }
        } else {
            if (event.getType() == 2 || event.getType() == 3) {
                if (pageType == 0 || pageType == 2 || pageType == 3) {
                    if (pageType != event.getPageIndex()) mRefreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public String getStoreId() {
        return storeId;
    }

    @Override
    public int getState() {
        return pageType;
    }

    @Override
    protected void lazyLoad() {
        // Refreshes only once the view is prepared, the fragment is visible and no load has
        // finished yet, so only the first visible moment after initView starts a load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected RushBuyManageListPresenter createPresenter() {
        // The presenter gets this fragment as its view and reports back through the callbacks
        // above.
        return new RushBuyManageListPresenter(this);
    }
}
