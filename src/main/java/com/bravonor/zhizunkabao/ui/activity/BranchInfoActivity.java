/*
 * Lists the user's branch stores and lets the user add a new one. initView sets up an empty list
 * adapter and asks the presenter for branches, and the success callback refills the list in place,
 * notifies the adapter and updates the count line. Each row's label and click action depend on the
 * store's audit result, expiry time and pay status. Rejected, pending and expired rows reopen the
 * apply screen with that store, unpaid rows open payment, and all others open the branch home
 * screen. A store-apply bus event triggers an auto refresh.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.StoreApplyEvent;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.mvp.branch.BranchInfoCovenant;
import com.bravonor.zhizunkabao.mvp.branch.BranchInfoPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.widget.NoScrollListView;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BranchInfoActivity extends BaseMvpActivity<BranchInfoPresenter> implements BranchInfoCovenant.View {

    @BindView(R.id.data_size)
    TextView mDataSize;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_branch_list)
    NoScrollListView mLvBranchList;
    @BindView(R.id.tv_add_branch)
    TextView mTvAddBranch;

    private CommonAdapter<StoreInfoEntity> listAdapter;
    /**
     * This list backs the adapter and is cleared and refilled in place, so the adapter always
     * holds the same reference.
     */
    private List<StoreInfoEntity> listData;

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_fdgl));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_branch_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动

        listData = new ArrayList<>();
        listAdapter = new CommonAdapter<StoreInfoEntity>(mContext, R.layout.r_item_branch, listData) {
            @Override
            protected void convert(ViewHolder holder, final StoreInfoEntity shopInfo, int position) {
                //圆形店铺头像
                Glide.with(mContext)
                        .load(shopInfo.getLogoImg())
                        .centerCrop()
                        .transform(new GlideCircleTransform(mContext))
                        .into((ImageView) holder.getView(R.id.user_icon));
                holder.setText(R.id.shop_name, shopInfo.getStorename());
                holder.setText(R.id.jinri_jiaoyi, "");
                holder.setText(R.id.tv_pay_info, "");
                holder.setOnClickListener(R.id.tv_pay_info, null);
                holder.getView(R.id.item_layout).setOnClickListener(null);

                if (shopInfo.getAuditResult() == 2) {//被驳回
                    // Audit result 2 is shown as rejected, and a tap sends this store to the apply
                    // screen along with the branch flag.
                    holder.setText(R.id.jinri_jiaoyi, "被驳回");
                    holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(StoreApplyActivity.class, new BundleBuilder()
                                    .putBoolean("is_branch_shop", true)
                                    .putSerializable("store_info", shopInfo)
                                    .create());
                        }
                    });

                } else if (shopInfo.getAuditResult() == 0) {//审核中
                    // Audit result 0 is shown as under review and opens the apply screen in the
                    // same way as the rejected case.
                    holder.setText(R.id.jinri_jiaoyi, "审核中");
                    holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(StoreApplyActivity.class, new BundleBuilder()
                                    .putBoolean("is_branch_shop", true)
                                    .putSerializable("store_info", shopInfo)
                                    .create());
                        }
                    });

                } else if (shopInfo.getAuditResult() == 1 && (shopInfo.getExpireTime() - System.currentTimeMillis() < 0)) {//已经过期
                    // Reached only when audit result is 1 and the expire time is before now; for
                    // example, expire 1000 with now 2000 gives -1000, which is below 0. This test
                    // comes before the pay-status test, so an expired store that is still awaiting
                    // payment shows this label.
                    holder.setText(R.id.jinri_jiaoyi, "已经过期");
                    holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(StoreApplyActivity.class, new BundleBuilder()
                                    .putBoolean("is_branch_shop", true)
                                    .putSerializable("store_info", shopInfo)
                                    .create());
                        }
                    });

                } else if (shopInfo.getAuditResult() == 1 && shopInfo.getPayStatus().trim().equals("1")) {//待支付
                    // Requires a non-null pay status; trimming means " 1 " also matches. A tap
                    // starts payment with the store's id and logo image.
                    holder.setText(R.id.tv_pay_info, "去支付");
                    holder.setOnClickListener(R.id.tv_pay_info, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SubbranchPayActivity.startPayActivity(mContext, shopInfo.getId(), shopInfo.getLogoImg());
                        }
                    });


                } else {
                    // Catches approved, unexpired stores whose pay status is not "1", plus any
                    // audit result other than 0, 1 or 2; only the store id is passed to the home
                    // screen.
                    holder.setText(R.id.jinri_jiaoyi, "昨日收入:" + shopInfo.getYesterdayIncomeAmount() + "元");
                    holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(BranchStoreHomeActivity.class, new BundleBuilder()
                                    .putString("store_id", shopInfo.getId())
                                    .create());
                        }
                    });
                }
            }
        };

        mLvBranchList.setAdapter(listAdapter);
        // Shows 0 branches until the request below succeeds, because listData is still empty at
        // this point.
        mDataSize.setText("共" + listData.size() + "家分店");
        mvpPresenter.getBranchList();
    }


    @OnClick(R.id.tv_add_branch)
    public void onViewClicked() {
        // Passing null as store_info with the branch flag opens the apply screen without an
        // existing store.
        startActivity(StoreApplyActivity.class, new BundleBuilder()
                .putBoolean("is_branch_shop", true)
                .putSerializable("store_info", null)
                .create());
    }

    @Override
    protected BranchInfoPresenter createPresenter() {
        return new BranchInfoPresenter(this);
    }

    @Override
    public void onGetBranchListSuccess(BaseModel<List<StoreInfoEntity>> result) {
        listData.clear();
        // getData must return a non-null list, since addAll throws on null.
        listData.addAll(result.getData());
        listAdapter.notifyDataSetChanged();
        mDataSize.setText("共" + listData.size() + "家分店");
    }


    @Override
    public void onGetBranchListFailure(BaseModel<Object> result) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void storeShop(StoreApplyEvent storeApplyEvent) {
        // Starts an auto refresh 200 ms after a store-apply event arrives and reloads the branch
        // list; ThreadMode.MAIN keeps this call on the UI thread.
        mRefreshLayout.autoRefresh(200);
        mvpPresenter.getBranchList();
    }
}
