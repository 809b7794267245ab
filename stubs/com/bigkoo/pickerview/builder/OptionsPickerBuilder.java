/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (not served by any registry): collects the
 * settings of an options picker of up to three linked columns.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder extends BasePickerBuilder<OptionsPickerBuilder> {

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context);
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        mPickerOptions.optionsSelectChangeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.selectOptions = new int[]{option1, option2, option3};
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        mPickerOptions.labels = new String[]{label1, label2, label3};
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mPickerOptions.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
        return this;
    }

    /**
     * 前一列变动时后面的列是否回到第一项
     */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        mPickerOptions.restoreItem = restoreItem;
        return this;
    }

    /**
     * 取消、确定按钮的文字大小
     */
    public OptionsPickerBuilder setSubCalSize(int size) {
        mPickerOptions.subCalSize = size;
        return this;
    }

    /**
     * The library paints the wheel's divider lines in this colour, but this stub ignores it.
     */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mPickerOptions);
    }
}
