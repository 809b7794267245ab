/*
 * Connects clicks on the receive-card and send-card layouts of StoreQRCodeActivity to its
 * onViewClicked. No view fields are bound. unbind detaches both listeners and can only be called
 * once, because a second call throws.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravonor.zhizunkabao.R;

public class StoreQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private StoreQRCodeActivity target;

    /**
     * Stored only so unbind can remove the listener from the receive-card layout.
     */
    private View view2131296759;
    /**
     * Stored only so unbind can remove the listener from the send-card layout.
     */
    private View view2131296891;

    @UiThread
    public StoreQRCodeActivity_ViewBinding(StoreQRCodeActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreQRCodeActivity_ViewBinding(final StoreQRCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if this id is not in the layout, so the layout must contain both
        // clickable views.
        view = Utils.findRequiredView(source, R.id.receive_card_layout, "method 'onViewClicked'");
        view2131296759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_card_layout, "method 'onViewClicked'");
        view2131296891 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners drops the references from the views to the activity.
        view2131296759.setOnClickListener(null);
        view2131296759 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
    }
}
