/*
 * Binds ShopPayDialog's tv_pay view to its field and sends clicks through a debouncing listener to
 * onViewClicked. unbind clears the field and the listener.
 */
package com.bravonor.zhizunkabao.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class ShopPayDialog_ViewBinding implements Unbinder {
    private ShopPayDialog target;
    private View tvPayView;

    @UiThread
    public ShopPayDialog_ViewBinding(ShopPayDialog frag) {
        // Searches the dialog window's decor view, so the window must already exist.
        this(frag, frag.getWindow().getDecorView());
    }

    @UiThread
    public ShopPayDialog_ViewBinding(final ShopPayDialog target, View source) {
        this.target = target;
        View view;
        // Throws if tv_pay is missing, and the message names the field and method.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view,R.id.tv_pay,"field 'tvPay'", TextView.class);
        tvPayView = view;
        // Suppresses rapid repeated clicks, so a double tap starts the pay activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopPayDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPay = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
