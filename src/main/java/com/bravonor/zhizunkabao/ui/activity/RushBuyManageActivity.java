/*
 * Shows a five-tab pager of rush-buy goods lists for one store. Each tab is a
 * RushBuyManageFragment built from its index, the store id and that tab's unread count. Extras
 * read in beforeSetView feed initView, which builds the pages, shows dots for tabs with a positive
 * count and asks the presenter for per-tab totals. Totals that arrive in onGetGoodsCountSuccess or
 * by event are appended to the tab titles in parentheses. Goods-change events of certain types
 * trigger a fresh fetch, and a red-change event clears a tab's dot.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.pageadapter.FragmentViewPagerAdapter;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.RushBuyChangeCountEvent;
import com.bravonor.zhizunkabao.event.RushBuyManageRedChangeEvent;
import com.bravonor.zhizunkabao.event.RushbuyGoodsChangeEvent;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuyManagePresenter;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushbuyManageCovenant;
import com.bravonor.zhizunkabao.ui.fragment.RushBuyManageFragment;
import com.bravonor.zhizunkabao.utils.BundleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 抢购商品管理
 */
public class RushBuyManageActivity extends BaseMvpActivity<RushBuyManagePresenter> implements RushbuyManageCovenant.View {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * These are the base labels and are left unchanged, so a count can be re-appended to them each
     * time; mTitles holds the text actually shown.
     */
    private String[] mTitlesTemp = {"抢购中", "抢购结束", "待审核", "已通过", "已拒绝"};
    /**
     * Holds one unread count per tab; only slots 3 and 4 are filled from the extras.
     */
    private int[] pageRed=new int[]{0,0,0,0,0};
    @BindView(R.id.stl_goods_table)
    SlidingTabLayout mStlGoodsTable;
    @BindView(R.id.vp_goods_pager)
    ViewPager mVpGoodsPager;

    private String[] mTitles = {
            mTitlesTemp[0],
            mTitlesTemp[1],
            mTitlesTemp[2],
            mTitlesTemp[3],
            mTitlesTemp[4],
    };
    private String mStoreId;

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStoreId = bundle.getString("storeId", "");
            // A missing key yields "0", but a value that is not an integer makes parseInt throw
            // NumberFormatException.
            pageRed[3] = Integer.parseInt(bundle.getString("ytg", "0"));
            pageRed[4] = Integer.parseInt(bundle.getString("yjj", "0"));
        }


    }

    /**
     * This field is never assigned in this class, so it stays 0 and the first tab is selected at
     * start.
     */
    private int currentPosition;

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_qgsplb));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(RushBuyManageFragment.getInstance(i, getStoreId(),pageRed[i]));
        }
        mVpGoodsPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mStlGoodsTable.setViewPager(mVpGoodsPager);
        // A limit equal to the tab count keeps every fragment alive while swiping, so per-tab
        // state and badges survive.
        mVpGoodsPager.setOffscreenPageLimit(mTitles.length);

        for (int i = 0; i < pageRed.length; i++) {
            if (pageRed[i] > 0) {
                mStlGoodsTable.showDot(i);
            } else {
                mStlGoodsTable.hideMsg(i);
            }
        }

        mVpGoodsPager.setCurrentItem(currentPosition);
        mStlGoodsTable.setCurrentTab(currentPosition);

        mvpPresenter.getGoodsCount();

    }


    @OnClick(R.id.tv_send_rush_buy)
    public void onViewClicked(View view) {
        startActivity(RushBuyGoodsEditActivity.class, new BundleBuilder()
                .putString("storeId", mStoreId)
                .create());
    }

    @Subscribe
    public void onRushBuyChangeCountEvent(RushBuyChangeCountEvent rushBuyChangeCountEvent){
        // The position indexes both arrays, so it must be in 0..4. With position 2 and count 7,
        // the third tab reads its base label plus "(7)".
        mTitles[rushBuyChangeCountEvent.getPosition()] = mTitlesTemp[rushBuyChangeCountEvent.getPosition()] + "(" + rushBuyChangeCountEvent.getCount() + ")";
        mStlGoodsTable.notifyDataSetChanged();
    }

    @Override
    protected RushBuyManagePresenter createPresenter() {
        return new RushBuyManagePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rush_buy_manage;
    }

    @Override
    public void onGetGoodsCountSuccess(BaseModel<List<Integer>> baseModel) {
        // The list must have at most five entries, one per tab in order; a longer list throws
        // ArrayIndexOutOfBoundsException on mTitles.
        for(int i = 0; i<baseModel.getData().size(); i++) {
            mTitles[i] = mTitlesTemp[i] + "(" + String.valueOf(baseModel.getData().get(i)) + ")";
        }

        mStlGoodsTable.notifyDataSetChanged();
    }

    @Override
    public void onGetGoodsCountFailure(BaseModel<Object> baseModel) {

    }

    @Subscribe
    public void onRushbuyGoodsChangeEvent(RushbuyGoodsChangeEvent rushbuyGoodsChangeEvent){
        if(rushbuyGoodsChangeEvent.getType()==0||rushbuyGoodsChangeEvent.getType()==2||rushbuyGoodsChangeEvent.getType()==3){
            mvpPresenter.getGoodsCount();
        }


    }
    @Subscribe
    public void onRushBuyManageRedChangeEvent(RushBuyManageRedChangeEvent pushMessageEvent){
        // The count is zeroed before the check, so this handler always takes the hideMsg branch.
        pageRed[pushMessageEvent.getPageIndex()] = 0;
        if (pageRed[pushMessageEvent.getPageIndex()] > 0) {
            mStlGoodsTable.showDot(pushMessageEvent.getPageIndex());
        } else {
            mStlGoodsTable.hideMsg(pushMessageEvent.getPageIndex());
        }

    }

    @Override
    public String getStoreId() {
        return mStoreId;
    }
}
