/*
 * Shows orders in three tabs: all, pending payment and paid. Each tab is an OrderFragment created
 * with its tab index and the store id from the intent. A ViewPager holds the fragments and is
 * linked to the SlidingTabLayout.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.pageadapter.FragmentViewPagerAdapter;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.ui.fragment.OrderFragment;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.stl_order_table)
    SlidingTabLayout mStlOrderTable;
    @BindView(R.id.vp_order_pager)
    ViewPager mVpOrderPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The tab order sets each fragment's index: 0 all, 1 pending payment, 2 paid.
     */
    private String[] mTitles = {"全部", "待付款", "已付款"};
    private String storeId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            storeId = bundle.getString("storeId","");
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_ddgl));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
//        设置Fragment 等
        for (int i = 0; i < mTitles.length; i++) {
            // The loop index goes to the fragment, so titles and fragment types stay aligned by
            // position.
            mFragments.add(OrderFragment.getInstance(i, storeId));
        }
        mVpOrderPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mStlOrderTable.setViewPager(mVpOrderPager);
        // The limit equals the tab count, so all three fragments are kept alive when switching
        // tabs.
        mVpOrderPager.setOffscreenPageLimit(mTitles.length);
        mVpOrderPager.setCurrentItem(0);
        mStlOrderTable.setCurrentTab(0);
    }
}
