/*
 * Shows the user's saved cards as a paged, searchable list with pull-to-refresh and load-more, and
 * routes taps on each row to store, payment, share or delete actions. The activity is the view
 * side of a CardBagPresenter. Refresh, load-more and search all call getCardList, and the activity
 * exposes its paging cursor and search text through getLastId and getKeyword. Results arrive in
 * the success and failure callbacks, which use the refresh layout's current state to decide
 * whether to replace or append rows. lastId and keyWord are the shared state: a refresh or a new
 * search resets lastId to "" while load-more keeps it.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.VipCardInfoEntity;
import com.bravonor.zhizunkabao.mvp.cardbag.CardBagCovenant;
import com.bravonor.zhizunkabao.mvp.cardbag.CardBagPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.utils.ProjectTools;
import com.bravonor.zhizunkabao.utils.Tools;
import com.bravonor.zhizunkabao.widget.ClearEditText;
import com.bravonor.zhizunkabao.widget.SwipeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CardBagActivity extends BaseMvpActivity<CardBagPresenter> implements CardBagCovenant.View {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    // 分页查询使用 上一条数据ID
    private String lastId = "";
    /**
     * Holds the search text. It is set only when a search is submitted and emptied by the clear
     * button, so refresh and load-more keep the last search.
     */
    private String keyWord = "";
    private CommonAdapter<VipCardInfoEntity> listAdapter;
    /**
     * Backing list for listAdapter. It is only changed in place (clear, addAll, remove) and never
     * reassigned after initRecycler, and every change is followed by notifyDataSetChanged.
     */
    private List<VipCardInfoEntity> listData;

    public static void show(BaseActivity baseActivity) {
        baseActivity.startActivity(new Intent(baseActivity, CardBagActivity.class));
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_kb));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 初始化列表
        initRecycler();
        initListener();
        // autoRefresh starts a refresh that runs the OnRefreshListener set in initListener, so
        // initListener must be called before this line.
        refreshLayout.autoRefresh();
        Tools.hideSoftKeyboard(this, searchEdit);
        // 监听搜索框
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Acts on the keyboard's send action or on an Enter key event (key code 66). event can
            // be null when the action comes from an input method, hence the null check before
            // reading its key code.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断是否按下回车((actionId==4) || (event.getKeyCode()==66))
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == 66 /* 回车键 */)) {
                    Tools.hideSoftKeyboard(CardBagActivity.this, searchEdit);
                    // 进行搜索
                    keyWord = searchEdit.getText().toString();
                    // A new search starts again from the first page. getCardList is called
                    // directly rather than through autoRefresh, so the layout is not in the
                    // Loading state and onGetCardListSuccess replaces the list instead of
                    // appending.
                    lastId = "";
                    mvpPresenter.getCardList();
                }
                // Returning false leaves the event to the editor's default handling.
                return false;
            }
        });
        // Clearing the box drops the search and reloads the first page through the normal refresh
        // path.
        searchEdit.setOnClearListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 刷新数据
                keyWord = "";
                lastId = "";
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Status 0 is set before every request. The failure callback switches to status 1
                // or 2 only when the list is empty.
                loadingLayout.setStatus(0);
                // Refresh always fetches from the first page. Load-more below keeps lastId, so the
                // next page continues after the last row already shown.
                lastId = "";
                mvpPresenter.getCardList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingLayout.setStatus(0);
                mvpPresenter.getCardList();
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry from the empty or error layout goes through a full refresh.
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initRecycler() {
        loadingLayout.setStatus(0);
        // Content is disabled during refresh and load-more, so rows cannot be tapped while
        // listData is about to be cleared or extended.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more never triggers when the first page does not fill the screen, and the footer
        // does not follow the content once loading is finished.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();

        listAdapter = new CommonAdapter<VipCardInfoEntity>(mContext, R.layout.r_item_cardbag, listData) {

            // convert runs each time a row is bound and sets all of that row's listeners again, so
            // each listener captures the current item, position and discount value.
            @Override
            protected void convert(ViewHolder holder, VipCardInfoEntity item, int position) {
                // 店铺图标
                Glide.with(mContext)
                        .load(item.getCard().getStore().getLogoImg())
                        .into((ImageView) holder.getView(R.id.iv_item_card_icon));
                holder.setText(R.id.tv_item_card_name, item.getCard().getStore().getStorename());
                ProjectTools.setCardLevel(item.getCardLevel(), (TextView) holder.getView(R.id.tv_item_card_type));
                // 佣金小于一视为没有佣金
                if ("1".equals(item.getHoldType())
                        && (int) item.getCard().getBrokerage() > 0) {
                    // The brokerage is cast to int before the test, which drops the fraction: 0.8
                    // becomes 0 and hides the label, while 12.7 shows as 佣金12%. The label also
                    // requires holdType "1".
                    holder.setText(R.id.tv_item_card_brokerage, "佣金" + (int) item.getCard().getBrokerage() + "%");
                    holder.getView(R.id.tv_item_card_brokerage).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item_share, "分享有赏");
                } else {
                    holder.getView(R.id.tv_item_card_brokerage).setVisibility(View.GONE);
                    holder.setText(R.id.tv_item_share, "分 享");
                }

                holder.setText(R.id.tv_item_card_id, item.getCard().getStoreId() + "");
                // A store typeText of "1" selects the 尊享/折 labels; any other value selects 折上/折起.
                boolean isSjCard = item.getCard().getStore().getTypeText().equals("1");
                // value is computed once per bind. The pay click below reuses it as the store's
                // discount.
                double value = ProjectTools.getCardDiscount(
                            item.getCardLevel(),
                            item.getCard().getDiscount(),
                            item.getCard().getDiscountLow(),
                            item.getCard().getDiscountMiddle(),
                            item.getCard().getDiscountHigh(),
                        position);
                // 折扣显示
                ProjectTools.cardDiscountLogic(((TextView) holder.getView(R.id.tv_item_zhekou)),
                        isSjCard?"尊享":"折上",
                        isSjCard?"折":"折起",
                            value);
                // 点击名片
                holder.getView(R.id.rl_item_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(NoDoubleClickUtils.isDoubleClick()){
                            return;
                        }
                        // A tap navigates only when closeMenu returns false; when it returns true
                        // the tap does nothing more. storeType "2" opens CardBranchActivity with
                        // the card id and level, and any other value opens StoreHomeActivity for
                        // the store id.
                        if (!SwipeView.closeMenu(view)) {
                            // 跳转到 总店/分店 首页
                            if ("2".equals(item.getCard().getStore().getStoreType())) {
                                CardBranchActivity.show(CardBagActivity.this, item.getCard().getId(), item.getCardLevel());
                            } else {
                                startActivity(StoreHomeActivity.class, new BundleBuilder()
                                        .putString("storeId", item.getCard().getStore().getId())
                                        .create());
                            }
                        }
                    }
                });
                // 点击买单
                holder.getView(R.id.tv_item_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(NoDoubleClickUtils.isDoubleClick()){
                            return;
                        }
                        if (!SwipeView.closeMenu(view)) {
                            // 总店跳转到分店列表，否则进入买单确认
                            if ("2".equals(item.getCard().getStore().getStoreType())) {
                                CardBranchActivity.show(CardBagActivity.this, item.getCard().getId(), item.getCardLevel());
                            } else {
                                // The card level and the computed discount are written onto the
                                // store object before it is passed to StorePaySureActivity. For
                                // example, a value of 8.5 is stored as the string "8.5".
                                StoreInfoEntity store = item.getCard().getStore();
                                store.setCardLevel(item.getCardLevel());
                                store.setDiscount(value + "");
                                StorePaySureActivity.show(CardBagActivity.this, "0", store);
                            }
                        }
                    }
                });
                // 点击删除侧滑菜单条目
                holder.getView(R.id.tv_usb_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(NoDoubleClickUtils.isDoubleClick()){
                            return;
                        }
                        // Delete ignores closeMenu's result and always goes ahead. It passes the
                        // position captured when the row was bound, along with the item id.
                        SwipeView.closeMenu(view);
                        mvpPresenter.deleteCard(position, item.getId());
                    }
                });
                // 点击分享
                holder.getView(R.id.tv_item_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(NoDoubleClickUtils.isDoubleClick()){
                            return;
                        }
                        if (!SwipeView.closeMenu(view)) {

                            // The card level is copied onto the card before the card is
                            // serialized. card_id carries item.getId(), not the card's own
                            // getId(), which the other clicks use.
                            item.getCard().setCardLevel(item.getCardLevel());
                            BundleBuilder bundleBuilder = new BundleBuilder();
                            bundleBuilder.putSerializable("entity", item.getCard());
                            // 卡卷ID
                            bundleBuilder.putString("card_id", item.getId());
                            Bundle extras = bundleBuilder.create();
                            startActivity(ShareCardActivity.class, extras);
                        }
                    }
                });
            }
        };
        recycler.setAdapter(listAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_bag;
    }

    @Override
    protected CardBagPresenter createPresenter() {
        return new CardBagPresenter(this);
    }

    @Override
    public void onGetCardListSuccess(BaseModel<List<VipCardInfoEntity>> listBaseModel) {
        Tools.hideSoftKeyboard(this, searchEdit);
        // Any empty or error status is cleared as soon as data arrives.
        if (loadingLayout.getStatus() != 0) {
            loadingLayout.setStatus(0);
        }
        // The layout state shows which request finished. Loading means load-more, so the page is
        // appended; any other state, including a direct search, replaces the list.
        if (refreshLayout.getState() == RefreshState.Loading) {
            // 加载下一页完成 关闭加载
            refreshLayout.finishLoadMore(true);
            listData.addAll(listBaseModel.getData());
            listAdapter.notifyDataSetChanged();
            // Both branches call setNoMoreData(false), which undoes finishLoadMoreWithNoMoreData
            // from an earlier end-of-data response.
            refreshLayout.setNoMoreData(false);
        } else {
            // 刷新完成
            refreshLayout.finishRefresh();
            listData.clear();
            listData.addAll(listBaseModel.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        }
        // 记录最后一条数据ID
        if (listData.size() > 0) {
            // The cursor becomes the id of the last row shown. After two pages of ten rows, for
            // example, it is the id of row 20. An empty list leaves lastId unchanged.
            lastId = listData.get(listData.size() - 1).getId();
        }
    }

    @Override
    public void onGetCardListFailure(BaseModel<Object> model) {
        // Code 1000 is handled as no data. A refresh or a direct search empties the list and shows
        // the empty status, and a load-more marks the end of the data.
        if (1000 == model.getCode()) {
            // 没有数据
            if (refreshLayout.getState() != RefreshState.Refreshing
                    && refreshLayout.getState() != RefreshState.Loading) {
                // A direct search found nothing, so the previous rows are removed.
                listData.clear();
                listAdapter.notifyDataSetChanged();
                loadingLayout.setStatus(1);
                loadingLayout.setEmptyText("暂无数据");
            }
            if(refreshLayout.getState() == RefreshState.Refreshing){
                refreshLayout.finishRefresh(true);
                listData.clear();
                listAdapter.notifyDataSetChanged();
                // 没有数据
                if (listData.size() <= 0) {
                    loadingLayout.setStatus(1);
                    loadingLayout.setEmptyText("暂无数据");
                }
            }
            if(refreshLayout.getState() == RefreshState.Loading){
                // 加载下一页完成 关闭加载
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Any other code ends whichever request is running as failed. The error status with
            // the server message appears only when the list is empty, so a failed load-more keeps
            // the rows already loaded.
            if(refreshLayout.getState() == RefreshState.Refreshing){
                // 刷新失败，复位状态，关闭加载
                refreshLayout.finishRefresh(false);
            }
            if(refreshLayout.getState() == RefreshState.Loading){
                // 加载下一页失败,关闭加载
                refreshLayout.finishLoadMore(false);
            }
            // 没有数据
            if (listData.size() <= 0) {
                loadingLayout.setStatus(2);
                loadingLayout.setErrorText(model.getMessage());
            }
        }
    }

    @Override
    public void onDeleteSuccess(BaseModel<Integer> integerBaseModel) {
        // A null index is ignored. An index at or beyond the list size removes nothing and shows
        // no toast.
        if (integerBaseModel.getData() != null) {
            int index = integerBaseModel.getData();
            if (listAdapter != null) {
                // 更新列表删除完成
                if (listData != null && listData.size() > index) {
                    listData.remove(index);
                    listAdapter.notifyDataSetChanged();
                    showToast(R.string.string_sccg);
                }
            }
        }
    }

    @Override
    public void onDeleteFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    /**
     * Paging cursor for the next getCardList request. It is "" after a refresh or a new search.
     */
    @Override
    public String getLastId() {
        return lastId;
    }

    /**
     * Current search text, or "" when no search is active.
     */
    @Override
    public String getKeyword() {
        return keyWord;
    }

}
