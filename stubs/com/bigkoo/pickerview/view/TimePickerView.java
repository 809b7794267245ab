/*
 * Stand-in for Android-PickerView's TimePickerView (not served by any registry): NumberPicker
 * columns for the year, month, day, hour, minute and second that setType shows, kept inside the
 * range; submit returns the date through OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Calendar mCalendar = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.date != null) {
            mCalendar.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < 6; i++) {
                    if (i != 2 && mPickers[i].getVisibility() == View.VISIBLE) {
                        mCalendar.set(FIELDS[i], mPickers[i].getValue() - (i == 1 ? 1 : 0));
                    }
                }
                int day = mPickers[2].getValue();
                mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                update();
            }
        };
        for (int i = 0; i < 6; i++) {
            mPickers[i] = addColumn(pickerOptions.labels[i], pickerOptions.cyclic[Math.min(i, 2)]);
            mPickers[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            mPickers[i].setOnValueChangedListener(listener);
        }
        update();
    }

    /**
     * 把日期收进范围内，再把各列的取值范围和值设好
     */
    private void update() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && mCalendar.before(start)) {
            mCalendar.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && mCalendar.after(end)) {
            mCalendar.setTimeInMillis(end.getTimeInMillis());
        }
        int year = mCalendar.get(Calendar.YEAR);
        // With no range set, years here run 100 either side of the shown date, while the library
        // defaults to 1900 through 2100.
        int[] min = {start != null ? start.get(Calendar.YEAR) : year - 100, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : year + 100, 12,
                mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        // Month and day columns always span a full year and month here. A date outside the range
        // is pulled back into it, whereas the library narrows those columns in the first and last
        // year.
        for (int i = 0; i < 6; i++) {
            mPickers[i].setMaxValue(max[i]);
            mPickers[i].setMinValue(min[i]);
            mPickers[i].setValue(mCalendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), v);
        }
    }
}
