/*
 * Shows the user's fans as a paged list, each row with a name, a rounded avatar, and that fan's
 * purchase count and income contribution. Pages of pageSize are requested through
 * ShareMoneyPresenter.getFenSi, with the page number and size passed as strings, and a refresh
 * starts automatically 200 ms after the view is set up. statues records whether the pending
 * request came from refresh or load-more, and onGetFensiSuccess uses it to replace or append rows
 * and to set load-more from the total count.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpFragment;
import com.bravonor.zhizunkabao.model.FansEntity;
import com.bravonor.zhizunkabao.model.InComeEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.mvp.main.ShareMoneyContant;
import com.bravonor.zhizunkabao.mvp.main.ShareMoneyPresenter;
import com.bravonor.zhizunkabao.widget.transform.GlideRoundTransform;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareFragmentThree extends BaseMvpFragment<ShareMoneyPresenter> implements OnRefreshLoadMoreListener, ShareMoneyContant.View {
    
    private static final int REFRESH = 1;//刷新
    private static final int LOMODE = 2;//加载更多
    @BindView(R.id.recycler_fs)RecyclerView recyclerFs;
    @BindView(R.id.sw_refresh)SmartRefreshLayout swRefresh;
    private CommonAdapter<FansEntity> fsAdapter;
    private List<FansEntity> fansEntities = new ArrayList<>();
    private int statues;
    private int pageNum;
    /**
     * Fixed page size, sent as text with every request.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.share_frg_three;
    }

    @Override
    protected void beforeSetView() {

    }

    @Override
    protected void initView() {
        initAdapter();
        swRefresh.setEnableRefresh(true);
        // Load-more stays off until a refresh shows that more fans exist than are listed.
        swRefresh.setEnableLoadMore(false);
        swRefresh.setOnRefreshLoadMoreListener(this);
        swRefresh.autoRefresh(200);
    }

    // 初始化适配器
    private void initAdapter() {
        fsAdapter = new CommonAdapter<FansEntity>(mActivity, R.layout.r_item_fan_s, fansEntities) {
            @Override
            protected void convert(ViewHolder holder, FansEntity fansEntity, int position) {
                holder.setText(R.id.tv_name, fansEntity.getUserName());
                TextView tvContributeMoney = holder.getView(R.id.tv_fans_income);
                tvContributeMoney.setText("累计消费" + fansEntity.getIncomeCount() + "笔,收入贡献" + fansEntity.getIncomeAmount() + "元");
                ImageView imgHead = holder.getView(R.id.img_head);
                Glide.with(mActivity)
                        .load(fansEntity.getUserPicture())
                        .transform(new GlideRoundTransform(mActivity, 8))
                        .into(imgHead);
            }
        };
        recyclerFs.setAdapter(fsAdapter);
        recyclerFs.setLayoutManager(new LinearLayoutManager(mActivity));
    }
    
    @Override
    public String getLat() {
        // This tab sends no location or type; all five of these getters return null.
        return null;
    }

    @Override
    public String getLng() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getArea() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        statues = LOMODE;
        // pageNum was already advanced by the last successful load, so this fetches the next page.
        mvpPresenter.getFenSi("" + pageNum, "" + pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        statues = REFRESH;
        // Restarts at page 1; the current rows stay until the response replaces them.
        pageNum = 1;
        mvpPresenter.getFenSi("" + pageNum, "" + pageSize);
    }

    @Override
    protected ShareMoneyPresenter createPresenter() {
        return new ShareMoneyPresenter(this);
    }

    /**
     * Rush-buy list results belong to another tab and are ignored here.
     */
    @Override
    public void onGetListSuccess(BaseModel<List<RushBuyEntity>> baseModel) {

    }

    @Override
    public void onGetFensiSuccess(BaseModel<List<FansEntity>> baseModel) {
        if (baseModel.getData() != null && baseModel.getData().size() > 0) {
            if (statues == REFRESH) {
                swRefresh.finishRefresh(200);
                fsAdapter.getDatas().clear();
                fsAdapter.getDatas().addAll(baseModel.getData());
                fsAdapter.notifyDataSetChanged();
                // Worked example with a count of 23: the refresh shows 10 rows, so pageNum goes to
                // 2 and load-more turns on. The next load brings the total to 20 rows with pageNum
                // 3, and the third brings 23 and turns load-more off.
                if (fsAdapter.getItemCount() < baseModel.getPage().getCount()) {
                    pageNum = pageNum + 1;
                    swRefresh.setEnableLoadMore(true);
                } else {
                    swRefresh.setEnableLoadMore(false);
                }
            } else if (statues == LOMODE) {
                pageNum = pageNum + 1;
                fsAdapter.getDatas().addAll(baseModel.getData());
                fsAdapter.notifyDataSetChanged();
                if (fsAdapter.getItemCount() < baseModel.getPage().getCount()) {
                    swRefresh.setEnableLoadMore(true);
                } else {
                    swRefresh.setEnableLoadMore(false);
                }
                swRefresh.finishLoadMore(200);
            }
        } else {
            // An empty or null page clears the rows only for a refresh; a load-more keeps what is
            // shown. Both animations are finished because either one may be running.
            if (statues == REFRESH) {
                fsAdapter.getDatas().clear();
                fsAdapter.notifyDataSetChanged();
            }
            swRefresh.finishRefresh(200);
            swRefresh.finishLoadMore(200);
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> baseModel) {
        // The server's message is shown and both animations stop; rows and pageNum are unchanged.
        showToast(baseModel.getMessage());
        swRefresh.finishRefresh(200);
        swRefresh.finishLoadMore(200);
    }
    
    @Override
    public void OnGetInComeSuccess(InComeEntity entity) {

    }
}
