/*
 * Connects MineFragment to its inflated layout. It assigns 32 view fields on the fragment and
 * routes clicks from 20 views to the fragment's single onViewClicked, which receives the clicked
 * view. Click targets are also kept in this binding's own view* fields. unbind first nulls the
 * fragment's fields, then detaches each listener through those saved references and drops them.
 * Every listener is a DebouncingOnClickListener, which drops a tap that follows too closely on an
 * earlier one.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.bravonor.zhizunkabao.widget.GridViewForScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Click-bound views are held here apart from the fragment's fields. Several of them, from
   * rl_store_qrcode_layout on, have no fragment field at all, and unbind still has to reach each
   * one to remove its listener.
   */
  private View viewRivBusinessIcon;

  /**
   * Same view as the fragment's rIncomSr. It is kept here as well because unbind nulls rIncomSr
   * before it detaches this listener.
   */
  private View viewRlIntegralSr;

  /**
   * Same view as the fragment's rluserIncome, saved for the same reason.
   */
  private View viewRlUserIncomeLayout;

  /**
   * Same view as the fragment's linearShareMoney.
   */
  private View viewLyShareMoney;

  /**
   * Same view as the fragment's tssCheckIV.
   */
  private View viewTssCheckIv;

  /**
   * rl_store_qrcode_layout has no fragment field, so this is the binding's sole handle on it for
   * unbind.
   */
  private View viewRlStoreQrcodeLayout;

  private View viewRlCardBagLayout;

  private View viewRlStoreBalanceLayout;

  private View viewRlFinanceChatLayout;

  private View viewRlIntegralLayout;

  private View viewRlAboutMeLayout;

  private View viewRlStoreHead;

  private View viewRlVipTotalLayout;

  private View viewRlStoreIncomeLayout;

  private View viewRlUserHead;

  private View viewMyAddressLayout;

  private View viewRlBuyingVoucherLayout;

  private View viewRlBalanceLayout;

  private View viewRlRoleSwitchLayout;

  private View viewIssueLayout;

  /**
   * Must run on the UI thread after the layout is inflated. Lookups happen in order, and the first
   * missing id or wrong view type throws, naming the field or method, before any later field is
   * assigned. target is final because every anonymous listener captures it to call onViewClicked.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each click-bound lookup, then copied into the matching view*
    // field.
    View view;
    // Plain fields are looked up and type-checked in one step and get no listener.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarView.class);
    target.mRivUserIcon = Utils.findRequiredViewAsType(source, R.id.riv_user_icon, "field 'mRivUserIcon'", RoundedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
    target.mTvUserIncomeText = Utils.findRequiredViewAsType(source, R.id.tv_user_income_text, "field 'mTvUserIncomeText'", TextView.class);
    target.mTvUserIntegral = Utils.findRequiredViewAsType(source, R.id.tv_user_integral, "field 'mTvUserIntegral'", TextView.class);
    target.mLlPersonalContainer = Utils.findRequiredViewAsType(source, R.id.ll_personal_container, "field 'mLlPersonalContainer'", LinearLayout.class);
    target.tvUserMonty = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'tvUserMonty'", TextView.class);
    target.mTvPersonalRushbuy = Utils.findRequiredViewAsType(source, R.id.tv_personal_rushbuy, "field 'mTvPersonalRushbuy'", TextView.class);
    target.mRtvPersonalRushbuyTitle = Utils.findRequiredViewAsType(source, R.id.rtv_personal_rushbuy_title, "field 'mRtvPersonalRushbuyTitle'", TextView.class);
    target.mTvCardCountText = Utils.findRequiredViewAsType(source, R.id.tv_card_count_text, "field 'mTvCardCountText'", TextView.class);
    target.mLlBusinessContainer = Utils.findRequiredViewAsType(source, R.id.ll_business_container, "field 'mLlBusinessContainer'", LinearLayout.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast. The description names both uses, so a missing id reports the field and the method
    // together.
    view = Utils.findRequiredView(source, R.id.riv_business_icon, "field 'mRivBusinessIcon' and method 'onViewClicked'");
    // castView throws if the view is not a RoundedImageView.
    target.mRivBusinessIcon = Utils.castView(view, R.id.riv_business_icon, "field 'mRivBusinessIcon'", RoundedImageView.class);
    // Saved for unbind, which clears mRivBusinessIcon on the fragment before it detaches this
    // listener.
    viewRivBusinessIcon = view;
    // Every listener forwards to the same onViewClicked, so the fragment tells the views apart by
    // the view it receives, for example its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged.
        target.onViewClicked(p0);
      }
    });
    target.mTvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'mTvBusinessName'", TextView.class);
    target.mTvStoreBalance = Utils.findRequiredViewAsType(source, R.id.tv_store_balance, "field 'mTvStoreBalance'", TextView.class);
    target.mTvStoreIncomeText = Utils.findRequiredViewAsType(source, R.id.tv_store_income_text, "field 'mTvStoreIncomeText'", TextView.class);
    target.mTvStoreLastShouru = Utils.findRequiredViewAsType(source, R.id.tv_store_last_shouru, "field 'mTvStoreLastShouru'", TextView.class);
    // mGvStoreFunction must be a GridViewForScrollView in the layout, or this lookup throws.
    target.mGvStoreFunction = Utils.findRequiredViewAsType(source, R.id.gv_store_function, "field 'mGvStoreFunction'", GridViewForScrollView.class);
    target.mTvRoleSwitchText = Utils.findRequiredViewAsType(source, R.id.tv_role_switch_text, "field 'mTvRoleSwitchText'", TextView.class);
    // mRefreshLayout and mNsvScrollContainer are held as fields only. This binding sets no
    // listener on them.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNsvScrollContainer = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_container, "field 'mNsvScrollContainer'", NestedScrollView.class);
    target.mLlUserRoleLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_role_layout, "field 'mLlUserRoleLayout'", LinearLayout.class);
    // tv_personal_income_red_tips and rtv_vip_red_tips are checked as RadiusTextView, while the
    // other tip views are checked as TextView. Changing their type in the layout must follow these
    // classes.
    target.tv_personal_income_red_tips = Utils.findRequiredViewAsType(source, R.id.tv_personal_income_red_tips, "field 'tv_personal_income_red_tips'", RadiusTextView.class);
    target.tv_personal_rushbuy_red_tips = Utils.findRequiredViewAsType(source, R.id.tv_personal_rushbuy_red_tips, "field 'tv_personal_rushbuy_red_tips'", TextView.class);
    target.rtv_vip_red_tips = Utils.findRequiredViewAsType(source, R.id.rtv_vip_red_tips, "field 'rtv_vip_red_tips'", RadiusTextView.class);
    target.tv_store_income_red_tips = Utils.findRequiredViewAsType(source, R.id.tv_store_income_red_tips, "field 'tv_store_income_red_tips'", TextView.class);
    target.tv_store_balance_red_tips = Utils.findRequiredViewAsType(source, R.id.tv_store_balance_red_tips, "field 'tv_store_balance_red_tips'", TextView.class);
    // The view found is decided by R.id.rl_integral_sr. The field it lands in is rIncomSr.
    view = Utils.findRequiredView(source, R.id.rl_integral_sr, "field 'rIncomSr' and method 'onViewClicked'");
    target.rIncomSr = Utils.castView(view, R.id.rl_integral_sr, "field 'rIncomSr'", RelativeLayout.class);
    viewRlIntegralSr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row rl_user_income_layout is both the field rluserIncome and a click target. The text
    // inside it, mTvUserIncomeText, is a separate plain field bound above.
    view = Utils.findRequiredView(source, R.id.rl_user_income_layout, "field 'rluserIncome' and method 'onViewClicked'");
    target.rluserIncome = Utils.castView(view, R.id.rl_user_income_layout, "field 'rluserIncome'", RelativeLayout.class);
    viewRlUserIncomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_share_money is checked as a LinearLayout, unlike the RelativeLayout rows around it.
    view = Utils.findRequiredView(source, R.id.ly_share_money, "field 'linearShareMoney' and method 'onViewClicked'");
    target.linearShareMoney = Utils.castView(view, R.id.ly_share_money, "field 'linearShareMoney'", LinearLayout.class);
    viewLyShareMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tss_check_iv is bound as a plain ImageView and also forwards its clicks.
    view = Utils.findRequiredView(source, R.id.tss_check_iv, "field 'tssCheckIV' and method 'onViewClicked'");
    target.tssCheckIV = Utils.castView(view, R.id.tss_check_iv, "field 'tssCheckIV'", ImageView.class);
    viewTssCheckIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are click targets only. The fragment gets no field for them, only the
    // listener, so the binding's saved reference is what unbind uses.
    view = Utils.findRequiredView(source, R.id.rl_store_qrcode_layout, "method 'onViewClicked'");
    viewRlStoreQrcodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_card_bag_layout forwards clicks. The card count text inside it is the separate field
    // mTvCardCountText.
    view = Utils.findRequiredView(source, R.id.rl_card_bag_layout, "method 'onViewClicked'");
    viewRlCardBagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_balance_layout, "method 'onViewClicked'");
    viewRlStoreBalanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finance_chat_layout, "method 'onViewClicked'");
    viewRlFinanceChatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_integral_layout, "method 'onViewClicked'");
    viewRlIntegralLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_me_layout, "method 'onViewClicked'");
    viewRlAboutMeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_store_head and rl_user_head are separate targets. onViewClicked receives the view, whose
    // id tells them apart.
    view = Utils.findRequiredView(source, R.id.rl_store_head, "method 'onViewClicked'");
    viewRlStoreHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_total_layout, "method 'onViewClicked'");
    viewRlVipTotalLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_income_layout, "method 'onViewClicked'");
    viewRlStoreIncomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_head, "method 'onViewClicked'");
    viewRlUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address_layout, "method 'onViewClicked'");
    viewMyAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buying_voucher_layout, "method 'onViewClicked'");
    viewRlBuyingVoucherLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_balance_layout and rl_store_balance_layout are distinct ids with separate listeners, and
    // both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_balance_layout, "method 'onViewClicked'");
    viewRlBalanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_role_switch_layout is the click target, while tv_role_switch_text inside it is a plain
    // field assigned above.
    view = Utils.findRequiredView(source, R.id.rl_role_switch_layout, "method 'onViewClicked'");
    viewRlRoleSwitchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click target. A new one needs a view* field, a lookup here and a clear-and-null pair in
    // unbind, or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.issue_layout, "method 'onViewClicked'");
    viewIssueLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fragment's fields first, then detaches listeners. This order works because the
   * listener views are read from this binding's own fields and not from the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there without a line
    // here keeps its view after unbind.
    target.mTitleBar = null;
    target.mRivUserIcon = null;
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.mTvUserBalance = null;
    target.mTvUserIncomeText = null;
    target.mTvUserIntegral = null;
    target.mLlPersonalContainer = null;
    target.tvUserMonty = null;
    target.mTvPersonalRushbuy = null;
    target.mRtvPersonalRushbuyTitle = null;
    target.mTvCardCountText = null;
    target.mLlBusinessContainer = null;
    target.mRivBusinessIcon = null;
    target.mTvBusinessName = null;
    target.mTvStoreBalance = null;
    target.mTvStoreIncomeText = null;
    target.mTvStoreLastShouru = null;
    target.mGvStoreFunction = null;
    target.mTvRoleSwitchText = null;
    target.mRefreshLayout = null;
    target.mNsvScrollContainer = null;
    target.mLlUserRoleLayout = null;
    target.tv_personal_income_red_tips = null;
    target.tv_personal_rushbuy_red_tips = null;
    target.rtv_vip_red_tips = null;
    target.tv_store_income_red_tips = null;
    target.tv_store_balance_red_tips = null;
    target.rIncomSr = null;
    target.rluserIncome = null;
    target.linearShareMoney = null;
    target.tssCheckIV = null;

    // Removing the listener also drops the listener's captured reference to target, so the view no
    // longer reaches the fragment.
    viewRivBusinessIcon.setOnClickListener(null);
    viewRivBusinessIcon = null;
    viewRlIntegralSr.setOnClickListener(null);
    viewRlIntegralSr = null;
    viewRlUserIncomeLayout.setOnClickListener(null);
    viewRlUserIncomeLayout = null;
    viewLyShareMoney.setOnClickListener(null);
    viewLyShareMoney = null;
    viewTssCheckIv.setOnClickListener(null);
    viewTssCheckIv = null;
    viewRlStoreQrcodeLayout.setOnClickListener(null);
    viewRlStoreQrcodeLayout = null;
    viewRlCardBagLayout.setOnClickListener(null);
    viewRlCardBagLayout = null;
    viewRlStoreBalanceLayout.setOnClickListener(null);
    viewRlStoreBalanceLayout = null;
    viewRlFinanceChatLayout.setOnClickListener(null);
    viewRlFinanceChatLayout = null;
    viewRlIntegralLayout.setOnClickListener(null);
    viewRlIntegralLayout = null;
    viewRlAboutMeLayout.setOnClickListener(null);
    viewRlAboutMeLayout = null;
    viewRlStoreHead.setOnClickListener(null);
    viewRlStoreHead = null;
    viewRlVipTotalLayout.setOnClickListener(null);
    viewRlVipTotalLayout = null;
    viewRlStoreIncomeLayout.setOnClickListener(null);
    viewRlStoreIncomeLayout = null;
    viewRlUserHead.setOnClickListener(null);
    viewRlUserHead = null;
    viewMyAddressLayout.setOnClickListener(null);
    viewMyAddressLayout = null;
    viewRlBuyingVoucherLayout.setOnClickListener(null);
    viewRlBuyingVoucherLayout = null;
    viewRlBalanceLayout.setOnClickListener(null);
    viewRlBalanceLayout = null;
    viewRlRoleSwitchLayout.setOnClickListener(null);
    viewRlRoleSwitchLayout = null;
    viewIssueLayout.setOnClickListener(null);
    // The last saved view is released, leaving the binding with no view references.
    viewIssueLayout = null;
  }
}
