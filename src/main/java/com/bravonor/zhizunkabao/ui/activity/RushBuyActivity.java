/*
 * Hosts four RushBuyFragment pages in a ViewPager linked to a SlidingTabLayout, one page per fixed
 * tab title. Intent extras choose the starting page and give each page an initial dot count as a
 * string; a positive count shows a dot on that tab. Tab titles get a count suffix when the
 * presenter returns exactly four totals or when a RushBuyChangeCountEvent arrives. A
 * RushBuyDotChangeEvent hides the dot for its page.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.pageadapter.FragmentViewPagerAdapter;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.RushBuyChangeCountEvent;
import com.bravonor.zhizunkabao.event.RushBuyDotChangeEvent;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuyActivityCovenant;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuyActivityPresenter;
import com.bravonor.zhizunkabao.ui.fragment.RushBuyFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class RushBuyActivity extends BaseMvpActivity<RushBuyActivityPresenter> implements RushBuyActivityCovenant.View{
    @BindView(R.id.titleBar)
    TitleBarView mTitleBar;
    @BindView(R.id.stl_order_table)
    SlidingTabLayout mStlOrderTable;
    @BindView(R.id.vp_order_pager)
    ViewPager mVpOrderPager;

    /**
     * Dot counts by page index, aligned with the titles and fragments; it has four entries.
     */
    private int[] pageIndexRed = {0, 0, 0, 0};
    private int currentPosition;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Bare titles. Count suffixes are always built from these, so repeated updates replace the
     * suffix rather than stacking it.
     */
    private String[] mTitlesTemp = {"抢购中", "待支付", "待核销", "已核销"};
    /**
     * Titles shown in the tabs, rewritten in place with counts. Example: count 3 for page 1 gives
     * the bare title followed by (3).
     */
    private String[] mTitles = {mTitlesTemp[0], mTitlesTemp[1], mTitlesTemp[2], mTitlesTemp[3]};

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // pageIndex defaults to 0 and must fall within 0 to 3 to match a page.
            currentPosition = bundle.getInt("pageIndex", 0);
            // A missing key reads as "0", but a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            pageIndexRed[0] = Integer.parseInt(bundle.getString("pageOneRed", "0"));
            pageIndexRed[1] = Integer.parseInt(bundle.getString("pageTwoRed", "0"));
            pageIndexRed[2] = Integer.parseInt(bundle.getString("pageThreeRed", "0"));
            pageIndexRed[3] = Integer.parseInt(bundle.getString("pageFourRed", "0"));

        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_qgd));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        for (int i = 0; i < mTitles.length; i++) {
            // Each fragment receives its page index and starting dot count.
            mFragments.add(RushBuyFragment.getInstance(i, pageIndexRed[i]));
        }
        mVpOrderPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mStlOrderTable.setViewPager(mVpOrderPager);
        // A limit of 4 with four pages keeps every page alive while switching tabs.
        mVpOrderPager.setOffscreenPageLimit(mTitles.length);
        for (int j = 0; j < pageIndexRed.length; j++) {
            if (pageIndexRed[j] > 0) {
                mStlOrderTable.showDot(j);
            } else {
                mStlOrderTable.hideMsg(j);
            }
        }
        // Set after setViewPager so the pager and the tab strip start on the same page.
        mVpOrderPager.setCurrentItem(currentPosition);
        mStlOrderTable.setCurrentTab(currentPosition);

        //查询抢购的状态total
        mvpPresenter.getOrderStatusTotal();
    }

    @Subscribe
    public void onRushBuyDotChangeEvent(RushBuyDotChangeEvent event) {
        // The event's page index must be 0 to 3, or the array access throws
        // ArrayIndexOutOfBoundsException.
        pageIndexRed[event.getPageIndex()] = 0;
        if (pageIndexRed[event.getPageIndex()] > 0) {
            mStlOrderTable.showDot(event.getPageIndex());
        } else {
            mStlOrderTable.hideMsg(event.getPageIndex());
        }
        mStlOrderTable.notifyDataSetChanged();
    }

    @Subscribe
    public void onRushBuyChangeCountEvent(RushBuyChangeCountEvent event) {
        // The event's position must be 0 to 3 for both title arrays, and the strip is redrawn to
        // show the new title.
        mTitles[event.getPosition()] = mTitlesTemp[event.getPosition()] + "(" + event.getCount() + ")";
        mStlOrderTable.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rush_buy;
    }


    @Override
    protected RushBuyActivityPresenter createPresenter() {
        return new RushBuyActivityPresenter(this);
    }

    @Override
    public void onGetOrderStatusTotalSuccess(BaseModel<int[]> model) {
        int[] status = model.getData();
        // Totals are applied only when exactly four arrive; otherwise the titles stay unchanged,
        // but the strip is still redrawn.
        if(status != null && status.length == 4){
            for (int i = 0; i < status.length; i++) {
                mTitles[i] = mTitlesTemp[i] + "(" + status[i] + ")";
            }
        }
        mStlOrderTable.notifyDataSetChanged();
    }

    @Override
    public void onGetOrderStatusTotalFailure(BaseModel<Object> model) {

    }
}
