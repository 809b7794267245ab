/*
 * Binds SubbranchPayActivity's views by id into the activity's fields and sends clicks on the
 * btn_shou_quan button to the activity's onViewClicked method. The constructor finds each required
 * view and assigns it. unbind later clears those fields and the click listener, so it must be
 * called at most once after construction.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.bravonor.zhizunkabao.R;

public class SubbranchPayActivity_ViewBinding implements Unbinder {
  private SubbranchPayActivity target;

  /**
   * Kept apart from target.btnShouQuan so that unbind can still detach the click listener after it
   * has nulled the activity's fields.
   */
  private View btnShouQuanView;

  @UiThread
  public SubbranchPayActivity_ViewBinding(SubbranchPayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubbranchPayActivity_ViewBinding(final SubbranchPayActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rabWx = Utils.findRequiredViewAsType(source, R.id.rab_wx, "field 'rabWx'", RadioButton.class);
    target.rabZfb = Utils.findRequiredViewAsType(source, R.id.rab_zfb, "field 'rabZfb'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    View view;
    // Looked up as a plain View first because the same view is both the Button field and the
    // holder of the click listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_shou_quan, "field 'btnShouQuan' and method 'onViewClicked'");
    target.btnShouQuan = Utils.castView(view, R.id.btn_shou_quan, "field 'btnShouQuan'", Button.class);
    btnShouQuanView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.tvStoryName = Utils.findRequiredViewAsType(source, R.id.tv_story_name, "field 'tvStoryName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubbranchPayActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvMoney = null;
    target.rabWx = null;
    target.rabZfb = null;
    target.rgGroup = null;
    target.btnShouQuan = null;
    target.titleBar = null;
    target.tvStoryName = null;
    target.tvId = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through target.
    btnShouQuanView.setOnClickListener(null);
    btnShouQuanView = null;
  }
}
