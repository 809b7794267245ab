/*
 * Supplies the item count and the text a StringPicker draws for each position.
 */
package com.bravonor.zhizunkabao.widget.dialog;

public interface StringPickerAdapter {
    int getCount();

    String getItem(int position);
}
