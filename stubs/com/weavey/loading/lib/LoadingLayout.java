/*
 * Stand-in for LoadingLayout (not served by any registry): a frame around the screen's content that
 * covers it with a loading, empty or error page built from plain views; the error and empty pages
 * carry a reload button that calls the OnReloadListener.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Keeps one cover over the content, holding a progress bar, an image, a text and a reload button.
 * setStatus brings the cover to the front and shows only the parts for the status. Each text or
 * image setter calls setStatus again, so the change shows at once. The error image shows only
 * after a nonzero resource is set.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int Loading = 3;

    private int mStatus = Success;
    private String mEmptyText = "暂无数据";
    private String mErrorText = "加载失败";
    private int mErrorImage;
    private final LinearLayout mCover;
    private final ProgressBar mProgress;
    private final ImageView mImage;
    private final TextView mText;
    private final Button mReload;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCover = new LinearLayout(context);
        mCover.setOrientation(LinearLayout.VERTICAL);
        mCover.setGravity(Gravity.CENTER);
        mCover.setClickable(true);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        mCover.setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        mProgress = new ProgressBar(context);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mReload = new Button(context);
        mReload.setText("重新加载");
        mReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        });
        mCover.addView(mProgress);
        mCover.addView(mImage);
        mCover.addView(mText);
        mCover.addView(mReload);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(Success);
    }

    public void setStatus(int status) {
        mStatus = status;
        mCover.bringToFront();
        mCover.setVisibility(status == Success ? GONE : VISIBLE);
        mProgress.setVisibility(status == Loading ? VISIBLE : GONE);
        mImage.setVisibility(status == Error && mErrorImage != 0 ? VISIBLE : GONE);
        mText.setVisibility(status == Empty || status == Error ? VISIBLE : GONE);
        mText.setText(status == Empty ? mEmptyText : mErrorText);
        mReload.setVisibility(status == Empty || status == Error ? VISIBLE : GONE);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
        setStatus(mStatus);
    }

    public void setErrorText(String text) {
        mErrorText = text;
        setStatus(mStatus);
    }

    public void setErrorImage(int resId) {
        mErrorImage = resId;
        mImage.setImageResource(resId);
        setStatus(mStatus);
    }

    public void setReloadButtonText(String text) {
        mReload.setText(text);
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setReloadButtonTextColor(int colorRes) {
        mReload.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setReloadButtonBackgroundResource(int resId) {
        mReload.setBackgroundResource(resId);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    public interface OnReloadListener {

        void onReload(View v);
    }
}
