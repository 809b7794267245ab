/*
 * Stand-in for SVProgressHUD (not served by any registry): a box of plain views laid over the
 * activity's window with a dark mask that blocks touches. It shows a spinner with a status, a
 * progress bar, or an info, success or error line that goes away by itself.
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private static final long DISMISS_DELAY = 1500;

    private final Context mContext;
    private final FrameLayout mRoot;
    private final ProgressBar mSpinner;
    private final ProgressBar mProgressBar;
    private final TextView mText;
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mRoot.setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xDD333333);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        mSpinner = new ProgressBar(context);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setGravity(Gravity.CENTER);
        box.addView(mSpinner);
        box.addView(mProgressBar, new LinearLayout.LayoutParams(pad * 8, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(mText);
        mRoot.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setText(String text) {
        mText.setText(text);
        mText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void showWithMaskType(SVProgressHUDMaskType maskType) {
        show(maskType, true, false, null, false);
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(maskType, true, false, status, false);
    }

    public void showWithProgress(String status, SVProgressHUDMaskType maskType) {
        show(maskType, false, true, status, false);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        // The library shows an icon image for info, success and error. This stub puts a text mark
        // on a line above the status instead.
        show(maskType, false, false, "!\n" + status, true);
    }

    public void showSuccessWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(maskType, false, false, "\u2714\n" + status, true);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(maskType, false, false, "\u2716\n" + status, true);
    }

    private void show(SVProgressHUDMaskType maskType, boolean spinner, boolean progress, String text, boolean autoDismiss) {
        mRoot.removeCallbacks(mDismiss);
        mRoot.setBackgroundColor(maskType == SVProgressHUDMaskType.Black ? 0x66000000 : Color.TRANSPARENT);
        mSpinner.setVisibility(spinner ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        setText(text);
        if (!isShowing() && mContext instanceof Activity) {
            ((ViewGroup) ((Activity) mContext).getWindow().getDecorView()).addView(mRoot,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (autoDismiss) {
            mRoot.postDelayed(mDismiss, DISMISS_DELAY);
        }
    }

    public boolean isShowing() {
        return mRoot.getParent() != null;
    }

    /** Like the library, which removes the box when its animation ends, it may be called from any thread. */
    public void dismiss() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            mRoot.post(this::dismiss);
            return;
        }
        // The library animates the box out before removing it. This stub removes it at once.
        mRoot.removeCallbacks(mDismiss);
        if (isShowing()) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    public enum SVProgressHUDMaskType {
        /**
         * The library's enum has more mask types than Black, such as None, Clear and Gradient.
         */
        Black
    }
}
