/*
 * Builds and shows a title-less dialog from a layout resource. Builder collects the layout, the
 * dim level of the window behind and an optional listener. show() then creates the dialog,
 * inflates and sets the layout, and applies the dim. It hands the inflated view to the listener
 * and only then shows the dialog, so the listener fills in content before the dialog appears.
 */
package com.bravonor.zhizunkabao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用弹窗：由 Builder 指定布局，布局创建后交给 OnBuildListener 设置内容
 */
public class SYDialog extends Dialog implements IDialog {

    private SYDialog(Context context) {
        super(context);
        // This must run before setContentView, which Builder.show() calls right after
        // construction, because Android rejects window features requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private Context mContext;
        private int mLayoutRes;
        private float mDimAmount = 0.5f;
        private IDialog.OnBuildListener mBuildListener;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置弹窗布局
         */
        public Builder setDialogView(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        /**
         * 设置弹窗背后窗口的暗度，0 ~ 1
         */
        public Builder setWindowBackgroundP(float dimAmount) {
            mDimAmount = dimAmount;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            mBuildListener = listener;
            return this;
        }

        public SYDialog show() {
            SYDialog dialog = new SYDialog(mContext);
            // With a null parent, the layout root's own layout_width and layout_height are not
            // applied when inflating.
            View view = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(mDimAmount);
            }
            // The listener gets the dialog, the inflated view and the layout id, so one listener
            // can tell several layouts apart.
            if (mBuildListener != null) {
                mBuildListener.onBuildChildView(dialog, view, mLayoutRes);
            }
            dialog.show();
            return dialog;
        }
    }
}
