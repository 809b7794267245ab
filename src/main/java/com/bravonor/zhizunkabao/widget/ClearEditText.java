/*
 * Extends EditText to show a clear icon in the right compound-drawable slot only while the field
 * is focused and holds text. Tapping the icon empties the field and notifies an optional listener.
 * The view registers itself as both its TextWatcher and its focus listener, and both callbacks
 * feed `setClearIconVisible`. Calling `setOnFocusChangeListener` from outside replaces the focus
 * listener and stops the icon from updating on focus changes.
 */
package com.bravonor.zhizunkabao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点击清空内容
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private OnClickListener mOnClearListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses a right drawable set in XML if there is one, otherwise the system clear-cancel
        // icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Bounds are set here because `setCompoundDrawables` uses the drawable's existing bounds.
        // For example, 20 px text gives a 24 × 24 px icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden, since the field begins unfocused.
        setClearIconVisible(false);
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }

    /**
     * 清空内容时的回调
     */
    public void setOnClearListener(OnClickListener listener) {
        mOnClearListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The x range is the strip between the start of the right drawable area (width minus total
        // right padding) and the inner right padding, which is where the icon is drawn.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // `setText("")` also triggers `onTextChanged`, which hides the icon again.
            setText("");
            if (mOnClearListener != null) {
                mOnClearListener.onClick(this);
            }
            // Consuming the event keeps the tap from also moving the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Runs on every edit, so the icon appears with the first character and disappears when the
        // text becomes empty.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
