/*
 * Shows one tab of rush-buy items as a paged list with pull-to-refresh, where each row's buttons
 * depend on the item's purchase status. The fragment is created with a page type. It
 * auto-refreshes lazily once its view is prepared and visible, and the refresh/load-more listener
 * asks the presenter for page 1 or for the next page index. Presenter callbacks either replace or
 * append to listData, depending on whether the refresh layout is in the Refreshing or Loading
 * state. They also post count and dot events over EventBus and switch the LoadingLayout between
 * content, empty and error states. A pay-success event starts a new refresh on page types 1 and 2.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpLazyLoadFragment;
import com.bravonor.zhizunkabao.event.PaySuccessEvent;
import com.bravonor.zhizunkabao.event.RushBuyChangeCountEvent;
import com.bravonor.zhizunkabao.event.RushBuyDotChangeEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.PageEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuyPresenter;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushbuyCovenant;
import com.bravonor.zhizunkabao.ui.activity.OrderStoreActivity;
import com.bravonor.zhizunkabao.ui.activity.PartakeRushBuyActivity;
import com.bravonor.zhizunkabao.ui.activity.RushBuyPayActivity;
import com.bravonor.zhizunkabao.ui.activity.RushBuySureActivity;
import com.bravonor.zhizunkabao.utils.AppUtil;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.widget.HomeChildHProgressBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * mvpPresenter, mActivity, isPrepared, isVisible and mHasLoadedOnce are not declared here, so they
 * come from BaseMvpLazyLoadFragment; this class sets isPrepared and mHasLoadedOnce itself and
 * reads isVisible in lazyLoad.
 */
public class RushBuyFragment extends BaseMvpLazyLoadFragment<RushBuyPresenter> implements RushbuyCovenant.View {
    /**
     * Tab type read from the arguments in beforeSetView (0 when absent). It is returned by
     * getState, sent with count events, and checked on payment success, where only 1 and 2
     * refresh.
     */
    private int pageType;
    /**
     * Set to 0 in onUpdateBuyingReadSuccess, after the presenter reports the items as read.
     */
    private int pageRed;

