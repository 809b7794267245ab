/*
 * Lists the user's trade records in a paged, pull-to-refresh list under a total-amount header, and
 * opens TradeDetailsActivity for a tapped record. A refresh resets the paging cursor lastId and
 * asks the presenter for both the total and the first page, while load-more asks for the page
 * after lastId. The presenter answers through the View callbacks. These check the refresh layout's
 * current state to tell a refresh from a load-more, then replace or extend listData and move
 * lastId to the last record's id.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.TradeRecodeEntity;
import com.bravonor.zhizunkabao.mvp.store.TradeRecodeCovenant;
import com.bravonor.zhizunkabao.mvp.store.TradeRecodePresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TradeRecodeActivity extends BaseMvpActivity<TradeRecodePresenter> implements TradeRecodeCovenant.View {
    @BindView(R.id.tv_total_trade_amount)
    TextView mTvTotalTradeAmount;

    private CommonAdapter<TradeRecodeEntity> listAdapter;
    /**
     * This is the same list the adapter holds, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<TradeRecodeEntity> listData;

    // 加载列表要用到的值
    private String lastId = "";
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("交易记录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        refreshLayout.setDisableContentWhenLoading(true);  //是否在加载的时候禁止列表的操作
        refreshLayout.setDisableContentWhenRefresh(true); // 是否在刷新的时候禁止列表的操作
        refreshLayout.setEnableAutoLoadMore(true);  // 是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false); // 当内容不满一页时，是否可以上拉加载更多
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false); // 全部加载结束之后Footer是否跟随内容
        initRecycler();
        // autoRefresh fires the OnRefreshListener registered in initRecycler, so initRecycler must
        // run first for the first page to load.
        refreshLayout.autoRefresh();
    }

    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新时从第一页开始加载
                lastId = "";
                mvpPresenter.getAmountCount();
                // The total and the list are requested together, and their replies arrive
                // separately through the onGetAmountCount and onGetList callbacks.
                mvpPresenter.getList(lastId);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mvpPresenter.getList(lastId);
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        listAdapter = new CommonAdapter<TradeRecodeEntity>(mContext, R.layout.r_item_trade_recode, listData) {
            @Override
            protected void convert(ViewHolder holder, TradeRecodeEntity tradeRecodeEntity, int position) {
                LogUtils.e("convert");
                // Each row shows the store name and the paid amount, and the "" prefix turns the
                // amount into a String for setText.
                holder.setText(R.id.tv_item_description, "付款："+tradeRecodeEntity.getReceiptStore().getStorename());
                holder.setText(R.id.tv_item_title, ""+tradeRecodeEntity.getTranAmount());

            }
        };
        mRecycler.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores a tap that comes too soon after another, so the details screen is not
                // opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Passes the record itself under the "entity" key that TradeDetailsActivity reads
                // back; listData.get(position) relies on the adapter showing listData in order.
                startActivity(TradeDetailsActivity.class, new BundleBuilder()
                        .putSerializable("entity", (Serializable) listData.get(position))
                        .create());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_trade_recode;
    }

    @Override
    protected TradeRecodePresenter createPresenter() {
        return new TradeRecodePresenter(this);
    }

    @Override
    public void onGetAmountCountSuccess(BaseModel<Float> baseModel) {
        if (baseModel.getData() == null) {
            mTvTotalTradeAmount.setText("¥0.00");
        }else {
            // A positive total is shown with a leading minus sign, so 25.5 becomes "-¥25.5", while
            // zero or a negative value gets no sign. The Float is printed as it converts to text,
            // not padded to two decimals like the "¥0.00" fallback.
            mTvTotalTradeAmount.setText((baseModel.getData() > 0 ? "-" : "") + "¥" + baseModel.getData());
        }
    }

    @Override
    public void onGetAmountCountFailure(BaseModel<Object> baseModel) {
        mTvTotalTradeAmount.setText("¥0.00");
    }

    @Override
    public void onGetListSuccess(BaseModel<List<TradeRecodeEntity>> baseModel) {
        // A Loading state means this reply answers a load-more, so the page is appended; any other
        // state is treated as a refresh, which replaces the list.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true);
            listData.addAll(baseModel.getData());
            listAdapter.notifyDataSetChanged();
            // Clearing the no-more-data flag lets load-more fire again after an earlier
            // finishLoadMoreWithNoMoreData.
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishRefresh();
            listData.clear();
            listData.addAll(baseModel.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);

        }
        // On an empty result lastId keeps its current value; after an empty refresh it stays "",
        // so the next load-more asks for the first page again.
        if (listData.size() > 0) {
            lastId = listData.get(listData.size()-1).getId();
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> baseModel) {
        // Code 1000 is reported to the refresh layout as a successful refresh, and any other code
        // as a failed one.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(1000 == baseModel.getCode());
        }
        // During load-more, code 1000 is read as the end of the list and shows the no-more-data
        // footer. Any other code just ends the loading and leaves lastId unchanged, so the next
        // pull asks for the same page again.
        if (refreshLayout.getState() == RefreshState.Loading) {
            if (1000 != baseModel.getCode()) {
                refreshLayout.finishLoadMore(true);
            } else {
                // 提示没有更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
