/*
 * Renders the signed-in user's account screen from a UserEntity that the presenter loads,
 * switching between a personal panel (page type "1") and a store panel (any other page type), and
 * it keeps several values in SharedPreferences for other screens to read. Loading is lazy:
 * initView marks the fragment prepared, lazyLoad fetches once while visible, and
 * onGetUserInfoSuccess replaces the entity and re-renders through setData. EventBus subscribers
 * either clear mHasLoadedOnce to force a new fetch, or clear single "1" read flags on the cached
 * entity and redraw only the affected red dots. Clicks are checked for double taps, login and, for
 * store features, a cached CARD_ID before they open other activities.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpLazyLoadFragment;
import com.bravonor.zhizunkabao.dialog.ShopPayDialog;
import com.bravonor.zhizunkabao.dialog.ShowDialogHelpter;
import com.bravonor.zhizunkabao.event.AllianceRedChangeEvent;
import com.bravonor.zhizunkabao.event.BalanceChangeEvent;
import com.bravonor.zhizunkabao.event.BalanceNotifyEvent;
import com.bravonor.zhizunkabao.event.DissEntity;
import com.bravonor.zhizunkabao.event.GetCardIdSuccessEvent;
import com.bravonor.zhizunkabao.event.IncomeInfoChangeRedEvent;
import com.bravonor.zhizunkabao.event.IntegralChangeEvent;
import com.bravonor.zhizunkabao.event.LoginEvent;
import com.bravonor.zhizunkabao.event.LogoChangeEvent;
import com.bravonor.zhizunkabao.event.MemberCountChangeEvent;
import com.bravonor.zhizunkabao.event.PaySuccessEvent;
import com.bravonor.zhizunkabao.event.RequestScanEvent;
import com.bravonor.zhizunkabao.event.RushBuyDotChangeEvent;
import com.bravonor.zhizunkabao.event.RushBuyManageRedChangeEvent;
import com.bravonor.zhizunkabao.event.StoreApplyEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.StoreActionItemEntity;
import com.bravonor.zhizunkabao.model.UserEntity;
import com.bravonor.zhizunkabao.mvp.mine.MineCovenant;
import com.bravonor.zhizunkabao.mvp.mine.MinePresenter;
import com.bravonor.zhizunkabao.ui.activity.AboutMeActivity;
import com.bravonor.zhizunkabao.ui.activity.AddressListActivity;
import com.bravonor.zhizunkabao.ui.activity.AllianceActivity;
import com.bravonor.zhizunkabao.ui.activity.BalanceInfoActivity;
import com.bravonor.zhizunkabao.ui.activity.BranchInfoActivityTwo;
import com.bravonor.zhizunkabao.ui.activity.CardBagActivity;
import com.bravonor.zhizunkabao.ui.activity.EditStoreInfoActivity;
import com.bravonor.zhizunkabao.ui.activity.FinancialStatementsActivity;
import com.bravonor.zhizunkabao.ui.activity.IncomeInfoActivity;
import com.bravonor.zhizunkabao.ui.activity.IntegralInfoActivity;
import com.bravonor.zhizunkabao.ui.activity.OrderActivity;
import com.bravonor.zhizunkabao.ui.activity.RushBuyActivity;
import com.bravonor.zhizunkabao.ui.activity.RushBuyManageActivity;
import com.bravonor.zhizunkabao.ui.activity.SendDynamicActivity;
import com.bravonor.zhizunkabao.ui.activity.SettingActivity;
import com.bravonor.zhizunkabao.ui.activity.ShareMoneyActivity;
import com.bravonor.zhizunkabao.ui.activity.StaffInfoActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreApplyActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreApplyPreActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreLogoSettingActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreQRCodeActivity;
import com.bravonor.zhizunkabao.ui.activity.VipCardSettingActivity;
import com.bravonor.zhizunkabao.ui.activity.VipStatisticsActivity;
import com.bravonor.zhizunkabao.utils.AppUtil;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.widget.GridViewForScrollView;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the Mine view contract so the presenter can send back user-info and card-id results,
 * and it reads the current page type through getPageType.
 */
