/*
 * Stand-in for CalendarView (not served by any registry): a ViewPager of month pages between the
 * start and end months, each a week-day header over a grid of plain day cells. Days outside the
 * enabled range are greyed out; tapping a day marks it and reports it to OnSingleChooseListener,
 * and turning the page reports the month to OnPagerChangeListener. Dates are given as "yyyy.M" and
 * "yyyy.M.d".
 */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;

import java.util.Calendar;

public class CalendarView extends ViewPager {

    private static final String WEEK = "日一二三四五六";

    private int[] mStart;
    private int[] mEnd;
    private int[] mDisableStart = {0, 0, 0};
    private int[] mDisableEnd = {9999, 12, 31};
    private int[] mInit;
    private int[] mSingle;
    private View mChosenView;
    private final int mChosenColor;
    private OnPagerChangeListener mOnPagerChangeListener;
    private OnSingleChooseListener mOnSingleChooseListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's own XML attributes are not read; only colorAccent is taken, for the mark
        // behind the chosen day.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mChosenColor = a.getColor(0, Color.LTGRAY);
        a.recycle();
    }

    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] result = {0, 1, 1};
        for (int i = 0; i < parts.length && i < 3; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    public CalendarView setStartEndDate(String startDate, String endDate) {
        mStart = parse(startDate);
        mEnd = parse(endDate);
        return this;
    }

    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        mDisableStart = parse(startDate);
        mDisableEnd = parse(endDate);
        return this;
    }

    public CalendarView setInitDate(String initDate) {
        mInit = parse(initDate);
        return this;
    }

    public CalendarView setSingleDate(String singleDate) {
        mSingle = parse(singleDate);
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mOnPagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        mOnSingleChooseListener = listener;
    }

    /**
     * 按设置建好各月的页面，并翻到初始月份
     */
    public void init() {
        final int first = mStart[0] * 12 + mStart[1] - 1;
        final int count = mEnd[0] * 12 + mEnd[1] - 1 - first + 1;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createMonth((first + position) / 12, (first + position) % 12 + 1);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnPagerChangeListener != null) {
                    mOnPagerChangeListener.onPagerChanged(new int[]{(first + position) / 12, (first + position) % 12 + 1, 1});
                }
            }
        });
        if (mInit != null) {
            setCurrentItem(mInit[0] * 12 + mInit[1] - 1 - first, false);
        }
    }

    public void lastMonth() {
        setCurrentItem(getCurrentItem() - 1);
    }

    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1);
    }

    /**
     * Each page here starts with its own weekday header row; in the library the week bar is a
     * separate WeekView placed beside the calendar, and the pages hold only day cells.
     */
    private View createMonth(final int year, final int month) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            row.addView(cell(String.valueOf(WEEK.charAt(i)), Color.GRAY));
        }
        page.addView(row);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int low = key(mDisableStart[0], mDisableStart[1], mDisableStart[2]);
        int high = key(mDisableEnd[0], mDisableEnd[1], mDisableEnd[2]);
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                page.addView(row);
            }
            // Cells before the 1st are left blank, whereas the library by default fills them, and
            // the end of the last week, with greyed days of the neighbouring months.
            if (i < offset) {
                row.addView(cell("", Color.GRAY));
                continue;
            }
            final int day = i - offset + 1;
            int key = key(year, month, day);
            // Only the solar day number is shown; the library by default also writes the lunar day
            // or festival under it.
            final TextView cell = cell(String.valueOf(day), key >= low && key <= high ? Color.DKGRAY : Color.LTGRAY);
            if (key >= low && key <= high) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(cell, year, month, day);
                    }
                });
            }
            if (mSingle != null && key == key(mSingle[0], mSingle[1], mSingle[2])) {
                mark(cell);
            }
            row.addView(cell);
        }
        return page;
    }

    private int cellHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight(cellHeight());
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private void mark(View cell) {
        if (mChosenView != null) {
            mChosenView.setBackgroundColor(Color.TRANSPARENT);
        }
        mChosenView = cell;
        cell.setBackgroundColor(mChosenColor);
    }

    private void choose(View cell, int year, int month, int day) {
        mSingle = new int[]{year, month, day};
        mark(cell);
        if (mOnSingleChooseListener != null) {
            mOnSingleChooseListener.onSingleChoose(cell, new DateBean(new int[]{year, month, day}, 1));
        }
    }

    /**
     * 高度不定时取一页的高度：星期一行加最多六周
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(7 * cellHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
