/*
 * Connects AddressEditActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view by id under the given root, defaulting to the window's decor view, and
 * stores it in the activity's field. It routes clicks on the three ids to onViewClicked through
 * debouncing listeners. The clickable views are kept so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.ClearEditText;

public class AddressEditActivity_ViewBinding implements Unbinder {
    private AddressEditActivity target;
    private View view2131296420;
    private View view2131296307;
    private View view2131296334;

    @UiThread
    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        // With no root given, the search uses the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
        this.target = target;

        View view;
        // The text names the field, so if the view is missing or has the wrong type, the error
        // says which binding failed.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", ClearEditText.class);
        target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", ClearEditText.class);
        target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'mUserAddress'", TextView.class);
        target.mUserAddressDetails = Utils.findRequiredViewAsType(source, R.id.user_address_details, "field 'mUserAddressDetails'", ClearEditText.class);
        target.mUserZipCode = Utils.findRequiredViewAsType(source, R.id.user_zip_code, "field 'mUserZipCode'", ClearEditText.class);
        // default_address_iv is both a field and a click target, so it is looked up once and then
        // cast. view2131296420 holds it for unbind.
        view = Utils.findRequiredView(source, R.id.default_address_iv, "field 'defaultAddressIV' and method 'onViewClicked'");
        target.defaultAddressIV = Utils.castView(view, R.id.default_address_iv, "field 'defaultAddressIV'", ImageView.class);
        view2131296420 = view;
        // This debouncing sits before the activity's own NoDoubleClickUtils check. All clicks go
        // to the same onViewClicked switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // address_layout and bottom_textview only get click handlers; no field is assigned for
        // either.
        view = Utils.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
        view2131296307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_textview, "method 'onViewClicked'");
        view2131296334 = view;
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
        AddressEditActivity target = this.target;
        // A second unbind throws. target is set to null first, so the cleanup below runs only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserName = null;
        target.mUserPhone = null;
        target.mUserAddress = null;
        target.mUserAddressDetails = null;
        target.mUserZipCode = null;
        target.defaultAddressIV = null;
        target.mRefreshLayout = null;

        // Removing the listeners ends the views' references to the activity through the anonymous
        // classes.
        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
    }
}
