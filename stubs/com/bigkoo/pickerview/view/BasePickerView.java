/*
 * Stand-in for Android-PickerView's BasePickerView (not served by any registry): a dialog of plain
 * views with a cancel, title and submit bar over a row of NumberPicker columns; submit hands the
 * choice to the subclass.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mColumns;

    public BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        mContext = pickerOptions.context;
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(mContext);
        bar.setBackgroundColor(pickerOptions.titleBgColor);
        TextView cancel = text(pickerOptions.cancelText, pickerOptions.cancelColor, pickerOptions.subCalSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = text(pickerOptions.titleText, pickerOptions.titleColor, pickerOptions.titleSize);
        TextView submit = text(pickerOptions.submitText, pickerOptions.submitColor, pickerOptions.subCalSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        mColumns = new LinearLayout(mContext);
        mColumns.setGravity(Gravity.CENTER);
        mColumns.setBackgroundColor(pickerOptions.bgColor);
        root.addView(bar);
        root.addView(mColumns);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(pickerOptions.outSideCancelable);
        // The library shows a picker that is not a dialog as a view added over the activity's
        // decor view. This stub always uses a Dialog and only pins it to the bottom.
        mDialog.getWindow().setGravity(pickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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

    /**
     * 加一列滚轮，label不为空时在其右边显示单位
     */
    protected NumberPicker addColumn(String label, boolean cyclic) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        mColumns.addView(picker);
        if (!TextUtils.isEmpty(label)) {
            TextView tv = new TextView(mContext);
            tv.setText(label);
            mColumns.addView(tv);
        }
        return picker;
    }

    protected abstract void onSubmit(View v);

    public void show() {
        mDialog.show();
    }

    /**
     * The library's dismiss is public. Here it is private, so only the cancel and submit buttons
     * can close the picker.
     */
    private void dismiss() {
        mDialog.dismiss();
    }
}
