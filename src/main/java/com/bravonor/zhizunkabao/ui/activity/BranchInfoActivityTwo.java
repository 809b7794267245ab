/*
 * Shows a branch-store list as one vlayout RecyclerView built from three stacked sections: a
 * one-row header whose data is the branch count, a section holding the fetched StoreInfoEntity
 * items, and a one-row footer. A pull-to-refresh, an automatic refresh on start and a delivered
 * StoreApplyEvent all ask the presenter for the branch list. The presenter answers through
 * onGetBranchListSuccess or onGetBranchListFailure; both stop the refresh animation, and success
 * also rewrites the header and list sections. The three VBaseAdapter fields are created once in
 * initRefresh and then shared by those callbacks.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseAdapter;
import com.bravonor.zhizunkabao.adapter.holder.MineActionHolder;
import com.bravonor.zhizunkabao.adapter.holder.MineHeadHolder;
import com.bravonor.zhizunkabao.adapter.holder.MineNewsHolder;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.StoreApplyEvent;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.mvp.branch.BranchInfoCovenant;
import com.bravonor.zhizunkabao.mvp.branch.BranchInfoPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BranchInfoActivityTwo extends BaseMvpActivity<BranchInfoPresenter> implements BranchInfoCovenant.View {
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recy_cler_view)
  RecyclerView recyclerView;

  /**
   * 分店列表数据
   */
  private CommonAdapter<StoreInfoEntity> listAdapter;
  private List<StoreInfoEntity> listData;

  /**
   * These are sections of the delegate adapter, added in this order so the header sits above the
   * list and the footer below it; onGetBranchListSuccess edits the first two in place.
   */
  private VBaseAdapter headAdapter;
  private VBaseAdapter actionAdapter;
  private VBaseAdapter footAdapter;
  private DelegateAdapter delegateAdapter;

  /**
   * 分店总数量
   */
  int size = 0;

  @Override
  protected void setTitleBar() {
    titleBar.setTitleMainText(getString(R.string.string_fdgl));
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The adapters must exist before any refresh starts, because the success callback writes into
    // headAdapter and actionAdapter.
    initRefresh();
    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setEnableOverScrollDrag(true);
    // The listener is attached before autoRefresh, so the automatic refresh also triggers a load.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
        mvpPresenter.getBranchList();
    });
    // Starts the refresh after a 200 ms delay, which runs the listener above and fetches the list
    // without a user pull.
    mRefreshLayout.autoRefresh(200);
  }

  private void initRefresh() {
    //view快速复用
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
    recyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    // Only view type 0 gets room for 20 recycled views; other types keep the pool's default limit.
    viewPool.setMaxRecycledViews(0, 20);
    delegateAdapter = new DelegateAdapter(layoutManager, false);

    LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper(1);
    headAdapter = new VBaseAdapter(mContext)
            .setData(new ArrayList())
            .setLayout(R.layout.r_item_tv_2)
            .setLayoutHelper(linearLayoutHelper2)
            .setHolder(MineHeadHolder.class);
    // The header starts with "0", so a count row is visible before the first response arrives.
    headAdapter.getData().clear();
    headAdapter.getData().add("0");
    headAdapter.notifyDataSetChanged();
    delegateAdapter.addAdapter(headAdapter);

    LinearLayoutHelper action2 = new LinearLayoutHelper(1);
    actionAdapter = new VBaseAdapter(mContext)
            .setData(new ArrayList())
            .setLayout(R.layout.r_item_branch)
            .setLayoutHelper(action2)
            .setHolder(MineActionHolder.class);
    delegateAdapter.addAdapter(actionAdapter);

    LinearLayoutHelper footAction = new LinearLayoutHelper(1);
    footAdapter = new VBaseAdapter(mContext)
            .setData(new ArrayList())
            .setLayout(R.layout.r_item_tv)
            .setLayoutHelper(footAction)
            .setHolder(MineNewsHolder.class);
    // The footer holds a single fixed item, and nothing later in this class changes it.
    footAdapter.getData().clear();
    footAdapter.getData().add("1");
    footAdapter.notifyDataSetChanged();
    delegateAdapter.addAdapter(footAdapter);

    recyclerView.setAdapter(delegateAdapter);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_branch_info_two;
  }

  @Override
  protected BranchInfoPresenter createPresenter() {
    return new BranchInfoPresenter(this);
  }

  @Override
  public void onGetBranchListSuccess(BaseModel<List<StoreInfoEntity>> dataMODEL) {
    //结束刷新
    mRefreshLayout.finishRefresh(200);
    // A null payload is treated as an empty list, so the header shows "0" and the list section is
    // emptied. With three entities, the header gets "3" and the list section gets three rows.
    if (null == dataMODEL.getData()) {
      size = 0;
    } else {
      size = dataMODEL.getData().size();
    }

    headAdapter.getData().clear();
    headAdapter.getData().add("" + size);
    headAdapter.notifyDataSetChanged();

    //清空原来的数据，多次刷新的
    actionAdapter.getData().clear();
    if (dataMODEL.getData() != null) {
      actionAdapter.getData().addAll(dataMODEL.getData());
    }
    actionAdapter.notifyDataSetChanged();
  }

  /**
   * Only ends the refresh animation, so the header and list keep whatever the last successful load
   * put there.
   */
  @Override
  public void onGetBranchListFailure(BaseModel<Object> dataMODEL) {
    //结束刷新
    mRefreshLayout.finishRefresh(200);
  }

  /**
   * 收到分店事件后刷新界面
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void storeShop(StoreApplyEvent event) {
    // Restarting the refresh runs the same listener as a pull, so the list is fetched again
    // whenever this event is delivered on the main thread.
    mRefreshLayout.autoRefresh(200);
  }
}
