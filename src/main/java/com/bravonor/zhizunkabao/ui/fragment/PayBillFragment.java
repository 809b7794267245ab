/*
 * Lists NearStoreInfoEntity rows fetched with the current location, with pull-to-refresh and
 * paging, and runs a card-claiming flow. Loading waits for a LocationSuccessEvent: until one
 * arrives, both listeners end at once, and after it an automatic refresh requests page 1. pageNo
 * tracks the next page and advances only on success. A CollarCardEvent stores the chosen entry in
 * temp and asks the presenter about the card. That leads either to getSysCard and a refresh, or to
 * a pay dialog that opens StoreOrderPayActivity.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseAdapter;
import com.bravonor.zhizunkabao.adapter.holder.PayBillHeadHolder;
import com.bravonor.zhizunkabao.adapter.holder.PayBillHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpFragment;
import com.bravonor.zhizunkabao.event.CollarCardEvent;
import com.bravonor.zhizunkabao.event.LocationSuccessEvent;
import com.bravonor.zhizunkabao.event.PaySuccessEvent;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.mvp.main.PayBillCovenant;
import com.bravonor.zhizunkabao.mvp.main.PayBillPresenter;
import com.bravonor.zhizunkabao.ui.activity.StoreOrderPayActivity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PayBillFragment extends BaseMvpFragment<PayBillPresenter> implements PayBillCovenant.View {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private VBaseAdapter headAdapter;
    private VBaseAdapter listAdapter;
    private DelegateAdapter delegateAdapter;

    /**
     * Next page to request: a refresh resets it to 1, load-more requests it as it stands, and each
     * success increments it. For example, after a refresh succeeds it is 2, so the next load-more
     * fetches page 2.
     */
    private int pageNo = 1;
    /**
     * Entry from the latest CollarCardEvent; it is read later by the card callbacks and by the
     * dialog button.
     */
    private NearStoreInfoEntity temp;
    private UIAlertDialog payDialog;
    /**
     * Amount the cached payDialog was built with, used to decide whether the dialog must be
     * rebuilt.
     */
    private String payDialogAmount;
    /**
     * Null until the first location event; both listeners check it before calling getList, and
     * getLat and getLng dereference it.
     */
    private LocationSuccessEvent mLocation;

    public static PayBillFragment getInstance() {
        PayBillFragment fragment = new PayBillFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_bill;
    }

    @Override
    protected void initView() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_md));
        initRecycler();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a location there is nothing to query, so the refresh is closed after 200
                // ms and no request is made.
                if (mLocation == null) {
                    mRefreshLayout.finishRefresh(200);
                    return;
                }
                pageNo = 1;
                mvpPresenter.getList(pageNo);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mLocation == null) {
                    mRefreshLayout.finishLoadMore(200);
                    return;
                }
                // Requests pageNo, which already points past the last loaded page; a failure
                // leaves it unchanged, so the same page is requested again.
                mvpPresenter.getList(pageNo);
            }
        });
    }

    private void initRecycler() {
        mRefreshLayout.setDisableContentWhenLoading(true);//加载时禁止操作内容
        mRefreshLayout.setDisableContentWhenRefresh(true);//刷新时禁止操作内容
        mRefreshLayout.setEnableAutoLoadMore(true);//是否启用自动加载
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);// 加载完成后Footer是否跟随内容


        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mActivity);
        mRecycler.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecycler.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the pool set on this RecyclerView.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);

        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        headAdapter = new VBaseAdapter(mActivity)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_pay_bill_head)
                .setLayoutHelper(layoutHelper)
                .setHolder(PayBillHeadHolder.class);
        // The header adapter gets a single dummy item, so its layout is bound once above the list
        // rows.
        headAdapter.getData().add(0);

        com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper1 = new LinearLayoutHelper();
        listAdapter = new VBaseAdapter<NearStoreInfoEntity>(mActivity)
                .setData(new ArrayList<>())
                .setLayout(R.layout.r_item_pay_bill)
                .setLayoutHelper(layoutHelper1)
                .setHolder(PayBillHolder.class);

        // The order of addAdapter sets the on-screen order: header first, then the list.
        delegateAdapter.addAdapter(headAdapter);
        delegateAdapter.addAdapter(listAdapter);

        mRecycler.setAdapter(delegateAdapter);
    }

    @Override
    protected PayBillPresenter createPresenter() {
        return new PayBillPresenter(this);
    }

    @Override
    public void onGetListSuccess(BaseModel<List<NearStoreInfoEntity>> model) {
        // pageNo still holds the page just fetched here, so page 1 replaces the rows and later
        // pages append; both paths reset no-more-data.
        if (pageNo == 1) {
            listAdapter.getData().clear();
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        } else {
            listAdapter.getData().addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        }
        pageNo++;

        // The layout is finished according to its current state, because this callback serves both
        // refresh and load-more.
        if (mRefreshLayout.getState() == RefreshState.Loading)
            mRefreshLayout.finishLoadMore(true);
        if (mRefreshLayout.getState() == RefreshState.Refreshing)
            mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void onGetListFailure(BaseModel<Object> model) {
        // A refresh ends as successful only for code 1000. During load-more, code 1000 marks no
        // more data and any other code fails the load.
        if (mRefreshLayout.getState() == RefreshState.Refreshing)
            mRefreshLayout.finishRefresh(1000 == model.getCode());
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            if (1000 != model.getCode())
                mRefreshLayout.finishLoadMore(false);
            else mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onGetCardByNeedSuccess(BaseModel<String> model) {
        // The string result "false" leads to getSysCard for the remembered entry; any other value
        // is taken as the amount shown in the pay dialog.
        if ("false".equals(model.getData())) {
            mvpPresenter.getSysCard(temp.getId());
        } else {
            showPayDialog(model.getData());
        }
    }

    @Override
    public void onGetCardByNeedFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    @Override
    public void onGetSysCardSuccess(BaseModel<String> model) {
        // Reloads the list after the card has been obtained this way.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetSysCardFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    @Override
    public String getLat() {
        // Concatenation with an empty string sends the coordinate as text; mLocation must be
        // non-null here.
        return mLocation.getLat() + "";
    }

    @Override
    public String getLng() {
        return mLocation.getLng() + "";
    }

    private void showPayDialog(final String data) {
        // The dialog is built once and reused while the amount is unchanged. A different amount
        // rebuilds it, because the amount is fixed into both the message and the button handler.
        if (payDialog == null || !TextUtils.equals(payDialogAmount, data)) {
            payDialogAmount = data;
            payDialog = new UIAlertDialog.DividerIOSBuilder(mActivity)
                    .setTitle("领取至尊卡")
                    .setTitleTextColorResource(R.color.colorTextBlack)
                    .setTitleTextSize(17)
                    .setTitleTextFakeBoldEnable(true)
                    .setMessage("仅需支付" + data + "元，即可领取本店至尊卡，用至尊卡付款至尊折上折!")
                    .setMessageTextColorResource(R.color.colorTextBlack)
                    .setMessageTextSize(15)
                    .setNegativeButton("取消", null)
                    .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Reads temp when the button is pressed, so the store id comes
                                    // from the most recent CollarCardEvent. The amount, bizType
                                    // "2" and computer false are passed to StoreOrderPayActivity.
                                    mActivity.startActivity(StoreOrderPayActivity.class,
                                            new BundleBuilder()
                                                    .putString("bizType", "2")
                                                    .putString("store_id", temp.getStore().getId())
                                                    .putString("amount", data + "")
                                                    .putBoolean("computer", false)
                                                    .create());
                                    break;
                            }
                        }
                    })
                    .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                    .setPositiveButtonFakeBoldEnable(true)
                    .setMinHeight(SizeUtils.dp2px(100))
                    .create()
                    .setDimAmount(0.5f);
        }
        payDialog.show();
    }

    /**
     * 领取至尊卡
     */
    @Subscribe
    public void onCollarCardEvent(CollarCardEvent event) {
        // Ignores events without an entity, then stores the entity in temp for the card callbacks
        // before asking the presenter.
        if (event == null || event.getEntity() == null)
            return;
        temp = event.getEntity();
        mvpPresenter.getCardByNeed(event.getEntity().getId());
    }

    /**
     * 定位成功
     */
    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent event) {
        try {
            // The location is stored first so that the refresh listener passes its null check when
            // autoRefresh fires.
            mLocation = event;
            mRefreshLayout.autoRefresh();
        } catch (Exception e) {
        }
    }

    /**
     * 支付成功
     */
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        try {
            // A completed payment reloads the list through the normal refresh listener, which
            // still requires a location.
            mRefreshLayout.autoRefresh();
        } catch (Exception e) {
        }
    }
}
