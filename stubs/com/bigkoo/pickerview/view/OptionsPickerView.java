/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): up to three
 * linked columns (the second lists the items of the first's choice, the third those of the second);
 * submit returns the chosen indexes through OnOptionsSelectListener, and each turn reports them to
 * OnOptionsSelectChangeListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    /**
     * Each column here is a platform NumberPicker, whereas the library draws its columns with its
     * own WheelView.
     */
    private final NumberPicker[] mPickers = new NumberPicker[3];
    private List<?> mOptions1 = Collections.emptyList();
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int[] sel = selected();
                if (mPickerOptions.restoreItem) {
                    for (int i = indexOf(picker) + 1; i < 3; i++) {
                        sel[i] = 0;
                    }
                }
                update(sel);
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    sel = selected();
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(sel[0], sel[1], sel[2]);
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            mPickers[i] = addColumn(pickerOptions.labels[i], pickerOptions.cyclic[i]);
            mPickers[i].setOnValueChangedListener(listener);
        }
    }

    private int indexOf(NumberPicker picker) {
        return picker == mPickers[0] ? 0 : picker == mPickers[1] ? 1 : 2;
    }

    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        update(mPickerOptions.selectOptions);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        update(new int[]{option1, option2, option3});
    }

    private int[] selected() {
        int[] sel = new int[3];
        for (int i = 0; i < 3; i++) {
            sel[i] = mPickers[i].getVisibility() == View.VISIBLE ? mPickers[i].getValue() : 0;
        }
        return sel;
    }

    /**
     * 按各列的选中项重填后面各列，越界的选中项收回到最后一项
     */
    private void update(int[] sel) {
        List<?> column = mOptions1;
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = mPickers[i];
            if (column == null || column.isEmpty()) {
                picker.setVisibility(View.GONE);
                column = null;
                continue;
            }
            String[] texts = new String[column.size()];
            for (int j = 0; j < texts.length; j++) {
                Object item = column.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            picker.setVisibility(View.VISIBLE);
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setValue(Math.max(0, Math.min(sel[i], texts.length - 1)));
            sel[i] = picker.getValue();
            if (i == 0) {
                column = mOptions2 == null || sel[0] >= mOptions2.size() ? null : mOptions2.get(sel[0]);
            } else if (i == 1) {
                column = mOptions3 == null || sel[0] >= mOptions3.size() || sel[1] >= mOptions3.get(sel[0]).size()
                        ? null : mOptions3.get(sel[0]).get(sel[1]);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] sel = selected();
            mPickerOptions.optionsSelectListener.onOptionsSelect(sel[0], sel[1], sel[2], v);
        }
    }
}
