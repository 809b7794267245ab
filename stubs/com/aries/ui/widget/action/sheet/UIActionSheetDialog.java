/*
 * Stand-in for UIWidget's UIActionSheetDialog (not served by any registry): a dialog at the bottom
 * of the screen built from plain views, with an optional title, the items (a list, or a grid of
 * image and text cells) and a cancel row. Tapping an item calls the OnItemClickListener with its
 * index and closes the sheet.
 */
package com.aries.ui.widget.action.sheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.widget.BasisDialog;

import java.util.ArrayList;
import java.util.List;

public class UIActionSheetDialog extends BasisDialog<UIActionSheetDialog> {

    public UIActionSheetDialog(Context context) {
        super(context);
    }

    public interface OnItemClickListener {

        void onClick(BasisDialog dialog, View itemView, int position);
    }

    /**
     * 两种样式共用的设置；列表样式为一列、无图
     */
    private abstract static class Builder<B extends Builder<B>> {

        final Context mContext;
        final List<String> mItems = new ArrayList<>();
        final List<Integer> mImages = new ArrayList<>();
        String mTitle;
        String mCancel;
        int mCancelMarginTop;
        int mCancelTextColor = Color.DKGRAY;
        int mCancelTextSize = 17;
        int mItemsTextColor = Color.DKGRAY;
        int mItemsTextSize = 16;
        int mItemsImageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int mItemsImageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        int mNumColumns = 1;
        float mBackgroundRadius;
        boolean mCanceledOnTouchOutside = true;
        OnItemClickListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setTitle(String title) {
            mTitle = title;
            return self();
        }

        public B setCancel(int resId) {
            mCancel = mContext.getString(resId);
            return self();
        }

        public B setCancelMarginTop(int marginTop) {
            mCancelMarginTop = marginTop;
            return self();
        }

        public B setCancelTextColorResource(int colorRes) {
            mCancelTextColor = ContextCompat.getColor(mContext, colorRes);
            return self();
        }

        public B setItemsTextColorResource(int colorRes) {
            mItemsTextColor = ContextCompat.getColor(mContext, colorRes);
            return self();
        }

        public B setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
            return self();
        }

        private TextView text(String value, int color, int size) {
            TextView tv = new TextView(mContext);
            tv.setText(value);
            tv.setTextColor(color);
            tv.setTextSize(size);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        private View panel(View child) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(mBackgroundRadius);
            child.setBackground(bg);
            return child;
        }

        public UIActionSheetDialog create() {
            final UIActionSheetDialog dialog = new UIActionSheetDialog(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout items = new LinearLayout(mContext);
            items.setOrientation(LinearLayout.VERTICAL);
            if (!TextUtils.isEmpty(mTitle)) {
                items.addView(text(mTitle, Color.GRAY, 14));
            }
            LinearLayout row = null;
            for (int i = 0; i < mItems.size(); i++) {
                if (i % mNumColumns == 0) {
                    row = new LinearLayout(mContext);
                    items.addView(row);
                }
                LinearLayout cell = new LinearLayout(mContext);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                if (mImages.get(i) != 0) {
                    ImageView image = new ImageView(mContext);
                    image.setImageResource(mImages.get(i));
                    cell.addView(image, new LinearLayout.LayoutParams(mItemsImageWidth, mItemsImageHeight));
                }
                cell.addView(text(mItems.get(i), mItemsTextColor, mItemsTextSize));
                final int position = i;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(dialog, v, position);
                        }
                        dialog.dismiss();
                    }
                });
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            for (int i = mItems.size(); row != null && i % mNumColumns != 0; i++) {
                row.addView(new View(mContext), new LinearLayout.LayoutParams(0, 0, 1));
            }
            root.addView(panel(items));
            if (mCancel != null) {
                TextView cancel = text(mCancel, mCancelTextColor, mCancelTextSize);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = mCancelMarginTop;
                root.addView(panel(cancel), params);
            }
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }

    public static class ListIOSBuilder extends Builder<ListIOSBuilder> {

        public ListIOSBuilder(Context context) {
            super(context);
        }

        public ListIOSBuilder addItems(int arrayRes) {
            for (String item : mContext.getResources().getStringArray(arrayRes)) {
                mItems.add(item);
                mImages.add(0);
            }
            return this;
        }

        public ListIOSBuilder setBackgroundRadius(int radius) {
            mBackgroundRadius = radius * mContext.getResources().getDisplayMetrics().density;
            return this;
        }
    }

    public static class GridBuilder extends Builder<GridBuilder> {

        public GridBuilder(Context context) {
            super(context);
        }

        public GridBuilder addItem(String item, int imageRes) {
            mItems.add(item);
            mImages.add(imageRes);
            return this;
        }

        public GridBuilder setNumColumns(int numColumns) {
            mNumColumns = numColumns;
            return this;
        }

        public GridBuilder setItemsTextSize(int size) {
            mItemsTextSize = size;
            return this;
        }

        public GridBuilder setItemsImageWidth(int width) {
            mItemsImageWidth = width;
            return this;
        }

        public GridBuilder setItemsImageHeight(int height) {
            mItemsImageHeight = height;
            return this;
        }

        /**
         * 是否显示按下背景；本替代件的格子不画按下背景
         */
        public GridBuilder setItemsClickBackgroundEnable(boolean enable) {
            return this;
        }

        public GridBuilder setCancelTextSize(int size) {
            mCancelTextSize = size;
            return this;
        }

        public GridBuilder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }
    }
}
