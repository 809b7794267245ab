/*
 * Stand-in for the settings that Android-PickerView's OptionsPickerBuilder and TimePickerBuilder
 * share (not served by any registry). Wheel text colours, sizes and the divider keep the theme's
 * look in the stand-in: those setters take their value and change nothing.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {

    protected final PickerOptions mPickerOptions;

    BasePickerBuilder(Context context) {
        mPickerOptions = new PickerOptions(context);
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setTitleText(String text) {
        mPickerOptions.titleText = text;
        return self();
    }

    public B setTitleSize(int size) {
        mPickerOptions.titleSize = size;
        return self();
    }

    public B setTitleColor(int color) {
        mPickerOptions.titleColor = color;
        return self();
    }

    public B setTitleBgColor(int color) {
        mPickerOptions.titleBgColor = color;
        return self();
    }

    public B setBgColor(int color) {
        mPickerOptions.bgColor = color;
        return self();
    }

    public B setCancelText(String text) {
        mPickerOptions.cancelText = text;
        return self();
    }

    public B setCancelColor(int color) {
        mPickerOptions.cancelColor = color;
        return self();
    }

    public B setSubmitText(String text) {
        mPickerOptions.submitText = text;
        return self();
    }

    public B setSubmitColor(int color) {
        mPickerOptions.submitColor = color;
        return self();
    }

    public B setOutSideCancelable(boolean cancelable) {
        mPickerOptions.outSideCancelable = cancelable;
        return self();
    }

    public B isDialog(boolean isDialog) {
        mPickerOptions.isDialog = isDialog;
        return self();
    }

    /**
     * In the library these three setters change the wheel's item text size and the colours of the
     * centre and outer items.
     */
    public B setContentTextSize(int size) {
        return self();
    }

    public B setTextColorCenter(int color) {
        return self();
    }

    public B setTextColorOut(int color) {
        return self();
    }

    /**
     * 单位只显示在选中项旁：本替代件的单位总在滚轮旁
     */
    public B isCenterLabel(boolean isCenterLabel) {
        return self();
    }
}
