/*
 * Stand-in for UIWidget's BasisDialog (not served by any registry): a title-less Dialog with fluent
 * window dim and alpha setters.
 */
package com.aries.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class BasisDialog<T extends BasisDialog<T>> extends Dialog {

    public BasisDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public T setDimAmount(float dimAmount) {
        getWindow().setDimAmount(dimAmount);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
        return (T) this;
    }
}
