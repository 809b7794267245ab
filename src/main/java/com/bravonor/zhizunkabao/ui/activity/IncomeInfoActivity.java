/*
 * Shows income as one header row with a total amount above a paged list of receipts. It works in
 * user-promotion mode (receiptType "1") or in store mode for mStoreId. Pull-to-refresh asks the
 * presenter for both the total and the first page. Load-more asks only for the page after lastId.
 * Each list response is appended or replaces the list depending on the refresh layout's state.
 * When the total arrives while noRedCount is positive, the presenter is asked to clear the unread
 * mark, and success posts an event.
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
import com.bravonor.zhizunkabao.adapter.holder.IncomeHeadHolder;
import com.bravonor.zhizunkabao.adapter.holder.IncomeHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.IncomeInfoChangeRedEvent;
import com.bravonor.zhizunkabao.model.IncomeHeaderEntity;
import com.bravonor.zhizunkabao.model.PayAmountCountEntity;
import com.bravonor.zhizunkabao.model.ReceiptEntity;
import com.bravonor.zhizunkabao.mvp.income.IncomeInfoCovenant;
import com.bravonor.zhizunkabao.mvp.income.IncomeInfoPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IncomeInfoActivity extends BaseMvpActivity<IncomeInfoPresenter> implements IncomeInfoCovenant.View {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VBaseAdapter headAdapter;
    private VBaseAdapter listAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Paging cursor: the empty string asks for the first page, and after each successful list
     * response it holds the id of the last loaded receipt.
     */
    private String lastId = "";
    private String mStoreId;
    private String mReceiptType = "1";//1用户推广收入,其他为门店收入
    /**
     * Taken from the extras; while it is positive, every successful info response calls upNoRed,
     * and it is reset to 0 only when that call succeeds.
     */
    private int noRedCount;

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStoreId = bundle.getString("storeId", "");
            mReceiptType = bundle.getString("receiptType", "1");
            // An absent extra parses as 0, but a non-integer string throws NumberFormatException;
            // with no extras at all the defaults stay: type "1", store id null, count 0.
            noRedCount = Integer.parseInt(bundle.getString("noRedCount", "0"));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_layout;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(R.string.string_sr);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecycler();
        initListener();
        // autoRefresh fires the refresh listener, so initListener must run before this line or the
        // first load would never be requested.
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any receiptType other than "1" takes the store branch, which passes mStoreId
                // even when no extras set it.
                if ("1".equals(mReceiptType)) {
                    mvpPresenter.getUserTuiGuangInfo();
                    // An empty cursor always requests the first page, whatever lastId currently
                    // holds.
                    mvpPresenter.getUserReceiptList("");
                } else {
                    mvpPresenter.getStorePayAmountInfo(mStoreId);
                    mvpPresenter.getStoreReceiptList(mStoreId, "");
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if ("1".equals(mReceiptType)) {
                    mvpPresenter.getUserReceiptList(lastId);
                } else {
                    mvpPresenter.getStoreReceiptList(mStoreId, lastId);
                }
            }
        });
    }

    private void initRecycler() {
        // Content is disabled during refresh and load so the list cannot be tapped while its data
        // is being replaced. Load-more starts by itself at the bottom, but not when the items
        // don't fill the screen.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recycler.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recycler.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        //头部
        LinearLayoutHelper headLayoutHelper = new LinearLayoutHelper();
        headAdapter = new VBaseAdapter<IncomeHeaderEntity>(mContext)
                .setData(new ArrayList<IncomeHeaderEntity>())
                .setLayout(R.layout.r_item_income_head)
                .setLayoutHelper(headLayoutHelper)
                .setHolder(IncomeHeadHolder.class);
        // Seeded with a blank entity so the header row shows before the first response;
        // onGetInfoSuccess keeps it at exactly one item.
        headAdapter.getData().add(new IncomeHeaderEntity());
        //列表
        LinearLayoutHelper listLayoutHelper = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<ReceiptEntity>(mContext)
                .setData(new ArrayList<ReceiptEntity>())
                .setLayout(R.layout.r_item_income)
                .setLayoutHelper(listLayoutHelper)
                .setHolder(IncomeHolder.class)
                .setListener(new ItemListener<ReceiptEntity>() {
                    @Override
                    public void onItemClick(View view, int position, ReceiptEntity item) {
                        // The receipt is read back from listAdapter by position, and only its id
                        // is passed on, under the key "entity".
                        ReceiptEntity entity = (ReceiptEntity) listAdapter.getData().get(position);
                        startActivity(IncomeDetailsActivity.class,
                                new BundleBuilder()
                                        .putString("entity", entity.getId())
                                        .create());
                    }

                    @Override
                    public void onItemLongClick(View view, int position, ReceiptEntity item) {

                    }
                });
        // Adding order decides screen order: the header adapter's row sits above the receipt list.
        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(listAdapter);
        recycler.setAdapter(delegateAdapter);
    }

    @Override
    protected IncomeInfoPresenter createPresenter() {
        return new IncomeInfoPresenter(this);
    }

    @Override
    public void onGetInfoSuccess(BaseModel<PayAmountCountEntity> model) {
        if (noRedCount > 0) {
            mvpPresenter.upNoRed(mReceiptType);
        }
        headAdapter.getData().clear();
        // Header type is 1 in user mode and 2 in store mode; the amount from getTranAmount is cast
        // to float.
        headAdapter.getData().add(new IncomeHeaderEntity("1".equals(mReceiptType) ? 1 : 2, (float) model.getData().getTranAmount()));
        headAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetInfoFailure(BaseModel<Object> model) {

    }

    @Override
    public void onGetReceiptListSuccess(BaseModel<List<ReceiptEntity>> model) {
        // Loading state means this answers a load-more, so the page is appended: 10 loaded plus 10
        // returned gives 20. Any other state is treated as a refresh, so the list is replaced.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true);
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            // Clears any earlier no-more-data finish so load-more works again.
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishRefresh();
            listAdapter.getData().clear();
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        }
        if (listAdapter.getData().size() > 0) {
            // lastId moves to the newest last item; if the list is empty it keeps its previous
            // value.
            lastId = ((ReceiptEntity) listAdapter.getData().get(listAdapter.getData().size() - 1)).getId();
        }
    }

    @Override
    public void onGetReceiptListFailure(BaseModel<Object> model) {
        // A refresh ends as a success for code 1000 and as a failure otherwise; the list itself is
        // left unchanged.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(1000 == model.getCode());
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            // During load-more, code 1000 ends with the no-more-data footer, which blocks further
            // loading until a successful list response resets it; other codes end as a failed
            // load.
            if (1000 != model.getCode()) {
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onUpNoRedSuccess(BaseModel<Object> model) {
        noRedCount = 0;
        // Reset first so later refreshes don't ask to clear the mark again; the event carries the
        // mode so subscribers know which income type changed.
        EventBus.getDefault().post(new IncomeInfoChangeRedEvent(mReceiptType));
    }

    @Override
    public void onUpNoRedFailure(BaseModel<Object> model) {

    }
}