public class MineFragment extends BaseMvpLazyLoadFragment<MinePresenter> implements MineCovenant.View {
    @BindView(R.id.titleBar)
    TitleBarView mTitleBar;
    @BindView(R.id.riv_user_icon)
    RoundedImageView mRivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.tv_user_balance)
    TextView mTvUserBalance;
    @BindView(R.id.tv_user_income_text)
    TextView mTvUserIncomeText;
    @BindView(R.id.tv_user_integral)
    TextView mTvUserIntegral;
    @BindView(R.id.ll_personal_container)
    LinearLayout mLlPersonalContainer;
    @BindView(R.id.tv_user_money)
    TextView tvUserMonty;
    @BindView(R.id.tv_personal_rushbuy)
    TextView mTvPersonalRushbuy;
    @BindView(R.id.rtv_personal_rushbuy_title)
    TextView mRtvPersonalRushbuyTitle;
    @BindView(R.id.tv_card_count_text)
    TextView mTvCardCountText;
    @BindView(R.id.ll_business_container)
    LinearLayout mLlBusinessContainer;
    @BindView(R.id.riv_business_icon)
    RoundedImageView mRivBusinessIcon;
    @BindView(R.id.tv_business_name)
    TextView mTvBusinessName;
    @BindView(R.id.tv_store_balance)
    TextView mTvStoreBalance;
    @BindView(R.id.tv_store_income_text)
    TextView mTvStoreIncomeText;
    @BindView(R.id.tv_store_last_shouru)
    TextView mTvStoreLastShouru;
    @BindView(R.id.gv_store_function)
    GridViewForScrollView mGvStoreFunction;
    @BindView(R.id.tv_role_switch_text)
    TextView mTvRoleSwitchText;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.nsv_scroll_container)
    NestedScrollView mNsvScrollContainer;
    @BindView(R.id.ll_user_role_layout)
    LinearLayout mLlUserRoleLayout;
    @BindView(R.id.tv_personal_income_red_tips)
    RadiusTextView tv_personal_income_red_tips;
    @BindView(R.id.tv_personal_rushbuy_red_tips)
    TextView tv_personal_rushbuy_red_tips;
    @BindView(R.id.rtv_vip_red_tips)
    RadiusTextView rtv_vip_red_tips;
    @BindView(R.id.tv_store_income_red_tips)
    TextView tv_store_income_red_tips;
    @BindView(R.id.tv_store_balance_red_tips)
    TextView tv_store_balance_red_tips;
    @BindView(R.id.rl_integral_sr)
    RelativeLayout rIncomSr;
    @BindView(R.id.rl_user_income_layout)
    RelativeLayout rluserIncome;
    @BindView(R.id.ly_share_money)
    LinearLayout linearShareMoney;

    /**
     * Speaker toggle. Its image and isTTSOpen are kept in step in setData and in the tss_check_iv
     * click branch.
     */
    @BindView(R.id.tss_check_iv)
    ImageView tssCheckIV;
    /**
     * Mirrors the server's receipt-notice flag ("1" means on) and is saved under
     * APP_INFO/USER_TTS_CHECK each time it changes.
     */
    boolean isTTSOpen = false;

    /**
     * Set only in setData when the store's pay status is "1" on the store panel. It is dismissed
     * by the DissEntity subscriber.
     */
    private ShopPayDialog shopPayDialog;

    /**
     * Latest user snapshot. It is replaced on a successful fetch or on logout, and the red-dot
     * event handlers edit it in place, so their changes last only until the next fetch.
     */
    private UserEntity mUserEntity;

    /**
     * "1" shows the personal panel; any other value shows the store panel. It is overwritten from
     * the entity in setData and persisted as PAGE_TYPE.
     */
    private String mPageType = "2";
    /**
     * Label shown on the role-switch row while the personal panel is visible. It is chosen from
     * the user type, or from the apply label when the user has no store.
     */
    private String mUserType = "";
    /**
     * Store audit result cached from the entity. It stays at -1 until a user with a store id is
     * rendered, and the role-switch click reads it.
     */
    private int mAuditResult = -1;

    /**
     * Backing list of the store function grid. The adapter holds this same instance, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private List<StoreActionItemEntity> storeActionList;
    private CommonAdapter<StoreActionItemEntity> storeActionAdapter;

    /**
     * Plain factory that returns a new instance each call and passes no arguments.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * The title bar's right action posts a RequestScanEvent instead of opening a screen here.
     * Subscribers elsewhere decide what to do with it.
     */
    @Override
    protected void initView() {
        mTitleBar.setOnRightTextClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new RequestScanEvent());

            }
        });
        // Renders a blank entity first, so the views hold defaults before initRefresh triggers the
        // first lazyLoad.
        initData();
        initTitle();
        initRefresh();
    }

    /**
     * Builds a placeholder entity that carries the current page type, so setData shows the
     * matching panel before any network data arrives.
     */
    private void initData() {
        mUserEntity = new UserEntity();
        mUserEntity.setPageType(mPageType);
        setData();
    }

    private void initTitle() {
        mTitleBar.setDividerVisible(false)
                .setTitleMainText(getResources().getString(R.string.string_wd))
                .setTitleMainTextFakeBold(true)
                .setLeftTextDrawable(0)
                .setRightTextDrawable(R.mipmap.icon_sweep);
    }

    /**
     * Pull-to-refresh always reissues getUserInfo. Content is blocked while refreshing, and both
     * result callbacks end the refresh animation.
     */
    private void initRefresh() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getUserInfo();
            }
        });
        // isPrepared is set only after the refresh listener exists. lazyLoad is then called
        // directly, so a fragment that is already visible loads without waiting for a visibility
        // change.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Does nothing until the views are prepared and the fragment is visible. A logged-out user is
     * sent to login after a delay. The first visible pass fetches from the server, and later
     * passes only re-render the cached entity unless an event has cleared mHasLoadedOnce.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            if (!isLogin()) {
                lazyGotoLogin();
                return;
            }
            if (!mHasLoadedOnce) {
                mvpPresenter.getUserInfo();
            } else {
                setData();
            }
        }
    }

    /**
     * Central render pass, run for placeholders, after fetches and on logout. It writes persistent
     * keys, chooses the panel, fills text and images, rebuilds the store grid and role tags, and
     * finally scrolls to the top.
     */
    private void setData() {
        // Fallback so setData still has an entity when it runs after mUserEntity was cleared. It
        // uses page type "2", the store panel.
        if (mUserEntity == null) {
            mUserEntity = new UserEntity();
            mUserEntity.setPageType("2");
        }
        // Only the exact string "1" turns the speaker on. The result is persisted and drawn at
        // once, so other readers of USER_TTS_CHECK see the server value after every render.
        isTTSOpen = mUserEntity.getUser().getReceiptNotice().equals("1");
        SPUtils.getInstance("APP_INFO").put("USER_TTS_CHECK", isTTSOpen);
        tssCheckIV.setImageResource(isTTSOpen ? R.mipmap.icon_tts_open : R.mipmap.icon_tts_close);
        // The entity decides the page type. For example, a fetch made with "1" from the
        // role-switch row returns page type "1", and the personal panel is shown below.
        mPageType = mUserEntity.getPageType();

        SPUtils.getInstance("APP_LOGIN_INFO").put("PAGE_TYPE", mPageType);
        SPUtils.getInstance("APP_LOGIN_INFO").put("USER_CONTACT", mUserEntity.getUser().getCellphone());

        // The two containers are exclusive: exactly one is visible after each render.
        if (mPageType.equals("1")) {
            mLlPersonalContainer.setVisibility(View.VISIBLE);
            mLlBusinessContainer.setVisibility(View.GONE);
        } else {
            mLlPersonalContainer.setVisibility(View.GONE);
            mLlBusinessContainer.setVisibility(View.VISIBLE);
            // The pay dialog is shown on every store-panel render while pay status stays "1". The
            // DissEntity subscriber closes it.
            if (mUserEntity.getStore() != null) {
                if (mUserEntity.getStore().getPayStatus().equals("1")) {
                    shopPayDialog = ShowDialogHelpter.showPayShopDialog(mActivity, mUserEntity.getStore().getId(), mUserEntity.getStore().getLogoImg());
                }
            }
        }

        // An empty or blank user id is treated as signed out: the ID line is empty and the name
        // shows "未登录" instead of the nickname.
        mTvUserId.setText(StringUtils.isTrimEmpty(mUserEntity.getUser().getId()) ? "" : "ID:" + mUserEntity.getUser().getId());   //ID
        mTvUserName.setText(StringUtils.isTrimEmpty(mUserEntity.getUser().getId()) ? "未登录" : mUserEntity.getUser().getNickname());  //昵称
        mTvUserBalance.setText(String.format(getResources().getString(R.string.string_ds_yuan_f), mUserEntity.getUser().getBalance()));    //余额
        mTvUserIntegral.setText(String.format(getResources().getString(R.string.string_ds_ji_fen_), mUserEntity.getUser().getIntegral()));  //积分
        tvUserMonty.setText(String.format(getResources().getString(R.string.string_ds_yuan_s), mUserEntity.getUser().getLastIncomeAmount()));
        // The balance is stored as a float before BalanceNotifyEvent is posted, so a subscriber
        // that reacts by reading USER_BALANCE gets the new value.
        SPUtils.getInstance("APP_LOGIN_INFO").put("USER_BALANCE", (float) mUserEntity.getUser().getBalance());
        EventBus.getDefault().post(new BalanceNotifyEvent());


        SPUtils.getInstance("APP_LOGIN_INFO").put("USER_INTEGRAL", mUserEntity.getUser().getIntegral());    //积分
        Glide.with(mActivity)
                .load(mUserEntity.getUser().getHeadimgurl())
                .transform(new GlideCircleTransform(mActivity))
                .placeholder(R.mipmap.ic_launcher_app)
                .error(R.mipmap.ic_launcher_app)
                .into(mRivUserIcon);    //头像
        // Rush-buy and card counts are passed straight to setText. The entity supplies them in a
        // form the TextView accepts.
        mTvPersonalRushbuy.setText(mUserEntity.getBuyingCount());
        mTvCardCountText.setText(mUserEntity.getCardCount());

        // Only the personal dots are set here. Store dots wait until the grid list has been
        // rebuilt further down.
        showPersonalRed(); //显示个人中心红点


        // A non-blank store id means a store application exists. Only then are the store fields
        // cached, the card id requested and the store panel filled.
        if (!StringUtils.isTrimEmpty(mUserEntity.getStore().getId())) { //是否申请门店
            mAuditResult = mUserEntity.getStore().getAuditResult();
            // STORE_ID and CURRENT_STORE_ID both receive the same id here. Coordinates are
            // narrowed to float because that is the type stored.
            SPUtils.getInstance("APP_LOGIN_INFO").put("STORE_ID", mUserEntity.getStore().getId());
            SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_ID", mUserEntity.getStore().getId());
            SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_NAME", mUserEntity.getStore().getStorename());
            SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_ADDRESS", mUserEntity.getStore().getAddress());
            SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_PHONE", mUserEntity.getStore().getContactphone());
            SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_TYPE", mUserEntity.getStore().getTypeText());
            SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_LAT", (float) mUserEntity.getStore().getLatitude());
            SPUtils.getInstance("APP_LOGIN_INFO").put("CURRENT_STORE_LNG", (float) mUserEntity.getStore().getLongitude());

            // Asynchronous. On success onGetCardIdSuccess saves CARD_ID, which the grid and
            // several click branches require before they open store features.
            mvpPresenter.getCardId(mUserEntity.getStore().getId());


            mTvBusinessName.setText(mUserEntity.getStore().getStorename());    //商家名称
            // The store balance text is formatted from the user's balance, the same value as the
            // personal balance line.
            mTvStoreBalance.setText(String.format(getResources().getString(R.string.string_ds_yuan_f), mUserEntity.getUser().getBalance()));  //商家余额
            mTvStoreIncomeText.setText(String.format(getResources().getString(R.string.string_store_last_income_ds), mUserEntity.getStore().getLastIncomeAmount()));    //商家收入
            // One format string takes two values, yesterday's order count and then yesterday's
            // income, in that order.
            mTvStoreLastShouru.setText(String.format(getResources().getString(R.string.string_zrcj_ds_yuan_2), mUserEntity.getStore().getYesterdayOrderCount(), mUserEntity.getStore().getYesterdayIncomeAmount()));   //昨日笔数，昨日收入
            // A store without a logo falls back to the user's head image, so the store icon is
            // never left without a source to load.
            if (TextUtils.isEmpty(mUserEntity.getStore().getLogoImg())) {
                Glide.with(getActivity())
                        .load(mUserEntity.getUser().getHeadimgurl())
                        .transform(new GlideCircleTransform(mActivity))
                        .placeholder(R.mipmap.ic_launcher_app)
                        .error(R.mipmap.ic_launcher_app)
                        .into(mRivBusinessIcon);
            } else {
                Glide.with(getActivity())
                        .load(mUserEntity.getStore().getLogoImg())
                        .transform(new GlideCircleTransform(mActivity))
                        .placeholder(R.mipmap.ic_launcher_app)
                        .error(R.mipmap.ic_launcher_app)
                        .into(mRivBusinessIcon);
            }

            // The adapter is created on the first render that has a store. Later renders reuse it
            // and only refill the list.
            if (storeActionList == null || storeActionAdapter == null) {
                initStoreAction();
            }
            // Clearing first keeps repeated renders from stacking duplicate tiles. The event
            // handlers further down address tiles by fixed position, so the order of each case
            // decides which tile they mark.
            storeActionList.clear();
            // The user type picks the tile set: 2 gets six tiles, 3 gets four, and 4 gets three.
            // Any other value leaves the grid empty and keeps the previous mUserType label.
            switch (mUserEntity.getUserType()) {
                case 2:
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_tuijuan, getResources().getString(R.string.string_vip_ksz), 0, VipCardSettingActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_yiyejiemeng, getResources().getString(R.string.string_yyjm), 0, AllianceActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_goods, getResources().getString(R.string.string_qggl), 0, true, RushBuyManageActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_shop_manager, getResources().getString(R.string.string_fdgl), 0, BranchInfoActivityTwo.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_guanliyuan, getResources().getString(R.string.string_yggl), 0, StaffInfoActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.ic_order_1, getResources().getString(R.string.string_ddgl), 0, OrderActivity.class));

                    mUserType = getResources().getString(R.string.string_qhwdz);
                    break;
                case 3:
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_goods, getResources().getString(R.string.string_qggl), 0, true, RushBuyManageActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_tuijuan, getResources().getString(R.string.string_vip_ksz), 0, VipCardSettingActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_yiyejiemeng, getResources().getString(R.string.string_yyjm), 0, AllianceActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.ic_order_1, getResources().getString(R.string.string_ddgl), 0, OrderActivity.class));
                    mUserType = getResources().getString(R.string.string_qhwdz_);
                    break;
                case 4:
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_goods, getResources().getString(R.string.string_qggl), 0, true, RushBuyManageActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_tuijuan, getResources().getString(R.string.string_vip_ksz), 0, VipCardSettingActivity.class));
                    storeActionList.add(new StoreActionItemEntity(R.mipmap.icon_yiyejiemeng, getResources().getString(R.string.string_yyjm), 0, AllianceActivity.class));
                    mUserType = getResources().getString(R.string.string_qhwyyy);
                    break;
                default:
                    break;
            }
            // Must run after the list is filled, because it finds the rush-buy and alliance tiles
            // by their target class.
            showStoreRed();  //显示商家中心红点


        } else {
            //未提交门店
            mUserType = getResources().getString(R.string.string_sjrzsq);
        }
        // On the personal panel the row shows the label chosen above. On the store panel it shows
        // a fixed string from resources.
        mTvRoleSwitchText.setText(mPageType.equals("1") ? mUserType : getResources().getString(R.string.string_qhwpuyh));
        // Tags are rebuilt from scratch on each render, so old tags never remain beside new ones.
        mLlUserRoleLayout.removeAllViews();
        if (mUserEntity != null && mUserEntity.getRoleTags() != null && mUserEntity.getRoleTags().size() != 0) {
            for (int i = 0; i < mUserEntity.getRoleTags().size(); i++) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.r_item_role, null);
                TextView tv = itemView.findViewById(R.id.item_text);
                tv.setText(mUserEntity.getRoleTags().get(i));
                // Each tag text is compared with string resources to pick its background. A tag
                // that matches none keeps the item layout's own background.
                if (getResources().getString(R.string.string_dz).equals(mUserEntity.getRoleTags().get(i))) {
                    tv.setBackgroundResource(R.mipmap.bg_shopkeeper_role_tag);
                } else if (getResources().getString(R.string.string_gly).equals(mUserEntity.getRoleTags().get(i))) {
                    tv.setBackgroundResource(R.mipmap.bg_administrators_role_tag);
                } else if (getResources().getString(R.string.string_hhr).equals(mUserEntity.getRoleTags().get(i))) {
                    tv.setBackgroundResource(R.mipmap.bg_partner_role_tag);
                } else if (getResources().getString(R.string.string_vip_hy).equals(mUserEntity.getRoleTags().get(i))) {
                    tv.setBackgroundResource(R.mipmap.bg_vip_role_tag);
                } else if (getResources().getString(R.string.string_dy).equals(mUserEntity.getRoleTags().get(i))) {
                    tv.setBackgroundResource(R.mipmap.bg_clerk_role_tag);
                }
                mLlUserRoleLayout.addView(itemView);
            }
        }

        // The scroll is queued on the main looper, so it runs after setData returns and the view
        // changes above have been applied.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mNsvScrollContainer.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * The income dot follows IncomeChangeRead alone. The rush-buy dot shows if any of the four
     * buying flags equals "1".
     */
    private void showPersonalRed() {
        tv_personal_income_red_tips.setVisibility("1".equals(mUserEntity.getUser().getIncomeChangeRead()) ? View.VISIBLE : View.GONE);
        tv_personal_rushbuy_red_tips.setVisibility("1".equals(mUserEntity.getUser().getBuyingOneRead()) ||
                "1".equals(mUserEntity.getUser().getBuyingTwoRead()) ||
                "1".equals(mUserEntity.getUser().getBuyingThreeRead()) ||
                "1".equals(mUserEntity.getUser().getBuyingFourRead()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Works only when a store id exists. It sets the VIP dot from either member flag, sets the
     * income dot, and marks the rush-buy and alliance tiles.
     */
    private void showStoreRed() {
        if (!StringUtils.isTrimEmpty(mUserEntity.getStore().getId())) {
            rtv_vip_red_tips.setVisibility("1".equals(mUserEntity.getStore().getIncreaseVIPMember()) ||
                    "1".equals(mUserEntity.getStore().getIncreasePotentiallyMember()) ? View.VISIBLE : View.GONE);
            tv_store_income_red_tips.setVisibility("1".equals(mUserEntity.getStore().getIncreaseIncomeRead()) ? View.VISIBLE : View.GONE);

            // Either index is -1 when the current user type has no such tile, for example type 4
            // has no alliance tile, and those updates are then skipped.
            int rushIndex = indexOfAction(RushBuyManageActivity.class);
            int allianceIndex = indexOfAction(AllianceActivity.class);
            // msgNum 1 with the dot flag makes convert show the tip badge with empty text. msgNum
            // -1 hides it.
            if ("1".equals(mUserEntity.getStore().getBuyingGoodsTwoRead()) || "1".equals(mUserEntity.getStore().getBuyingGoodsOneRead())) {
                if (rushIndex >= 0) {
                    storeActionList.get(rushIndex).setMsgNum(1);
                    storeActionList.get(rushIndex).setMsgIsDot(true);
                }
            } else {
                if (rushIndex >= 0) {
                    storeActionList.get(rushIndex).setMsgNum(-1);
                }
            }

            if ("1".equals(mUserEntity.getStore().getPendingAlignment())) {
                if (allianceIndex >= 0) {
                    storeActionList.get(allianceIndex).setMsgNum(1);
                    storeActionList.get(allianceIndex).setMsgIsDot(true);
                }
            } else {
                if (allianceIndex >= 0) {
                    storeActionList.get(allianceIndex).setMsgNum(-1);
                }
            }
            // A single notify after both tiles change redraws the grid with both updates.
            storeActionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search by identity of the target Class. It returns the first matching position, or -1
     * if none matches.
     */
    private int indexOfAction(Class<?> cls) {
        for (int i = 0; i < storeActionList.size(); i++) {
            if (storeActionList.get(i).getToActivity() == cls) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The adapter is bound to this list instance, which is why later code only clears and adds to
     * it.
     */
    private void initStoreAction() {
        storeActionList = new ArrayList<>();
        storeActionAdapter = new CommonAdapter<StoreActionItemEntity>(mActivity, R.layout.r_item_store_function, storeActionList) {

            @Override
            protected void convert(ViewHolder holder, StoreActionItemEntity entity, int position) {
                holder.setImageResource(R.id.iv_item_icon, entity.getIconId());
                holder.setText(R.id.tv_item_name, entity.getTitle());
                // The badge is visible only for a positive count. A dot tile shows empty text,
                // otherwise the number, so msgNum 3 without the dot flag reads "3".
                int numVisibility = entity.getMsgNum() > 0 ? View.VISIBLE : View.GONE;
                holder.getView(R.id.rtv_item_tips).setVisibility(numVisibility);
                holder.setText(R.id.rtv_item_tips, entity.isMsgIsDot() ? "" : entity.getMsgNum() + "");
                holder.getView(R.id.v_item_damai).setVisibility(entity.isDaMai() ? View.VISIBLE : View.GONE);
            }
        };
        mGvStoreFunction.setAdapter(storeActionAdapter);
        mGvStoreFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks run in order: ignore rapid repeats, send a logged-out user to login, then
                // require a saved CARD_ID before any store screen opens.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!isLogin()) {
                    mActivity.gotoLogin();
                    return;
                }
                if (StringUtils.isTrimEmpty(SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID"))) {
                    showVipCardSettingTips();
                    return;
                }

                if (storeActionList.get(position).getToActivity() != null) {
                    BundleBuilder builder = new BundleBuilder();
                    // Rush-buy and alliance screens also receive the raw read flags, so they can
                    // show their own red marks.
                    if (storeActionList.get(position).getToActivity() == RushBuyManageActivity.class) {
                        builder.putString("ytg", mUserEntity.getStore().getBuyingGoodsOneRead());
                        builder.putString("yjj", mUserEntity.getStore().getBuyingGoodsTwoRead());
                    } else if (storeActionList.get(position).getToActivity() == AllianceActivity.class) {
                        builder.putString("pageRed", mUserEntity.getStore().getPendingAlignment());
                    }
                    // Every tile receives the store id and the numeric user type as "status".
                    builder.putString("storeId", mUserEntity.getStore().getId())
                            .putInt("status", mUserEntity.getUserType());
                    mActivity.startActivity(storeActionList.get(position).getToActivity(), builder.create());
                }
            }
        });
    }


    /**
     * Returns the page type last set by setData, or "2" before any render.
     */
    @Override
    public String getPageType() {
        return mPageType;
    }

    /**
     * Stops an active pull-refresh, saves the user id, marks the data as loaded, and replaces the
     * entity before rendering it.
     */
    @Override
    public void onGetUserInfoSuccess(BaseModel<UserEntity> model) {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        SPUtils.getInstance("APP_INFO").put("app_user_id", model.getData().getUser().getUserId());
        mHasLoadedOnce = true;
        mUserEntity = model.getData();
        setData();
        hide();
        // Runs after setData and overwrites the personal income text with the same last-income
        // amount whenever the entity carries a store.
        if (mUserEntity.getStore() != null) {
            mTvUserIncomeText.setText(String.format(getResources().getString(R.string.string_ds_yuan_s), mUserEntity.getUser().getLastIncomeAmount()));
        }
        // Registers the cellphone number as the JPush alias after each successful load.
        JPushInterface.setAlias(mActivity, 10001, mUserEntity.getUser().getCellphone());
    }

    /**
     * On failure the previous entity stays on screen. Only the refresh spinner and the loading
     * state are cleared.
     */
    @Override
    public void onGetUserInfoFailure(BaseModel<Object> model) {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        hide();
    }

    /**
     * CARD_ID is saved before GetCardIdSuccessEvent is posted, so subscribers can read it right
     * away.
     */
    @Override
    public void onGetCardIdSuccess(BaseModel<NearStoreInfoEntity> model) {
        SPUtils.getInstance("APP_LOGIN_INFO").put("CARD_ID", model.getData().getId());
        EventBus.getDefault().post(new GetCardIdSuccessEvent());
    }

    @Override
    public void onGetCardIdFailure(BaseModel<Object> model) {

    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * When logged in, it forces a fresh fetch. Otherwise it renders a blank store-page entity and
     * leaves mHasLoadedOnce cleared, so the next logged-in lazyLoad fetches.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (isLogin()) {
            mHasLoadedOnce = false;
            lazyLoad();
        } else {
            mHasLoadedOnce = false;
            mUserEntity = new UserEntity();
            mUserEntity.setPageType("2");
            setData();
        }
    }

    /**
     * Clearing mHasLoadedOnce turns the next lazyLoad into a fetch. If the fragment is hidden now,
     * the fetch happens when lazyLoad next runs while visible.
     */
    @Subscribe
    public void payResult(PaySuccessEvent event) {
        mHasLoadedOnce = false;
        lazyLoad();
    }

    /**
     * Treated exactly as a login change. onLoginEvent does not read its argument, so passing null
     * is fine.
     */
    @Subscribe
    public void onStoreApplyEvent(StoreApplyEvent event) {
        onLoginEvent(null);
    }

    @Subscribe
    public void onBalanceChangeEvent(BalanceChangeEvent event) {
        mHasLoadedOnce = false;
        lazyLoad();
    }

    @Subscribe
    public void onIntegralChangeEvent(IntegralChangeEvent event) {
        mHasLoadedOnce = false;
        lazyLoad();
    }

    @Subscribe
    public void onLogoChangeEvent(LogoChangeEvent event) {
        mHasLoadedOnce = false;
        lazyLoad();
    }

    /**
     * Emits one item after 500 ms. It is bound to the fragment lifecycle and returned to the main
     * thread, and login opens in onComplete, while next and error are ignored.
     */
    private void lazyGotoLogin() {
        Observable.just("gotoLogin")
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object message) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        gotoLogin();
                    }
                });

    }

    /**
     * Shared handler for every clickable row. The listed ids must match the cases below; any other
     * id falls to default.
     */
    @OnClick({R.id.rl_store_qrcode_layout, R.id.rl_card_bag_layout, R.id.rl_store_balance_layout,
            R.id.rl_finance_chat_layout, R.id.rl_integral_layout, R.id.rl_about_me_layout, R.id.rl_store_head,
            R.id.riv_business_icon, R.id.rl_vip_total_layout, R.id.rl_store_income_layout, R.id.rl_user_head,
            R.id.my_address_layout, R.id.rl_buying_voucher_layout, R.id.rl_balance_layout, R.id.rl_role_switch_layout,
            R.id.issue_layout, R.id.tss_check_iv, R.id.rl_integral_sr, R.id.ly_share_money, R.id.rl_user_income_layout})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Every row needs both a login and a non-blank user id in the loaded entity, so a
        // placeholder entity always leads to login.
        if (!isLogin() || StringUtils.isTrimEmpty(mUserEntity.getUser().getId())) {
            gotoLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.ly_share_money://进入分享赚钱列表
                ShareMoneyActivity.StartMoneyAty(getActivity(), "1", mUserEntity.getUser().getIncomeChangeRead());
                break;
            case R.id.tss_check_iv://语音播报
                // Toggled locally first, so the icon responds at once. It is then persisted and
                // sent to the server as "1" or "0".
                isTTSOpen = !isTTSOpen;
                SPUtils.getInstance("APP_INFO").put("USER_TTS_CHECK", isTTSOpen);
                tssCheckIV.setImageResource(isTTSOpen ? R.mipmap.icon_tts_open : R.mipmap.icon_tts_close);
                mvpPresenter.updateTTSCheckStatus(isTTSOpen ? "1" : "0");
                break;
            case R.id.issue_layout:
                SendDynamicActivity.show(mActivity, mUserEntity.getStore().getId());
                break;
            case R.id.my_address_layout:
                AddressListActivity.show(mActivity, false);
                break;
            case R.id.rl_buying_voucher_layout:
                mActivity.startActivity(RushBuyActivity.class, new BundleBuilder()
                        .putString("pageOneRed", mUserEntity.getUser().getBuyingOneRead())
                        .putString("pageTwoRed", mUserEntity.getUser().getBuyingTwoRead())
                        .putString("pageThreeRed", mUserEntity.getUser().getBuyingThreeRead())
                        .putString("pageFourRed", mUserEntity.getUser().getBuyingFourRead())
                        .create());
                break;
            // The QR code, finance and VIP-statistics rows all show the VIP-card setup prompt
            // until CARD_ID is saved.
            case R.id.rl_store_qrcode_layout:
                if (StringUtils.isTrimEmpty(SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID"))) {
                    showVipCardSettingTips();
                    return;
                }
                StoreQRCodeActivity.show(mActivity, mUserEntity.getStore().getStorename());
                break;
            case R.id.rl_card_bag_layout:
                mActivity.startActivity(CardBagActivity.class);
                break;
            case R.id.rl_finance_chat_layout:
                if (StringUtils.isTrimEmpty(SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID"))) {
                    showVipCardSettingTips();
                    return;
                }
                mActivity.startActivity(FinancialStatementsActivity.class, new BundleBuilder().putString("storeId", mUserEntity.getStore().getId()).create());
                break;
            case R.id.rl_integral_layout:
                mActivity.startActivity(IntegralInfoActivity.class);
                break;
            case R.id.rl_about_me_layout:
                mActivity.startActivity(AboutMeActivity.class);
                break;
            // From the store page it always requests personal data ("1"). From the personal page
            // the audit result decides: 0 only toasts, 1 switches to store data ("2") unless
            // expired, and 2 reopens the application. With no store, the pre-apply screen opens.
            case R.id.rl_role_switch_layout:
                if ("2".equals(mPageType)) {
                    mvpPresenter.getUserInfo("1");
                } else {
                    if (!StringUtils.isTrimEmpty(mUserEntity.getStore().getId())) {
                        switch (mAuditResult) {
                            case 0:
                                showToast("正在审核中");
                                break;
                            case 1:
                                boolean ii = false;
                                try {
                                    // The expire time is passed as a string. A parse failure
                                    // leaves ii false, so the store switch goes ahead as if the
                                    // store were not expired.
                                    ii = AppUtil.comparetoTime(mUserEntity.getStore().getExpireTime() + "");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (ii) {
                                    showToast("认证已过期，请重新认证");
                                    mActivity.startActivity(StoreApplyActivity.class, new BundleBuilder()
                                            .putBoolean("is_branch_shop", false)
                                            .putSerializable("store_info", mUserEntity.getStore())
                                            .create());
                                } else {
                                    mvpPresenter.getUserInfo("2");
                                }
                                break;
                            case 2:
                                showToast("你的申请被驳回，请重新提交");
                                mActivity.startActivity(StoreApplyActivity.class, new BundleBuilder()
                                        .putBoolean("is_branch_shop", false)
                                        .putSerializable("store_info", mUserEntity.getStore())
                                        .create());
                                break;
                            default:
                                break;
                        }
                    } else {
                        mActivity.startActivity(StoreApplyPreActivity.class);
                    }
                }
                break;
            case R.id.rl_user_head:
                mActivity.startActivity(SettingActivity.class);
                break;
            case R.id.riv_business_icon:
                mActivity.startActivity(StoreLogoSettingActivity.class, new BundleBuilder()
                        .putSerializable("entity", mUserEntity.getStore()).create());
                break;
            case R.id.rl_store_head:
                mActivity.startActivity(EditStoreInfoActivity.class, new BundleBuilder()
                        .putSerializable("store_info", mUserEntity.getStore())
                        .create());
                break;
            case R.id.rl_integral_sr:
                getStartIncomeInfoAty("1");
                break;
            case R.id.rl_user_income_layout:
                ShareMoneyActivity.StartMoneyAty(getActivity(), "1", mUserEntity.getUser().getIncomeChangeRead());
                break;
            case R.id.rl_store_income_layout:
                getStartIncomeInfoAty("2");
                break;
            case R.id.rl_balance_layout:
                mActivity.startActivity(BalanceInfoActivity.class);
                break;
            case R.id.rl_store_balance_layout:
                mActivity.startActivity(BalanceInfoActivity.class);
                break;
            case R.id.rl_vip_total_layout:
                if (StringUtils.isTrimEmpty(SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID"))) {
                    showVipCardSettingTips();
                    return;
                }
                mActivity.startActivity(VipStatisticsActivity.class, new BundleBuilder()
                        .putString("storeId", mUserEntity.getStore().getId())
                        .putString("svip_num", mUserEntity.getStore().getIncreaseVIPMember())
                        .putString("vip_num", mUserEntity.getStore().getIncreasePotentiallyMember())
                        .create());
                break;
            default:
                break;
        }
    }

    /**
     * Type "1" sends the personal income read flag, and any other type sends the store flag.
     * updateIncomeRead is then called with the store id for both types.
     */
    private void getStartIncomeInfoAty(String type) {
        mActivity.startActivity(IncomeInfoActivity.class, new BundleBuilder()
                .putString("storeId", mUserEntity.getStore().getId())
                .putString("noRedCount", "1".equals(type) ? mUserEntity.getUser().getIncomeChangeRead() : mUserEntity.getStore().getIncreaseIncomeRead())
                .putString("receiptType", type).create());
        mvpPresenter.updateIncomeRead(mUserEntity.getStore().getId());
    }

    /**
     * Shown when CARD_ID is missing. The negative button has no listener and only closes the
     * dialog, while the positive one opens VIP card setup for the current store.
     */
    private void showVipCardSettingTips() {
        new UIAlertDialog.DividerIOSBuilder(mActivity)
                .setTitle("提示")
                .setTitleTextColorResource(R.color.colorTextBlack)
                .setTitleTextSize(17)
                .setTitleTextFakeBoldEnable(true)
                .setMessage("您需要先进行VIP卡设置")
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setMessageTextSize(15)
                .setNegativeButton("稍后", null)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                mActivity.startActivity(VipCardSettingActivity.class, new BundleBuilder()
                                        .putString("storeId", mUserEntity.getStore().getId())
                                        .create());
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create()
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Page index 0–3 clears the matching personal buying flag, and other indexes change nothing.
     * The dot is then recomputed with the same rule as showPersonalRed.
     */
    @Subscribe
    public void onRushBuyDotChangeEvent(RushBuyDotChangeEvent event) {
        switch (event.getPageIndex()) {
            case 0:
                mUserEntity.getUser().setBuyingOneRead("0");
                break;
            case 1:
                mUserEntity.getUser().setBuyingTwoRead("0");
                break;
            case 2:
                mUserEntity.getUser().setBuyingThreeRead("0");
                break;
            case 3:
                mUserEntity.getUser().setBuyingFourRead("0");
                break;
            default:
                break;
        }
        tv_personal_rushbuy_red_tips.setVisibility("1".equals(mUserEntity.getUser().getBuyingOneRead()) ||
                "1".equals(mUserEntity.getUser().getBuyingTwoRead()) ||
                "1".equals(mUserEntity.getUser().getBuyingThreeRead()) ||
                "1".equals(mUserEntity.getUser().getBuyingFourRead()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Page index 3 clears GoodsOne and 4 clears GoodsTwo. The badge is then written to position 2,
     * but only when the grid holds more than three tiles, which is true for user types 2 and 3.
     */
    @Subscribe
    public void onRushBuyManageRedChangeEvent(RushBuyManageRedChangeEvent event) {
        switch (event.getPageIndex()) {
            case 3:
                mUserEntity.getStore().setBuyingGoodsOneRead("0");
                break;
            case 4:
                mUserEntity.getStore().setBuyingGoodsTwoRead("0");
                break;
            default:
                break;
        }

        if ("1".equals(mUserEntity.getStore().getBuyingGoodsTwoRead()) || "1".equals(mUserEntity.getStore().getBuyingGoodsOneRead())) {
            if (storeActionList.size() > 3) {
                storeActionList.get(2).setMsgNum(1);
                storeActionList.get(2).setMsgIsDot(true);
            }
        } else {
            if (storeActionList.size() > 3) {
                storeActionList.get(2).setMsgNum(-1);
            }
        }

        storeActionAdapter.notifyDataSetChanged();
    }

    /**
     * Type "1" clears the personal income dot and "2" clears the store one. Each dot is recomputed
     * from the flag it just set.
     */
    @Subscribe
    public void onIncomeInfoChangeRedEvent(IncomeInfoChangeRedEvent event) {
        if ("1".equals(event.getType())) {
            mUserEntity.getUser().setIncomeChangeRead("0");
            tv_personal_income_red_tips.setVisibility("1".equals(mUserEntity.getUser().getIncomeChangeRead()) ? View.VISIBLE : View.GONE);
        }
        if ("2".equals(event.getType())) {
            mUserEntity.getStore().setIncreaseIncomeRead("0");
            tv_store_income_red_tips.setVisibility("1".equals(mUserEntity.getStore().getIncreaseIncomeRead()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The flag is set to "0" before the check, so the else branch runs and hides the badge at
     * position 1 when more than two tiles exist.
     */
    @Subscribe
    public void onAllianceRedChangeEvent(AllianceRedChangeEvent event) {
        mUserEntity.getStore().setPendingAlignment("0");
        if ("1".equals(mUserEntity.getStore().getPendingAlignment())) {
            if (storeActionList.size() > 2) {
                storeActionList.get(1).setMsgNum(1);
                storeActionList.get(1).setMsgIsDot(true);
            }
        } else {
            if (storeActionList.size() > 2) {
                storeActionList.get(1).setMsgNum(-1);
            }
        }
        storeActionAdapter.notifyDataSetChanged();
    }

    /**
     * Type 0 clears the VIP-member flag and 1 clears the potential-member flag. The shared VIP dot
     * stays visible while the other flag is still "1".
     */
    @Subscribe
    public void onMemberCountChangeEvent(MemberCountChangeEvent event) {
        if (event.getType() == 0) {
            mUserEntity.getStore().setIncreaseVIPMember("0");
        }
        if (event.getType() == 1) {
            mUserEntity.getStore().setIncreasePotentiallyMember("0");
        }
        rtv_vip_red_tips.setVisibility("1".equals(mUserEntity.getStore().getIncreaseVIPMember()) ||
                "1".equals(mUserEntity.getStore().getIncreasePotentiallyMember()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered on the main thread, so the dialog is closed from the UI thread whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogMiss(DissEntity entity) {
        if (shopPayDialog.isShowing()) {
            shopPayDialog.dismiss();
        }
    }

}
