/*
 * Stand-in for Android-PickerView's PickerOptions (not served by any registry): the settings a
 * builder collects for its picker view.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public String titleText = "";
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public int titleBgColor = Color.LTGRAY;
    public int bgColor = Color.WHITE;
    public String cancelText = "取消";
    public int cancelColor = Color.DKGRAY;
    public String submitText = "确定";
    public int submitColor = Color.DKGRAY;
    public int subCalSize = 17;
    public boolean outSideCancelable = true;
    public boolean isDialog;
    public boolean restoreItem;
    /**
     * Null labels show no unit here, but the library's time picker falls back to its own default
     * units.
     */
    public String[] labels = new String[6];
    public boolean[] cyclic = new boolean[3];
    public int[] selectOptions = new int[3];
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
