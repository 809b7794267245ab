/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (not served by any registry): a scrollable row of
 * plain text tabs, one a page title of the ViewPager it is bound to. A tab tap turns the pager,
 * the pager's page marks its tab, and a tab can carry a small red dot.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final SparseBooleanArray mDots = new SparseBooleanArray();
    private final int mSelectedColor;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only the theme's colorAccent is read, with red if it is unset; the library's own XML
        // attributes for colours, indicator and text size are not read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mSelectedColor = a.getColor(0, Color.RED);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * 按ViewPager的页标题重建各个tab
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        int count = mViewPager.getAdapter().getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = mViewPager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setCompoundDrawablePadding(pad / 3);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
            updateDot(i);
        }
        updateTabSelection(mViewPager.getCurrentItem());
    }

    /**
     * No indicator line is drawn under the selected tab, unlike the library, which draws one by
     * default; selection shows here only as accent colour and bold text.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? mSelectedColor : Color.DKGRAY);
            tab.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setCurrentTab(int position) {
        mViewPager.setCurrentItem(position);
        updateTabSelection(position);
    }

    public void showDot(int position) {
        mDots.put(position, true);
        updateDot(position);
    }

    public void hideMsg(int position) {
        mDots.put(position, false);
        updateDot(position);
    }

    private void updateDot(int position) {
        if (position >= mTabsContainer.getChildCount()) {
            return;
        }
        GradientDrawable dot = null;
        if (mDots.get(position)) {
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            dot.setSize(size, size);
        }
        ((TextView) mTabsContainer.getChildAt(position)).setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
    }
}
