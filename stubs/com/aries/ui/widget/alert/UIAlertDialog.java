/*
 * Stand-in for UIWidget's UIAlertDialog (not served by any registry): a dialog of plain views with a
 * title, a message and a row of negative and positive buttons split by dividers; a button calls its
 * listener with DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE and closes the dialog.
 */
package com.aries.ui.widget.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.widget.BasisDialog;

public class UIAlertDialog extends BasisDialog<UIAlertDialog> {

    public UIAlertDialog(Context context) {
        super(context);
    }

    public static class DividerIOSBuilder {

        private final Context mContext;
        private final UIAlertDialog mDialog;
        private final TextView mTitle;
        private final TextView mMessage;
        private final TextView mNegative;
        private final TextView mPositive;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnClickListener mPositiveListener;

        public DividerIOSBuilder(Context context) {
            mContext = context;
            mDialog = new UIAlertDialog(context);
            int pad = dp(16);
            mTitle = new TextView(context);
            mTitle.setTextSize(17);
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setPadding(pad, pad, pad, 0);
            mMessage = new TextView(context);
            mMessage.setTextSize(15);
            mMessage.setGravity(Gravity.CENTER);
            mMessage.setPadding(pad, pad, pad, pad);
            mNegative = button(DialogInterface.BUTTON_NEGATIVE);
            mPositive = button(DialogInterface.BUTTON_POSITIVE);
        }

        private int dp(int value) {
            return (int) (value * mContext.getResources().getDisplayMetrics().density);
        }

        private TextView button(final int which) {
            TextView button = new TextView(mContext);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setMinHeight(dp(45));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener listener =
                            which == DialogInterface.BUTTON_POSITIVE ? mPositiveListener : mNegativeListener;
                    if (listener != null) {
                        listener.onClick(mDialog, which);
                    }
                    mDialog.dismiss();
                }
            });
            return button;
        }

        private View divider(int width, int height) {
            View divider = new View(mContext);
            divider.setBackgroundColor(Color.LTGRAY);
            divider.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            return divider;
        }

        public DividerIOSBuilder setTitle(String title) {
            mTitle.setText(title);
            return this;
        }

        public DividerIOSBuilder setTitleTextColorResource(int colorRes) {
            mTitle.setTextColor(ContextCompat.getColor(mContext, colorRes));
            return this;
        }

        public DividerIOSBuilder setTitleTextSize(int size) {
            mTitle.setTextSize(size);
            return this;
        }

        public DividerIOSBuilder setTitleTextFakeBoldEnable(boolean enable) {
            mTitle.getPaint().setFakeBoldText(enable);
            return this;
        }

        public DividerIOSBuilder setMessage(String message) {
            mMessage.setText(message);
            return this;
        }

        public DividerIOSBuilder setMessageTextColorResource(int colorRes) {
            mMessage.setTextColor(ContextCompat.getColor(mContext, colorRes));
            return this;
        }

        public DividerIOSBuilder setMessageTextSize(int size) {
            mMessage.setTextSize(size);
            return this;
        }

        public DividerIOSBuilder setMinHeight(int minHeight) {
            mMessage.setMinHeight(minHeight);
            return this;
        }

        public DividerIOSBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegative.setText(text);
            mNegativeListener = listener;
            return this;
        }

        public DividerIOSBuilder setNegativeButtonTextColorResource(int colorRes) {
            mNegative.setTextColor(ContextCompat.getColor(mContext, colorRes));
            return this;
        }

        public DividerIOSBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositive.setText(text);
            mPositiveListener = listener;
            return this;
        }

        public DividerIOSBuilder setPositiveButtonTextColorResource(int colorRes) {
            mPositive.setTextColor(ContextCompat.getColor(mContext, colorRes));
            return this;
        }

        public DividerIOSBuilder setPositiveButtonFakeBoldEnable(boolean enable) {
            mPositive.setTypeface(enable ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return this;
        }

        public UIAlertDialog create() {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            if (!TextUtils.isEmpty(mTitle.getText())) {
                root.addView(mTitle);
            }
            root.addView(mMessage);
            root.addView(divider(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.addView(mNegative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(divider(1, ViewGroup.LayoutParams.MATCH_PARENT));
            buttons.addView(mPositive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);
            mDialog.setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
            return mDialog;
        }
    }
}
