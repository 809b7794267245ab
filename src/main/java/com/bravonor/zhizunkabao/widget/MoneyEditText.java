/*
 * Restricts an EditText to decimal number input with at most one dot and two digits after it, by
 * installing one InputFilter that checks the text an edit would produce.
 */
package com.bravonor.zhizunkabao.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：只能输入数字和小数点，最多两位小数
 */
public class MoneyEditText extends EditText {

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives a numeric keyboard that also allows a decimal point.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // `setFilters` replaces the whole filter array, so a maxLength set in XML no longer
        // applies.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the full text as it would look after this edit, by placing the inserted
                // source between the kept parts of dest.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                // Returns "" to reject the edit when a second dot appears or more than two digits
                // follow the dot. For example, "12.34" is accepted and "12.345" is rejected.
                // Returning null accepts the edit unchanged.
                if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > 2)) {
                    return "";
                }
                return null;
            }
        }});
    }
}
