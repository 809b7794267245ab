/*
 * Shows a paged list of points records under a running total. Opening the screen triggers a
 * refresh. A refresh asks the presenter for the first page, passing an empty id, and for the
 * count. Load-more asks for the page after lastId. The presenter answers through the onGetList and
 * onGetCount callbacks. The list success handler reads the refresh layout's current state to
 * decide between appending and replacing rows, then saves the last row's id as the cursor for the
 * next page.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.IntegralInfoEntity;
import com.bravonor.zhizunkabao.mvp.integral.IntegralRecodeCovenant;
import com.bravonor.zhizunkabao.mvp.integral.IntegralRecodePresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntegralRecordActivity extends BaseMvpActivity<IntegralRecodePresenter> implements IntegralRecodeCovenant.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_integral_count)
    TextView tv_integral_count;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * This is the same list instance handed to the adapter, so it is changed in place with clear
     * and addAll and then followed by notifyDataSetChanged; assigning a new list here would leave
     * the adapter showing the old rows.
     */
    private List<IntegralInfoEntity> listData;
    private CommonAdapter<IntegralInfoEntity> listAdapter;
    /**
     * Passed to getList on load-more; an empty value asks for the first page, and it is only
     * overwritten when the list holds at least one row.
     */
    private String lastId = "";//积分记录最后一条id

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_recode;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("积分明细");
    }

    @Override
    protected void initView(Bundle extraData) {
        initRecycler();
        initListener();
        // autoRefresh fires the onRefresh listener, which is why the listeners are installed in
        // initListener before this call.
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The count is fetched on every refresh, alongside the first page, so the header
                // total is reloaded together with the list.
                mvpPresenter.getList("");
                mvpPresenter.getCount();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(lastId);
            }
        });
    }

    //初始化列表
    private void initRecycler() {
        // While a refresh or load-more is running, touches on the list content are disabled.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);//根据上拉速度，自动加载
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时开启上拉加载
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);//加载完后是否继续跟随Footer的移动

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        listAdapter = new CommonAdapter<IntegralInfoEntity>(mContext, R.layout.r_item_integral_recode, listData) {
            @Override
            protected void convert(ViewHolder holder, IntegralInfoEntity entity, int position) {
                //将毫秒值的时间格式化后按空格拆成日期和时间两部分
                Date date = new Date(entity.getCreateTime());
                // The pattern holds exactly one space, so split always gives two parts; for
                // example, a record at 14:07:09 on 5 March in the device's default time zone
                // formats as "03-05 14:07:09", giving "03-05" and "14:07:09".
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                String dateFormat1 = sdf.format(date);
                String strs[] = dateFormat1.split(" ");
                holder.setText(R.id.tv_item_date, strs[0]);
                holder.setText(R.id.tv_item_time, strs[1]);

                // The points value is inserted into the format string held in the string resource.
                holder.setText(R.id.tv_item_integral, String.format(getResources().getString(R.string.string_ds_ji_fen__), entity.getIntegral()));
                holder.setText(R.id.tv_item_description, entity.getDescription());
            }
        };
        recycler.setAdapter(listAdapter);
    }

    @Override
    protected IntegralRecodePresenter createPresenter() {
        return new IntegralRecodePresenter(this);
    }

    @Override
    public void onGetCountSuccess(BaseModel<Integer> model) {
        // The count is shown with a leading plus sign, so a count of 25 appears as "+25".
        tv_integral_count.setText("+" + String.valueOf(model.getData()));
    }

    @Override
    public void onGetCountFailure(BaseModel<Object> model) {
        // On failure the header shows "+0" instead of keeping an older total.
        tv_integral_count.setText("+0");
    }

    @Override
    public void onGetListSuccess(BaseModel<List<IntegralInfoEntity>> model) {
        // Loading means this page answers a load-more; any other state, including the automatic
        // refresh on open, is handled as a refresh that replaces all rows.
        if (refreshLayout.getState() == RefreshState.Loading) {
            //如果是上拉加载
            refreshLayout.finishLoadMore(true);
            listData.addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            // Resets the no-more-data flag that a code-1000 failure may have set, so pulling up
            // can load again.
            refreshLayout.setNoMoreData(false);
        } else {
            //如果是下拉刷新
            refreshLayout.finishRefresh();
            listData.clear();
            listData.addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        }
        // The cursor is taken after the merge, so the next load-more continues after the last row
        // on screen; an empty list leaves the previous cursor unchanged.
        if (listData.size() > 0) {
            lastId = listData.get(listData.size() - 1).getId();
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> model) {
        // Code 1000 is treated as running out of data. A refresh finishes as a success, and a
        // load-more finishes in no-more-data mode until the next successful page clears it. Any
        // other code finishes the running operation as failed.
        if (1000 == model.getCode()) {
            // Each branch checks the state first, so only the operation actually in progress is
            // finished.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(true);
            }
            if (refreshLayout.getState() == RefreshState.Loading) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(false);
            }
            if (refreshLayout.getState() == RefreshState.Loading) {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishLoadMore(false);
            }
        }
    }


}
