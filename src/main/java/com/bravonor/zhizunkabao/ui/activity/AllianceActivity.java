/*
 * Shows a four-tab pager: three AllianceFragment pages numbered 1 to 3 plus one settings page,
 * with a red dot on any tab whose count is above zero. beforeSetView reads a message count from
 * the launching intent before initView builds the pages, so the counts are in place when each
 * fragment is created and each dot is drawn. A bus event later clears one tab's count and updates
 * its dot.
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
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.event.AllianceRedChangeEvent;
import com.bravonor.zhizunkabao.ui.fragment.AllianceFragment;
import com.bravonor.zhizunkabao.ui.fragment.AllianceSettingFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AllianceActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.stl_ipc_table)
    SlidingTabLayout stlIpcTable;
    @BindView(R.id.vp_ipc_pager)
    ViewPager vpIpcPager;


    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"大厅", "消息", "合作", "设置"};
    /**
     * Per-tab counts, indexed like mTitles; only index 1 is ever filled from the intent.
     */
    private int[] pageIndexRed = {0,0,0,0};



    @Override
    protected void beforeSetView() {
        //获取消息提示数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra yields "0", while a non-numeric string makes parseInt throw
            // NumberFormatException.
            pageIndexRed[1] = Integer.parseInt(bundle.getString("pageRed","0"));
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(R.string.string_yyjm);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_alliance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stops one short of the title count so the last title gets the settings fragment; for i =
        // 0 the page is created with number 1 and count pageIndexRed[0].
        for (int i = 0; i < mTitles.length-1; i++) {
            mFragments.add(AllianceFragment.getInstance(i+1, pageIndexRed[i]));
        }
        mFragments.add(AllianceSettingFragment.getInstance());

        //初始化滑动选项卡
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vpIpcPager.setAdapter(pagerAdapter);
        //配置ViewPager
        stlIpcTable.setViewPager(vpIpcPager);
        // 设置提示点
        for (int i = 0; i < pageIndexRed.length; i++) {
            if(pageIndexRed[i] > 0 ) {
                stlIpcTable.showDot(i);
            }else {
                stlIpcTable.hideMsg(i);
            }
        }

        // The limit equals the tab count, so all four pages stay alive once created.
        vpIpcPager.setOffscreenPageLimit(mTitles.length);
    }

    @Subscribe
    public void onAllianceRedChangeEvent(AllianceRedChangeEvent allianceRedChangeEvent) {
        // The count is set to zero before the check, so the hide branch is always taken for that
        // tab; the event's index must lie within 0 to 3 or the array access throws.
        pageIndexRed[allianceRedChangeEvent.getPageIndex()] = 0;
        // 设置提示点
        if(pageIndexRed[allianceRedChangeEvent.getPageIndex()]>0) {
            stlIpcTable.showDot(allianceRedChangeEvent.getPageIndex());
        }else {
            stlIpcTable.hideMsg(allianceRedChangeEvent.getPageIndex());
        }
    }
}
