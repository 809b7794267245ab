/*
 * Shows the users taking part in one rush-buy item as a tabbed pager with one list fragment per
 * tab. The intent extras pick the mode and the goods id. initView then builds three tabs for mode
 * 0 or two for any other mode, and asks the presenter for every list. Each success callback hands
 * its list to the fragment at the matching index and appends the item count to that tab's title.
 * mTitles is the same array the pager adapter shows, so callbacks edit it in place and call
 * notifyDataSetChanged to redraw the labels. type must be set before initView, which branches on
 * it.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.pageadapter.FragmentViewPagerAdapter;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.RushbuyUserEntity;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuyUserPartPresenter;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushbuyUserPartCovenant;
import com.bravonor.zhizunkabao.ui.fragment.RushbuyUserPartFragment;

import java.util.ArrayList;
import java.util.List;

public class RushbuyUserPartActivity extends BaseMvpActivity<RushBuyUserPartPresenter> implements RushbuyUserPartCovenant.View {
    @BindView(R.id.stl_user_table)
    SlidingTabLayout mStlUserTable;
    @BindView(R.id.vp_user_pager)
    ViewPager mVpUserPager;

    /**
     * Mode 0 selects the three lists loaded by getYesPay, getNoPay and getRefund; any other value
     * selects the two loaded by getCanyu and getBang.
     */
    private int type;
    private String goodsId;
    private String[] mTitles;
    /**
     * Base labels are kept apart from mTitles so each count suffix is built from the bare label; a
     * second callback for the same tab replaces "(3)" with "(5)" instead of stacking them.
     */
    private String[] mTitlesTemp;
    private ArrayList<Fragment> mFragments;


    @Override
    protected int getLayout() {
        return R.layout.activity_rush_buy_user_part;
    }

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys fall back to mode 0 and an empty goods id; with no extras at all, type
            // stays 0 and goodsId stays null.
            type = bundle.getInt("type", 0);
            goodsId = bundle.getString("goodsId", "");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("参与抢购用户");
    }

    @Override
    protected void initView(Bundle bundle) {
        mFragments = new ArrayList<>();
        if (type == 0) {
            mTitlesTemp = new String[]{"已支付", "待支付", "退款"};
            // mTitles is a separate array, so the suffix writes in the callbacks never touch the
            // base labels.
            mTitles = new String[]{mTitlesTemp[0], mTitlesTemp[1], mTitlesTemp[2]};
        } else {
            mTitlesTemp = new String[]{"参与", "帮抢"};
            mTitles = new String[]{mTitlesTemp[0], mTitlesTemp[1]};
        }
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(RushbuyUserPartFragment.getInstance());
        }
        mVpUserPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mStlUserTable.setViewPager(mVpUserPager);
        // A limit equal to the tab count keeps every page attached while swiping, so lists filled
        // by the callbacks are not torn down.
        mVpUserPager.setOffscreenPageLimit(mTitles.length);

        // Each request has a callback pair below that writes to a fixed index: yes-pay 0, no-pay 1
        // and refund 2 in mode 0; canyu 0 and bang 1 otherwise.
        if (type == 0) {
            mvpPresenter.getYesPay(goodsId);
            mvpPresenter.getNoPay(goodsId);
            mvpPresenter.getRefund(goodsId);
        } else {
            mvpPresenter.getCanyu(goodsId);
            mvpPresenter.getBang(goodsId);
        }
    }

    @Override
    protected RushBuyUserPartPresenter createPresenter() {
        return new RushBuyUserPartPresenter(this);
    }

    @Override
    public void onGetNoPaySuccess(BaseModel<List<RushbuyUserEntity>> data) {
        ((RushbuyUserPartFragment)mFragments.get(1)).setListData(data.getData());
        // Example: 4 users gives the base label followed by "(4)", and the tab strip shows it only
        // after notifyDataSetChanged.
        mTitles[1] = mTitlesTemp[1] + "(" + data.getData().size() + ")";
        mStlUserTable.notifyDataSetChanged();
    }

    @Override
    public void onGetNoPayFailure(BaseModel<Object> data) {
        // Only code 1000 resets the count to zero; any other failure code leaves the title as it
        // was.
        if (data.getCode() == 1000){
            mTitles[1] = mTitlesTemp[1] + "(0)";
            mStlUserTable.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetYesPaySuccess(BaseModel<List<RushbuyUserEntity>> data) {
        ((RushbuyUserPartFragment)mFragments.get(0)).setListData(data.getData());
        mTitles[0] = mTitlesTemp[0] + "(" + data.getData().size() + ")";
        mStlUserTable.notifyDataSetChanged();
    }

    @Override
    public void onGetYesPayFailure(BaseModel<Object> data) {
        if (data.getCode() == 1000){
            mTitles[0] = mTitlesTemp[0] + "(0)";
            mStlUserTable.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetRefundSuccess(BaseModel<List<RushbuyUserEntity>> data) {
        ((RushbuyUserPartFragment)mFragments.get(2)).setListData(data.getData());
        mTitles[2] = mTitlesTemp[2] + "(" + data.getData().size() + ")";
        mStlUserTable.notifyDataSetChanged();
    }

    @Override
    public void onGetRefundFailure(BaseModel<Object> data) {
        if (data.getCode() == 1000){
            mTitles[2] = mTitlesTemp[2] + "(0)";
            mStlUserTable.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetCanyuSuccess(BaseModel<List<RushbuyUserEntity>> data) {
        ((RushbuyUserPartFragment)mFragments.get(0)).setListData(data.getData());
        mTitles[0] = mTitlesTemp[0] + "(" + data.getData().size() + ")";
        mStlUserTable.notifyDataSetChanged();
    }

    @Override
    public void onGetCanyuFailure(BaseModel<Object> data) {
        if (data.getCode() == 1000){
            mTitles[0] = mTitlesTemp[0] + "(0)";
            mStlUserTable.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetBangSuccess(BaseModel<List<RushbuyUserEntity>> data) {
        ((RushbuyUserPartFragment)mFragments.get(1)).setListData(data.getData());
        mTitles[1] = mTitlesTemp[1] + "(" + data.getData().size() + ")";
        mStlUserTable.notifyDataSetChanged();
    }

    @Override
    public void onGetBangFailure(BaseModel<Object> data) {
        if (data.getCode() == 1000){
            mTitles[1] = mTitlesTemp[1] + "(0)";
            mStlUserTable.notifyDataSetChanged();
        }
    }
}
