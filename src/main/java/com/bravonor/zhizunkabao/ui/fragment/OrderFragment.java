/*
 * Shows a paged, pull-to-refresh list of order groups for one store, and each group holds its own
 * nested list of orders. The presenter reads the store id and the pay-status filter through the
 * view getters. It reports back through onGetListSuccess or onGetListFailure, and those callbacks
 * tell a refresh from a load-more by the refresh layout's current state. Loading is lazy: initView
 * marks the views as prepared, and lazyLoad starts an automatic refresh only once. beforeSetView
 * reads the arguments bundle, so the fragment needs the arguments that getInstance sets.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpLazyLoadFragment;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.OrderEntity;
import com.bravonor.zhizunkabao.model.OrderInfoEntity;
import com.bravonor.zhizunkabao.model.PageEntity;
import com.bravonor.zhizunkabao.mvp.order.OrderCovenant;
import com.bravonor.zhizunkabao.mvp.order.OrderPresenter;
import com.bravonor.zhizunkabao.ui.activity.PartakeRushBuyActivity;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseMvpLazyLoadFragment<OrderPresenter> implements OrderCovenant.View {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Backing list shared with listAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the reference must not be replaced.
     */
    private List<OrderEntity> listData;
    private CommonAdapter<OrderEntity> listAdapter;

    /**
     * Paging info from the latest successful response; it is null until the first success, which
     * makes onLoadMore stop without a request.
     */
    private PageEntity page;
    /**
     * Filter handed to the presenter; beforeSetView always overwrites this default.
     */
    private String payStatus = "";
    private int pageType;
    private String storeId = "";

    /**
     * Packs pageType and storeId into the arguments bundle, which the platform keeps across
     * fragment re-creation, instead of passing them to a constructor.
     */
    public static OrderFragment getInstance(int pageType, String storeId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putString("storeId", storeId);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void beforeSetView() {
        pageType = getArguments().getInt("pageType", 0);
        storeId = getArguments().getString("storeId", "");
        // Maps the tab type to the pay-status filter: pageType 1 gives "0" and pageType 2 gives
        // "1". Any other value, including the default 0, gives null.
        payStatus = (pageType == 1) ? "0" : ((pageType == 2) ? "1" : null);
    }

    @Override
    protected void initView() {
        initRecycler();
        initListener();

        mRecycler.setAdapter(listAdapter);
        // Set before lazyLoad so that its readiness check passes; whether loading starts still
        // depends on isVisible and mHasLoadedOnce.
        isPrepared = true;
        lazyLoad();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(layoutManager);

        listData = new ArrayList<>();
        // Outer rows are order groups; each bind builds a fresh inner adapter over that group's
        // order list.
        listAdapter = new CommonAdapter<OrderEntity>(mActivity, R.layout.r_item_order, listData) {
            @Override
            protected void convert(ViewHolder holder, OrderEntity orderEntity, int position) {
                holder.setText(R.id.tv_item_time, orderEntity.getDate());
                // Formats the group's paid and unpaid counts into the header through a string
                // resource.
                holder.setText(R.id.tv_item_count, String.format(getResources().getString(R.string.string_yf_ds_d__df_ds_d), orderEntity.getPayCount(), orderEntity.getNotPayCount()));

                // The inner RecyclerView is recycled with its row, so its layout manager and
                // adapter are set again on every bind.
                final RecyclerView recyclerView = holder.getView(R.id.rv_item_orders);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                final CommonAdapter<OrderInfoEntity> commonAdapter = new CommonAdapter<OrderInfoEntity>(mActivity, R.layout.r_item_order_info, orderEntity.getOrderList()) {
                    @Override
                    protected void convert(ViewHolder holder, final OrderInfoEntity orderInfoEntity, int position) {
                        // The avatar is cropped to a circle by GlideCircleTransform; the
                        // background colour is used both as the placeholder and on load error.
                        Glide.with(getContext()).load(orderInfoEntity.getHeadImgUrl()).placeholder(R.color.colorBackground).error(R.color.colorBackground).centerCrop().transform(new GlideCircleTransform(mActivity)).into((ImageView) holder.getView(R.id.iv_item_user_iocn));
                        holder.setText(R.id.tv_item_user_name, orderInfoEntity.getNickName());

                        holder.setText(R.id.tv_item_user_name, orderInfoEntity.getNickName());
                        Glide.with(getContext()).load(orderInfoEntity.getBuyingOrderBO().getGoodsLogo()).placeholder(R.color.colorBackground).error(R.color.colorBackground).centerCrop().into((ImageView) holder.getView(R.id.iv_item_goods_img));
                        holder.setText(R.id.tv_item_goods_name, orderInfoEntity.getBuyingOrderBO().getGoodsName());
                        TextView textView = holder.getView(R.id.tv_item_status);
                        // Pay status codes 0 to 3 each get their own label; other codes set no
                        // text here.
                        switch (orderInfoEntity.getBuyingOrderBO().getPayStatus()) {
                            case 0:
                                textView.setText("待付款");
                                break;
                            case 1:
                                textView.setText("已付款");
                                break;
                            case 2:
                                textView.setText("已退款");
                                break;
                            case 3:
                                textView.setText("退款中");
                                break;
                        }
                        holder.setText(R.id.tv_item_goods_price, String.format(getResources().getString(R.string.string_qgj_ds_rmb_), orderInfoEntity.getBuyingOrderBO().getSellingPrinc()));
                        holder.setText(R.id.tv_item_order_time, orderInfoEntity.getBuyingOrderBO().getCreateTime());

                        // The flag view is shown only when orderType is the string "1"; any other
                        // value, including null, hides it.
                        holder.getView(R.id.stv_item_flag).setVisibility("1".equals(orderInfoEntity.getOrderType()) ? View.VISIBLE : View.GONE);

                        // Tapping the goods image opens PartakeRushBuyActivity for this item's
                        // goods id; the final parameter lets the listener read the bound entity.
                        holder.getView(R.id.iv_item_goods_img).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                PartakeRushBuyActivity.show(mActivity, orderInfoEntity.getBuyingOrderBO().getGoodsId(), true);
                            }
                        });
                    }
                };
                recyclerView.setAdapter(commonAdapter);
            }
        };
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, and onGetListSuccess then replaces listData
                // because the layout is not in the loading state.
                mvpPresenter.getList(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops when no page is known yet or when the loaded rows already reach the server
                // count. For example, a count of 25 with 20 rows requests page index+1, while a
                // count of 20 with 20 rows shows no-more-data.
                if (page == null || page.getCount() <= listData.size()) {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                mvpPresenter.getList(page.getIndex() + 1);
            }
        });

        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry from the error view goes through autoRefresh, so the normal onRefresh
                // path issues the request.
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the views are prepared, the fragment is visible and nothing has loaded
        // yet. Success and failure both set mHasLoadedOnce, so later visibility changes do not
        // reload.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetListSuccess(BaseModel<List<OrderEntity>> model) {
        // Replaced on every success, so onLoadMore compares against the latest count and index.
        page = model.getPage();
        mHasLoadedOnce = true;
        // 0: content shown
        if (mLoadingLayout.getStatus() != 0) {
            mLoadingLayout.setStatus(0);
        }
        // A Loading state means this response answers onLoadMore, so the rows are appended;
        // otherwise it answers a refresh and replaces the list. Both paths reset no-more-data so
        // that further paging stays possible.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            listData.addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mRefreshLayout.finishRefresh();
            listData.clear();
            listData.addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> model) {
        mHasLoadedOnce = true;
        // A code other than 1000 finishes the pending action as failed. The error view is shown
        // only when no rows are on screen, so rows already loaded stay visible.
        if (1000 != model.getCode()) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing)
                mRefreshLayout.finishRefresh(false);
            if (mRefreshLayout.getState() == RefreshState.Loading)
                mRefreshLayout.finishLoadMore(false);

            if (listData.size() <= 0) {
                // 2: error view
                mLoadingLayout.setStatus(2);
                mLoadingLayout.setErrorText(model.getMessage());
            }
        } else {
            // With code 1000, a refresh ends successfully with the list cleared and the empty view
            // shown, and a load-more ends with no-more-data set.
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
                listData.clear();
                listAdapter.notifyDataSetChanged();
                if (listData.size() <= 0) {
                    // 1: empty view
                    mLoadingLayout.setStatus(1);
                    mLoadingLayout.setEmptyText("暂无订单");
                }
            }
            if (mRefreshLayout.getState() == RefreshState.Loading)
                mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Store id from the arguments, exposed through the OrderCovenant view contract.
     */
    @Override
    public String getStoreId() {
        return storeId;
    }

    /**
     * Returns null for page types other than 1 and 2, as set in beforeSetView.
     */
    @Override
    public String getPayStatus() {
        return payStatus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_load_refresh_layout;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }
}
