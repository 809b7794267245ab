/*
 * Stand-in for SmartRefreshLayout (not served by any registry): a small working replacement that
 * holds its content child full size, starts a refresh on a pull down at the top and a load-more on
 * a pull up at the bottom, calls the listeners, and keeps the state that finishRefresh and
 * finishLoadMore end. While busy it writes a line of text over the top or bottom edge.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean free = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    free ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            if (free) {
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /**
     * There is no header or footer view; the busy text is drawn straight onto the layout where the
     * library would show its header or footer.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mState == RefreshState.Refreshing) {
            canvas.drawText("正在刷新...", getWidth() / 2f, mPaint.getTextSize() * 1.5f, mPaint);
        } else if (mState == RefreshState.Loading) {
            canvas.drawText("正在加载...", getWidth() / 2f, getHeight() - mPaint.getTextSize(), mPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    /**
     * 下拉到顶时刷新，上拉到底时加载更多；忙时按设置挡住内容的触摸
     */
    private boolean handleTouch(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == RefreshState.None) {
            float dy = ev.getY() - mDownY;
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            boolean canScrollUp = content != null && content.canScrollVertically(-1);
            boolean canScrollDown = content != null && content.canScrollVertically(1);
            // Refresh starts as soon as the finger moves past the touch slop at the top, with no
            // drag of the content and no release; the library moves the content with the finger
            // and starts only when it is released past the header's trigger height.
            if (dy > mTouchSlop && mEnableRefresh && !canScrollUp) {
                startRefresh();
                return true;
            }
            if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !canScrollDown
                    && (canScrollUp || mEnableLoadMoreWhenContentNotFull)) {
                mState = RefreshState.Loading;
                invalidate();
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(this);
                }
                return true;
            }
        }
        return false;
    }

    private void startRefresh() {
        mState = RefreshState.Refreshing;
        invalidate();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public void autoRefresh() {
        if (mState == RefreshState.None && mEnableRefresh) {
            startRefresh();
        }
    }

    public void autoRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, delayed);
    }

    public RefreshState getState() {
        return mState;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * The success flag is ignored here; the library hands it to the header, which can show a
     * failed state.
     */
    @Override
    public void finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            invalidate();
        }
    }

    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh(true);
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
            invalidate();
        }
    }

    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore(true);
            }
        }, delayed);
    }

    /**
     * Only the flag is set here; the library also switches its footer to a no-more-data look.
     */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    /**
     * 以下为动画与越界拖动的选项：替身不画动画，忽略它们
     */
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    public void setEnableOverScrollDrag(boolean enabled) {
    }

    public void setEnableFooterFollowWhenLoadFinished(boolean enabled) {
    }

    public void setEnableScrollContentWhenRefreshed(boolean enabled) {
    }
}
