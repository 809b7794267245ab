package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;

/**
 * 首次进入的引导页，点击进入后不再显示
 */
public class WelcomeGuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;

    private static final String[] GUIDES = {"会员卡随身带", "附近好店一键买单", "抢购优惠天天有"};
    private static final int[] COLORS = {0xFFF23030, 0xFFFF9800, 0xFF2196F3};

    public static void show(Context context) {
        context.startActivity(new Intent(context, WelcomeGuideActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mVpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(COLORS[position]);
                page.setText(GUIDES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.tv_guide_start)
    public void onViewClicked(View view) {
        SPUtils.getInstance("APP_INFO").put("IS_FIRST_INTO_APP", false);
        MainActivity.show(this, "");
        finish();
    }
}
