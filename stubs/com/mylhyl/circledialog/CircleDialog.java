/*
 * Stand-in for CircleDialog (not served by any registry): a DialogFragment that shows an
 * AppCompat alert with the Builder's title, text and buttons; a button calls its click listener
 * with the button view and closes the dialog.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class CircleDialog extends DialogFragment {

    private Builder mBuilder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A stock AppCompat alert is built here; the library draws its own rounded dialog, so none
        // of its styling applies.
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        if (mBuilder == null) {
            return alert.create();
        }
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                View.OnClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? mBuilder.mPositiveListener : mBuilder.mNegativeListener;
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
        alert.setTitle(mBuilder.mTitle).setMessage(mBuilder.mText);
        if (mBuilder.mPositiveText != null) {
            alert.setPositiveButton(mBuilder.mPositiveText, onClick);
        }
        if (mBuilder.mNegativeText != null) {
            alert.setNegativeButton(mBuilder.mNegativeText, onClick);
        }
        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(mBuilder.mCanceledOnTouchOutside);
        return dialog;
    }

    public static class Builder {

        private String mTitle;
        private String mText;
        private String mPositiveText;
        private String mNegativeText;
        private View.OnClickListener mPositiveListener;
        private View.OnClickListener mNegativeListener;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public void show(FragmentManager manager) {
            CircleDialog dialog = new CircleDialog();
            dialog.mBuilder = this;
            dialog.setCancelable(mCancelable);
            dialog.show(manager, "circleDialog");
        }
    }
}
