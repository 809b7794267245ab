/*
 * Attaches CardBagActivity's loading layout, refresh layout, list and search box to views found by
 * id, and later detaches them. The one-argument constructor searches the whole window from its
 * decor view. unbind may run only once, because it clears the target reference to mark the
 * bindings as gone.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.ClearEditText;

public class CardBagActivity_ViewBinding implements Unbinder {
  private CardBagActivity target;

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagActivity target = this.target;
    // A second call fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.searchEdit = null;
  }
}
