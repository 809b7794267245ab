/*
 * Binds StorePaySureActivity's annotated view fields to views found under the activity's window or
 * a given root view. It also sends clicks on the pay button and the payment record view to the
 * activity's onViewClicked. The constructor looks up each view by id and fails if one is missing
 * or of the wrong type. unbind clears the fields and both click listeners, and it can only be
 * called once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class StorePaySureActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private StorePaySureActivity target;

    /**
     * Kept only so unbind can detach the pay button's click listener.
     */
    private View view2131296733;
    /**
     * Kept only so unbind can detach the payment record view's click listener.
     */
    private View view2131296761;

    @UiThread
    public StorePaySureActivity_ViewBinding(StorePaySureActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StorePaySureActivity_ViewBinding(final StorePaySureActivity target, View source) {
        this.target = target;

        View view;
        target.mCardIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'mCardIcon'", RoundedImageView.class);
        target.mStoreName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'mStoreName'", TextView.class);
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.zhekou, "field 'mDiscount'", TextView.class);
        target.mCardIdTv = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'mCardIdTv'", TextView.class);
        target.mCardInputAmountET = Utils.findRequiredViewAsType(source, R.id.card_amount_input, "field 'mCardInputAmountET'", EditText.class);
        target.mDiscountAmountTv = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'mDiscountAmountTv'", TextView.class);
        // Looked up as a plain view first because it serves both the field and the click handler,
        // then cast to Button.
        view = Utils.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onViewClicked'");
        target.payButton = Utils.castView(view, R.id.pay_button, "field 'payButton'", Button.class);
        view2131296733 = view;
        // The debouncing listener filters rapid repeated clicks before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_of_payment, "field 'recordOfPayment' and method 'onViewClicked'");
        target.recordOfPayment = Utils.castView(view, R.id.record_of_payment, "field 'recordOfPayment'", TextView.class);
        view2131296761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up last, after both click listeners are in place.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StorePaySureActivity target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardIcon = null;
        target.mStoreName = null;
        target.mCardType = null;
        target.mDiscount = null;
        target.mCardIdTv = null;
        target.mCardInputAmountET = null;
        target.mDiscountAmountTv = null;
        target.payButton = null;
        target.recordOfPayment = null;
        target.mRefreshLayout = null;

        // Removing the listeners stops the views from holding references to the activity.
        view2131296733.setOnClickListener(null);
        view2131296733 = null;
        view2131296761.setOnClickListener(null);
        view2131296761 = null;
    }
}
