/*
 * Looks up the activity's tab strip and pager by id and stores them in its package-visible fields.
 * unbind nulls both fields and refuses a second call by throwing IllegalStateException.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bravonor.zhizunkabao.R;

public class RushbuyUserPartActivity_ViewBinding implements Unbinder {
    private RushbuyUserPartActivity target;

    @UiThread
    public RushbuyUserPartActivity_ViewBinding(RushbuyUserPartActivity target) {
        // Uses the window's decor view as the search root, so the ids are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RushbuyUserPartActivity_ViewBinding(RushbuyUserPartActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.mStlUserTable = Utils.findRequiredViewAsType(source, R.id.stl_user_table, "field 'mStlUserTable'", SlidingTabLayout.class);
        target.mVpUserPager = Utils.findRequiredViewAsType(source, R.id.vp_user_pager, "field 'mVpUserPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RushbuyUserPartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStlUserTable = null;
        target.mVpUserPager = null;
    }
}
