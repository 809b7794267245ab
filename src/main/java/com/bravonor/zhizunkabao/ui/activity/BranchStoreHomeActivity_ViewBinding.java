/*
 * Binds the views of a BranchStoreHomeActivity layout to the activity's fields and sends clicks on
 * eleven of them to one onViewClicked handler. The constructor looks up each view by resource id
 * under a root view and casts it to the field's type. For each clickable view it attaches a
 * listener and keeps the view in a field of its own. unbind reverses this: it nulls the activity's
 * fields, detaches every listener and drops the kept views. A binding must be created after the
 * activity's layout is in place, and it can be unbound only once.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.widget.RedTipTextView;
import com.bravonor.zhizunkabao.widget.SquareLayout;

public class BranchStoreHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills in. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private BranchStoreHomeActivity target;

  /**
   * Each of these fields keeps one clickable view found in the constructor. unbind nulls the
   * activity's fields before it clears listeners, so it can reach those views only through these
   * fields.
   */
  private View view2131296597;

  private View view2131296802;

  private View view2131296805;

  private View view2131296800;

  private View view2131296838;

  private View view2131296831;

  private View view2131296826;

  private View view2131296837;

  private View view2131296787;

  private View view2131296827;

  private View view2131296818;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the required lookups in the other constructor fail.
   */
  @UiThread
  public BranchStoreHomeActivity_ViewBinding(BranchStoreHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, and every lookup is required. If an id is missing from
   * source, or a view is not of the declared type, Utils throws and binding stops part way, with
   * the fields assigned before that point already set.
   */
  @UiThread
  public BranchStoreHomeActivity_ViewBinding(final BranchStoreHomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error raised when the id
    // cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_store_icon, "field 'mIvStoreIcon' and method 'onViewClicked'");
    target.mIvStoreIcon = Utils.castView(view, R.id.iv_store_icon, "field 'mIvStoreIcon'", RoundedImageView.class);
    view2131296597 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so rapid taps reach onViewClicked once. The handler gets the clicked view as
    // its argument, and that is all it has to tell the eleven click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step. They are not kept in a view
    // field, since unbind has no listener to detach from them.
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvZuoriShouru = Utils.findRequiredViewAsType(source, R.id.tv_zuori_shouru, "field 'mTvZuoriShouru'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head_container, "field 'mRlHeadContainer' and method 'onViewClicked'");
    target.mRlHeadContainer = Utils.castView(view, R.id.rl_head_container, "field 'mRlHeadContainer'", RelativeLayout.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShishiShouruTitle = Utils.findRequiredViewAsType(source, R.id.tv_shishi_shouru_title, "field 'mTvShishiShouruTitle'", RedTipTextView.class);
    target.mTvShishiShouru = Utils.findRequiredViewAsType(source, R.id.tv_shishi_shouru, "field 'mTvShishiShouru'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income_container, "field 'mRlIncomeContainer' and method 'onViewClicked'");
    target.mRlIncomeContainer = Utils.castView(view, R.id.rl_income_container, "field 'mRlIncomeContainer'", RelativeLayout.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finance_layout, "field 'mRlFinanceLayout' and method 'onViewClicked'");
    target.mRlFinanceLayout = Utils.castView(view, R.id.rl_finance_layout, "field 'mRlFinanceLayout'", SquareLayout.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRtvStoreVipTj = Utils.findRequiredViewAsType(source, R.id.rtv_store_vip_tj, "field 'mRtvStoreVipTj'", RedTipTextView.class);
    target.mRtvVipRedTips = Utils.findRequiredViewAsType(source, R.id.rtv_vip_red_tips, "field 'mRtvVipRedTips'", RadiusTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_total_layout, "field 'mRlVipTotalLayout' and method 'onViewClicked'");
    target.mRlVipTotalLayout = Utils.castView(view, R.id.rl_vip_total_layout, "field 'mRlVipTotalLayout'", SquareLayout.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_qrcode_layout, "field 'mRlStoreQrcodeLayout' and method 'onViewClicked'");
    target.mRlStoreQrcodeLayout = Utils.castView(view, R.id.rl_store_qrcode_layout, "field 'mRlStoreQrcodeLayout'", SquareLayout.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rushbuy_manage, "field 'mRlRushbuyManage' and method 'onViewClicked'");
    target.mRlRushbuyManage = Utils.castView(view, R.id.rl_rushbuy_manage, "field 'mRlRushbuyManage'", SquareLayout.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_card_setting, "field 'mRlVipCardSetting' and method 'onViewClicked'");
    target.mRlVipCardSetting = Utils.castView(view, R.id.rl_vip_card_setting, "field 'mRlVipCardSetting'", SquareLayout.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alliance_bind, "field 'mRlAllianceBind' and method 'onViewClicked'");
    target.mRlAllianceBind = Utils.castView(view, R.id.rl_alliance_bind, "field 'mRlAllianceBind'", SquareLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_staff_setting, "field 'mRlStaffSetting' and method 'onViewClicked'");
    target.mRlStaffSetting = Utils.castView(view, R.id.rl_staff_setting, "field 'mRlStaffSetting'", SquareLayout.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order-manage text and its container are bound to separate fields, and only the container
    // takes clicks.
    target.mRtvOrderManage = Utils.findRequiredViewAsType(source, R.id.rtv_order_manage, "field 'mRtvOrderManage'", RedTipTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_manage, "field 'mRlOrderManage' and method 'onViewClicked'");
    target.mRlOrderManage = Utils.castView(view, R.id.rl_order_manage, "field 'mRlOrderManage'", SquareLayout.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. From here on every bound field of the activity is non-null until
    // unbind.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchStoreHomeActivity target = this.target;
    // A second call finds target null and throws, instead of trying again to clear listeners that
    // were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding drops its reference to the activity first.
    this.target = null;

    // Once unbind has run, any code in the activity that reads these fields gets null.
    target.mIvStoreIcon = null;
    target.mTvStoreName = null;
    target.mTvZuoriShouru = null;
    target.mRlHeadContainer = null;
    target.mTvShishiShouruTitle = null;
    target.mTvShishiShouru = null;
    target.mRlIncomeContainer = null;
    target.mRlFinanceLayout = null;
    target.mRtvStoreVipTj = null;
    target.mRtvVipRedTips = null;
    target.mRlVipTotalLayout = null;
    target.mRlStoreQrcodeLayout = null;
    target.mRlRushbuyManage = null;
    target.mRlVipCardSetting = null;
    target.mRlAllianceBind = null;
    target.mRlStaffSetting = null;
    target.mRtvOrderManage = null;
    target.mRlOrderManage = null;
    target.mRefreshLayout = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listeners stops these views from keeping the activity reachable.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
