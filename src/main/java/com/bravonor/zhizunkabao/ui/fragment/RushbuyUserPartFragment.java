/*
 * Shows a read-only list of users, each with an avatar and nickname, filled from outside through
 * setListData. Refresh and load-more are switched off, so rows change only when setListData gets a
 * non-empty list, and the loading layout moves from Empty to Success once data exists.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseFragment;
import com.bravonor.zhizunkabao.model.RushbuyUserEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RushbuyUserPartFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    private CommonAdapter<RushbuyUserEntity> listAdapter;
    /**
     * Created with the fragment so setListData can fill it before initView runs.
     */
    private List<RushbuyUserEntity> listData = new ArrayList<>();

    public static RushbuyUserPartFragment getInstance() {
        return new RushbuyUserPartFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rush_buy_user_part;
    }

    @Override
    protected void initView() {
        // Starts Empty and turns Success at the end of initView if data already arrived;
        // over-scroll drag stays on with refresh off.
        mLoadingLayout.setStatus(LoadingLayout.Empty);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter = new CommonAdapter<RushbuyUserEntity>(mActivity, R.layout.r_item_rush_buy_user_part, listData) {
            @Override
            protected void convert(ViewHolder holder, RushbuyUserEntity entity, int position) {
                // Avatar and nickname come from getZbUserBO(); while loading or after a failed
                // load the avatar shows the background color.
                Glide.with(RushbuyUserPartFragment.this.getContext()).load(entity.getZbUserBO().getHeadimgurl())
                        .placeholder(R.color.colorBackground)
                        .error(R.color.colorBackground)
                        .into((ImageView) holder.getView(R.id.user_icon));
                holder.setText(R.id.user_name, entity.getZbUserBO().getNickname());
            }
        };
        mRecycler.setAdapter(listAdapter);
        // Rows from an earlier setListData are already in listData, so only the status needs
        // setting.
        if (listData.size() > 0) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
        }
    }

    public void setListData(List<RushbuyUserEntity> datas) {
        // Null or empty input is ignored, leaving the previous rows and status in place.
        if (datas != null && datas.size() > 0) {
            listData.clear();
            listData.addAll(datas);
            // 列表数据可能先于页面的视图到达，视图建好后再显示
            if (mLoadingLayout != null) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                listAdapter.notifyDataSetChanged();
            }
        }
    }
}