    /**
     * Stores both values in the argument bundle, which Android restores when it recreates the
     * fragment, instead of passing them through a constructor.
     */
    public static RushBuyFragment getInstance(int pageType, int pageRed) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putInt("pageRed", pageRed);
        RushBuyFragment fragment = new RushBuyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Handed to listAdapter in initRecycler; the list callbacks then clear or extend this same
     * instance in place and call notifyDataSetChanged.
     */
    private List<RushBuyEntity> listData;
    private CommonAdapter<RushBuyEntity> listAdapter;
    /**
     * Paging info from the last successful response. onLoadMore compares its count with
     * listData.size() and requests index + 1; null is treated as no more data.
     */
    private PageEntity page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rush_buy;
    }


    @Override
    protected void beforeSetView() {
        // getArguments() returns null when no bundle was set, so the fragment has to be built
        // through getInstance for this line to work.
        pageType = getArguments().getInt("pageType", 0);
    }

    @Override
    protected void initView() {
        // initRecycler creates listAdapter, so it must run before setAdapter; before that the
        // field is still null.
        initRecycler();
        initListener();
        mRecycler.setAdapter(listAdapter);
        // Blocks touches on the list while a refresh or load-more runs and loads the next page
        // when the user scrolls to the end. Load-more is off while the rows don't fill the screen,
        // and the footer does not stay attached after the last page.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        // Marks the view ready, then calls lazyLoad directly, so a fragment that is already
        // visible loads without waiting for a visibility change.
        isPrepared = true;
        lazyLoad();
    }

    private void initRecycler() {
        final LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(manager);
        listData = new ArrayList<>();
        // The same row views are rebound for different items. Both action buttons lose their
        // listeners before the status switch, so a branch that sets no listener leaves the button
        // inert instead of keeping the previous item's action.
        listAdapter = new CommonAdapter<RushBuyEntity>(mActivity, R.layout.r_item_rush_buy, listData) {
            @Override
            protected void convert(final ViewHolder holder, final RushBuyEntity item, int position) {
                //商品图片
                Glide.with(getContext())
                        .load(item.getLogo())
                        .placeholder(R.color.colorBackground)
                        .error(R.color.colorBackground)
                        .into((ImageView) holder.getView(R.id.iv_item_goods_img));
                //商品名称
                holder.setText(R.id.tv_item_goods_name, item.getName());
                //商品拆价
                holder.setText(R.id.tv_item_goods_price, String.format(mContext.getResources().getString(R.string.string_only_float), item.getPrice() * item.getDiscount() / 10));
                //商品原价
                holder.setText(R.id.tv_item_goods_price_, String.format(mContext.getResources().getString(R.string.string_rmb_ds), item.getPrice()));
                ((TextView) holder.getView(R.id.tv_item_goods_price_)).getPaint().setStrikeThruText(true);
                //进度条
                ((HomeChildHProgressBar) holder.getView(R.id.p_item_progress)).setValues(item.getInventory(), item.getResidueNum());
                //可抢数量
                holder.setText(R.id.tv_item_sy, String.format(getString(R.string.string_sy_ds_j), item.getResidueNum()));
                // AppUtil.getDouble is given remaining and inventory with 2 as the third argument;
                // the result is multiplied by 100 and truncated to an int for the percent label.
                holder.setText(R.id.tv_item_syb, String.format(mContext.getResources().getString(R.string.string_bfz_int), (int) (AppUtil.getDouble(item.getResidueNum(), item.getInventory(), 2) * 100)));
                //距离
                TextView tvDistance = (TextView) holder.getView(R.id.tv_item_shop_distance);
                // Distance is an integer string in metres. Values above 1000 are shown in km with
                // one decimal, so "2500" gives "2.5km"; exactly "1000" still shows "1000m". A null
                // distance hides the view.
                if (item.getDistance() != null) {
                    tvDistance.setVisibility(View.VISIBLE);
                    if (Integer.valueOf(item.getDistance()) > 1000)
                        tvDistance.setText(String.format("%.1fkm", Integer.valueOf(item.getDistance()) / 1000.0F));
                    else
                        tvDistance.setText(item.getDistance() + "m");
                } else {
                    tvDistance.setVisibility(View.GONE);
                }
                //退款按钮
                holder.getView(R.id.tv_item_action_tuikuan).setOnClickListener(null);
                //action按钮
                holder.getView(R.id.tv_item_action_button).setOnClickListener(null);
                // Status picks the row's look and actions. 0 shows stock progress and a grab
                // button, and 1 opens the pay screen. 2 hides progress and offers reservation plus
                // a button to RushBuySureActivity. 3 greys the main button. 4 and 5 grey both
                // buttons and route the secondary one to RushBuySureActivity. Any other value
                // leaves these views as last bound.
                switch (item.getBuyingBO().getStatus()) {
                    case 0:
                        // With residueNum 0 the button shows the sold-out text and background and
                        // keeps the null listener set above, so tapping it does nothing.
                        holder.setText(R.id.tv_item_action_button, item.getResidueNum() > 0 ? "马上抢" : "已售罄");
                        holder.getView(R.id.tv_item_action_button).setBackgroundResource(item.getResidueNum() > 0 ? R.drawable.bg_mashang_qiang : R.drawable.bg_yxf);
                        holder.getView(R.id.rl_item_progress).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_item_action_tuikuan).setVisibility(View.GONE);
                        if (item.getResidueNum() > 0)
                            holder.getView(R.id.tv_item_action_button).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PartakeRushBuyActivity.show(mActivity, item.getId(), true);
                                }
                            });
                        break;
                    case 1:
                        //去支付
                        holder.getView(R.id.rl_item_progress).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_item_action_button, "去支付");
                        holder.getView(R.id.tv_item_action_button).setBackgroundResource(R.drawable.bg_mashang_qiang);
                        holder.getView(R.id.tv_item_action_tuikuan).setVisibility(View.GONE);
                        holder.getView(R.id.tv_item_action_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the whole item as a Serializable extra under "entity", so
                                // RushBuyEntity has to stay Serializable for every screen opened
                                // this way.
                                mActivity.startActivity(RushBuyPayActivity.class,
                                        new BundleBuilder()
                                                .putSerializable("entity", item)
                                                .create());
                            }
                        });
                        break;
                    case 2:
                        //进度条
                        holder.getView(R.id.rl_item_progress).setVisibility(View.GONE);
                        //核销
                        holder.setText(R.id.tv_item_action_button, "核 销");
                        holder.getView(R.id.tv_item_action_button).setBackgroundResource(R.drawable.bg_mashang_qiang);
                        //状态
                        holder.getView(R.id.tv_item_action_tuikuan).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_item_action_tuikuan).setBackgroundResource(R.drawable.bg_refund_shape);
                        //预约
                        if (StringUtils.isEmpty(item.getBuyingBO().getOrderTime())) {
                            holder.setText(R.id.tv_item_action_tuikuan, "预 约");
                            holder.setOnClickListener(R.id.tv_item_action_tuikuan, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // orderEndTime is concatenated with "" only to pass it as a
                                    // String.
                                    OrderStoreActivity.orderStartAty(mContext, item.getId(), item.getBuyingBO().getId(), item.getOrderEndTime() + "");
                                }
                            });
                        } else {
                            holder.setText(R.id.tv_item_action_tuikuan, "已预约");
                        }
                        //字体颜色
                        ((TextView) holder.getView(R.id.tv_item_action_tuikuan)).setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextBlack111));
                        holder.getView(R.id.tv_item_action_button).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mActivity.startActivity(RushBuySureActivity.class,
                                        new BundleBuilder()
                                                .putSerializable("entity", item)
                                                .create());
                            }
                        });
                        break;
                    case 3:
                        holder.getView(R.id.rl_item_progress).setVisibility(View.GONE);
                        holder.setText(R.id.tv_item_action_button, "已消费");
                        holder.getView(R.id.tv_item_action_button).setBackgroundResource(R.drawable.bg_yxf);
                        holder.getView(R.id.tv_item_action_tuikuan).setVisibility(View.GONE);
                        holder.getView(R.id.tv_item_action_button).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mActivity.startActivity(RushBuySureActivity.class,
                                        new BundleBuilder()
                                                .putSerializable("entity", item)
                                                .create());
                            }
                        });
                        break;
                    case 4:
                        //进度条
                        holder.getView(R.id.rl_item_progress).setVisibility(View.GONE);
                        holder.setText(R.id.tv_item_action_button, "核 销");
                        //状态
                        holder.getView(R.id.tv_item_action_button).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_item_action_button).setBackgroundResource(R.drawable.bg_yxf);
                        //操作
                        if (StringUtils.isEmpty(item.getBuyingBO().getOrderTime())) {
                            holder.setText(R.id.tv_item_action_tuikuan, "预 约");
                        } else {
                            holder.setText(R.id.tv_item_action_tuikuan, "已预约");
                        }
                        holder.getView(R.id.tv_item_action_tuikuan).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_item_action_tuikuan)).setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
                        holder.getView(R.id.tv_item_action_tuikuan).setBackgroundResource(R.drawable.bg_yxf);
                        holder.getView(R.id.tv_item_action_tuikuan).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mActivity.startActivity(RushBuySureActivity.class,
                                        new BundleBuilder()
                                                .putSerializable("entity", item)
                                                .create());
                            }
                        });
                        break;
                    // Binds the same views as case 4 to the same result; only the order of the
                    // background and text-colour calls differs.
                    case 5:
                        //进度条
                        holder.getView(R.id.rl_item_progress).setVisibility(View.GONE);
                        holder.setText(R.id.tv_item_action_button, "核 销");
                        //状态
                        holder.getView(R.id.tv_item_action_button).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_item_action_button).setBackgroundResource(R.drawable.bg_yxf);
                        //操作
                        if (StringUtils.isEmpty(item.getBuyingBO().getOrderTime())) {
                            holder.setText(R.id.tv_item_action_tuikuan, "预 约");
                        } else {
                            holder.setText(R.id.tv_item_action_tuikuan, "已预约");
                        }
                        holder.getView(R.id.tv_item_action_tuikuan).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_item_action_tuikuan).setBackgroundResource(R.drawable.bg_yxf);
                        ((TextView) holder.getView(R.id.tv_item_action_tuikuan)).setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
                        holder.getView(R.id.tv_item_action_tuikuan).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mActivity.startActivity(RushBuySureActivity.class,
                                        new BundleBuilder()
                                                .putSerializable("entity", item)
                                                .create());
                            }
                        });
                        break;
                    default:
                        break;
                }
                // The whole card is clickable. Statuses 0 and 1 reopen the purchase screen, and
                // every other status, including values the switch ignores, opens
                // RushBuySureActivity with the item.
                holder.getView(R.id.ll_item_goods).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {

                        if (item.getBuyingBO().getStatus() == 0 || item.getBuyingBO().getStatus() == 1) {
                            PartakeRushBuyActivity.show(mActivity, item.getId(), true);
                        } else {
                            mActivity.startActivity(RushBuySureActivity.class,
                                    new BundleBuilder()
                                            .putSerializable("entity", item)
                                            .create());
                        }
                    }
                });

            }
        };
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Status 0 is the state the list is shown in; onGetListFailure pairs 1 with the
                // empty text and 2 with the error text. It is reset here so the list, not an old
                // empty or error view, sits under the refresh header.
                if (mLoadingLayout.getStatus() != 0)
                    mLoadingLayout.setStatus(0);
                // Refresh always restarts from page 1; the layout is in the Refreshing state, so
                // onGetListSuccess replaces the list instead of appending.
                mvpPresenter.getList(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with a count of 25 and 20 rows loaded, it requests index + 1. With a
                // count of 20 and 20 rows it stops and marks no more data. A null page, for
                // instance before any success, also stops.
                if (page != null) {
                    if (page.getCount() > listData.size())
                        mvpPresenter.getList(page.getIndex() + 1);
                    else {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Returns to the content state first so the refresh header is visible, then
                // autoRefresh runs onRefresh, which reloads page 1.
                mLoadingLayout.setStatus(0);
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected RushBuyPresenter createPresenter() {
        return new RushBuyPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads at most once automatically. mHasLoadedOnce is set by both the success and the
        // failure callbacks, so later visibility changes don't reload; the user reloads by pulling
        // down or through the reload listener.
        if (!isPrepared || !isVisible || mHasLoadedOnce)
            return;
        // autoRefresh plays the header animation and calls onRefresh, which makes the actual
        // request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetListSuccess(BaseModel<List<RushBuyEntity>> model) {
        page = model.getPage();
        mHasLoadedOnce = true;
        // Every successful load, including load-more, asks the presenter to mark items read; its
        // success callback clears pageRed and posts the dot event.
        mvpPresenter.updateBuyingRead();

        if (mLoadingLayout.getStatus() != 0)
            mLoadingLayout.setStatus(0);
        // The Loading state means this response answers onLoadMore, so rows are appended. Any
        // other state is handled as a refresh, which replaces the list.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
            listData.addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        } else {
            // Only refreshes report the total, keyed by pageType, and only when the response
            // carries a page object.
            if (model.getPage() != null)
                EventBus.getDefault().post(new RushBuyChangeCountEvent(pageType, model.getPage().getCount()));
            mRefreshLayout.finishRefresh();
            listData.clear();
            listData.addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
            // Turns load-more back on after a refresh, in case an earlier
            // finishLoadMoreWithNoMoreData or setNoMoreData ended paging.
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> model) {
        // Set even on failure, so lazyLoad won't retry on its own.
        mHasLoadedOnce = true;

        // Code 1000 counts as an empty result rather than an error. A refresh clears the list,
        // posts a count of 0 and shows the empty view; a load-more ends with no more data.
        if (1000 == model.getCode()) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
                listData.clear();
                listAdapter.notifyDataSetChanged();
                if (listData.size() <= 0) {
                    EventBus.getDefault().post(new RushBuyChangeCountEvent(pageType, 0));
                    mLoadingLayout.setStatus(1);
                    mLoadingLayout.setEmptyText("暂无数据");
                }
            }
            if (mRefreshLayout.getState() == RefreshState.Loading)
                mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Any other code ends the running refresh or load-more as failed. The error view with
            // the server message replaces the list only when it is empty, so rows already shown
            // stay visible.
            if (mRefreshLayout.getState() == RefreshState.Refreshing)
                mRefreshLayout.finishRefresh(false);
            if (mRefreshLayout.getState() == RefreshState.Loading)
                mRefreshLayout.finishLoadMore(false);

            if (listData.size() <= 0) {
                mLoadingLayout.setStatus(2);
                mLoadingLayout.setErrorText(model.getMessage());
            }
        }
    }

    /**
     * Id sent to applyRefund when the refund dialog is confirmed.
     */
    private String tempRefundId;

    /**
     * Builds a confirmation dialog with a dimmed background; both buttons share
     * onRefundAlertClick, which tells them apart by the which argument.
     */
    private void showRefundDialog() {
        UIAlertDialog ad = new UIAlertDialog.DividerIOSBuilder(mActivity)
                .setTitle("退款提示")
                .setMessage("您确定要申请退款？")
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", onRefundAlertClick)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("确定", onRefundAlertClick)
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create()
                .setDimAmount(0.5f);
        ad.show();
    }

    private DialogInterface.OnClickListener onRefundAlertClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button acts; the negative button falls through with no request.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    //退款
                    mvpPresenter.applyRefund(tempRefundId);
                    break;
            }
        }
    };

    @Override
    public void onApplyRefundSuccess(BaseModel<Object> model) {
        showToast("申请成功");
        // Reloads page 1 so the refunded item's new status is shown.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onApplyRefundFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }


    @Override
    public void onUpdateBuyingReadSuccess(BaseModel<Object> model) {
        pageRed = 0;
        // Sends this tab's pageType through getState, so listeners know which tab's dot to update.
        EventBus.getDefault().post(new RushBuyDotChangeEvent(getState()));
    }

    @Override
    public void onUpdateBuyingReadFailure(BaseModel<Object> model) {
    }

    @Override
    public int getState() {
        return pageType;
    }

    /**
     * EventBus delivers this on the posting thread by default. Only page types 1 and 2 reload from
     * page 1 after a payment; other tabs ignore the event.
     */
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        if (pageType == 1 || pageType == 2) {
            mRefreshLayout.autoRefresh();
        }
    }

}
