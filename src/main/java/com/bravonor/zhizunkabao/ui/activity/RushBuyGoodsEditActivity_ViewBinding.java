/*
 * Wires the rush-buy goods edit screen. The two-argument constructor finds each required view
 * under the given root and assigns it to a RushBuyGoodsEditActivity field. It also attaches
 * debounced click listeners to six views, and all six call the activity's single onViewClicked.
 * Those six views are also kept in this object so unbind can remove their listeners. Unbind may be
 * called only once, and afterwards the activity holds none of the bound views.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class RushBuyGoodsEditActivity_ViewBinding implements Unbinder {
  private RushBuyGoodsEditActivity target;

  /**
   * These click-source views are held here so unbind can detach their listeners. Three of them are
   * also activity fields, while the goods type, discount and start time containers exist only
   * here.
   */
  private View tvSubmitView;
  private View llEndTimeContainerView;
  private View llYuYueEndTimeContainerView;
  private View llGoodsTypeContainerView;
  private View llZhekouContainerView;
  private View llStartTimeContainerView;

  @UiThread
  public RushBuyGoodsEditActivity_ViewBinding(RushBuyGoodsEditActivity target) {
    // Searches from the decor view, so the content layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushBuyGoodsEditActivity_ViewBinding(final RushBuyGoodsEditActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another class; the
    // quoted text only names the field in that error message.
    target.zzGoodsDescImg = Utils.findRequiredViewAsType(source, R.id.zz_goods_master_img, "field 'zzGoodsDescImg'", ZzImageBox.class);
    target.zzGoodsMainImg = Utils.findRequiredViewAsType(source, R.id.zz_goods_description_img, "field 'zzGoodsMainImg'", ZzImageBox.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", EditText.class);
    target.tvGoodsZhekou = Utils.findRequiredViewAsType(source, R.id.tv_goods_zhekou, "field 'tvGoodsZhekou'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.etGoodsStock = Utils.findRequiredViewAsType(source, R.id.et_goods_stock, "field 'etGoodsStock'", EditText.class);
    target.etGoodsContent = Utils.findRequiredViewAsType(source, R.id.et_goods_content, "field 'etGoodsContent'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The view is looked up untyped first so the same view can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops further clicks until the main thread lets them through again,
    // so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtYongJin = Utils.findRequiredViewAsType(source, R.id.edt_yong_jin, "field 'edtYongJin'", EditText.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etRiYueZongShu = Utils.findRequiredViewAsType(source, R.id.et_ri_yue_zong_shu, "field 'etRiYueZongShu'", EditText.class);
    target.etJieJiaRiYueZongShu = Utils.findRequiredViewAsType(source, R.id.et_jie_jia_ri_yue_zong_shu, "field 'etJieJiaRiYueZongShu'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.tvYuYueEndTime = Utils.findRequiredViewAsType(source, R.id.tv_yu_yue_end_time, "field 'tvYuYueEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time_container, "field 'llendContainer' and method 'onViewClicked'");
    target.llendContainer = Utils.castView(view, R.id.ll_end_time_container, "field 'llendContainer'", LinearLayout.class);
    llEndTimeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_yu_yue_end_time_container view goes into the field getLlendContainer, which is
    // separate from llendContainer above.
    view = Utils.findRequiredView(source, R.id.ll_yu_yue_end_time_container, "field 'getLlendContainer' and method 'onViewClicked'");
    target.getLlendContainer = Utils.castView(view, R.id.ll_yu_yue_end_time_container, "field 'getLlendContainer'", LinearLayout.class);
    llYuYueEndTimeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field is set for this container; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_googs_type_container, "method 'onViewClicked'");
    llGoodsTypeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhekou_container, "method 'onViewClicked'");
    llZhekouContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time_container, "method 'onViewClicked'");
    llStartTimeContainerView = view;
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
    // Copying target to a local and nulling the field first makes any second unbind call fail at
    // the check below.
    RushBuyGoodsEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen bound fields are nulled so the activity no longer references these views after
    // unbinding.
    target.zzGoodsDescImg = null;
    target.zzGoodsMainImg = null;
    target.etGoodsName = null;
    target.tvGoodsType = null;
    target.etGoodsPrice = null;
    target.tvGoodsZhekou = null;
    target.tvStartTime = null;
    target.etGoodsStock = null;
    target.etGoodsContent = null;
    target.mRefreshLayout = null;
    target.tvSubmit = null;
    target.edtYongJin = null;
    target.tvEndTime = null;
    target.etRiYueZongShu = null;
    target.etJieJiaRiYueZongShu = null;
    target.titleBar = null;
    target.tvYuYueEndTime = null;
    target.llendContainer = null;
    target.getLlendContainer = null;

    // Each anonymous listener holds a reference to the activity, and clearing them drops that link
    // from the views.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llEndTimeContainerView.setOnClickListener(null);
    llEndTimeContainerView = null;
    llYuYueEndTimeContainerView.setOnClickListener(null);
    llYuYueEndTimeContainerView = null;
    llGoodsTypeContainerView.setOnClickListener(null);
    llGoodsTypeContainerView = null;
    llZhekouContainerView.setOnClickListener(null);
    llZhekouContainerView = null;
    llStartTimeContainerView.setOnClickListener(null);
    llStartTimeContainerView = null;
  }
}
