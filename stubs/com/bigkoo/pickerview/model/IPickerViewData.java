/*
 * Stand-in for Android-PickerView's IPickerViewData (not served by any registry): an option bean
 * implements it to give the text that the picker shows for it.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
