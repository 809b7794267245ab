/*
 * Callback a StringPicker uses to report the wrapped index of a newly selected item.
 */
package com.bravonor.zhizunkabao.widget.dialog;

public interface OnStringPickerItemChangeListener {
    void onItemChange(StringPicker sender, int newPosition, StringPickerAdapter adapter);
}
