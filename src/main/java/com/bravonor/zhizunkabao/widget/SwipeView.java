/*
 * Lets a row reveal a right-side menu by horizontal swiping. The first child is the content, and
 * the second child is laid out just beyond the right edge and brought in with `scrollX`.
 * `onInterceptTouchEvent` decides whether a gesture is a horizontal drag, and `onTouchEvent` moves
 * the scroll and snaps it open or closed. The static `sOpenView` records the one open row across
 * all instances, so opening or touching another row closes it.
 */
package com.bravonor.zhizunkabao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑删除条目：第一个子 View 为内容，第二个子 View 为右侧菜单，左滑显示菜单
 */
public class SwipeView extends FrameLayout {

    /**
     * 当前打开菜单的条目
     */
    private static SwipeView sOpenView;

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownScroll;
    private boolean mDragging;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 关闭已打开的菜单
     *
     * @return true 表示有菜单被关闭（本次点击只用于关闭菜单）
     */
    public static boolean closeMenu(View view) {
        // The view argument is not used; whichever row is open gets closed.
        if (sOpenView == null) {
            return false;
        }
        sOpenView.scrollTo(0, 0);
        sOpenView = null;
        return true;
    }

    private int getMenuWidth() {
        // Returns 0 when there is no menu child, which keeps every scroll clamped at 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int width = right - left;
            // Moves the menu to start at this view's right edge, hidden until scrolling reveals
            // it.
            menu.layout(width, menu.getTop(), width + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Records the scroll at touch-down, so a drag can continue from an already-open
                // menu.
                mDownScroll = getScrollX();
                mDragging = false;
                if (sOpenView != null && sOpenView != this) {
                    // Touching a different row closes the row that is open.
                    closeMenu(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A drag counts only once it passes the system touch slop and is more horizontal
                // than vertical, so vertical scrolling of the parent list still works.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    // Stops the parent from taking the rest of the gesture once a horizontal drag
                    // starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Child taps go through untouched until a drag is detected.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The new scroll is the start scroll plus how far the finger moved left, clamped
                // from 0 to the menu width. With a 200 px menu, starting at 0 and moving 80 px
                // left gives 80.
                int x = (int) (mDownScroll + mDownX - ev.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past half the menu width snaps it open and records this row. Otherwise
                // it snaps shut and clears the record if it pointed here.
                if (getScrollX() > getMenuWidth() / 2) {
                    scrollTo(getMenuWidth(), 0);
                    sOpenView = this;
                } else {
                    scrollTo(0, 0);
                    if (sOpenView == this) {
                        sOpenView = null;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
