/*
 * Shows one store's home page: its profile and discount, the signed-in user's membership card for
 * it, a horizontal strip of recommended stores and a paged list of promoted goods. Loading starts
 * in initView, or from onLoginEvent after sign-in, only while a non-empty storeId is set. getData
 * then asks StoreHomePresenter for store details, the recommendation strip and goods page 1, and
 * the presenter answers through the onGet…Success/Failure callbacks below. The details callback
 * sets mStoreInfo, mStoreCardId and mNearStoreDiscount, and fires the card-status request that
 * decides whether the main button pays or claims a card. Claiming may either finish at once or
 * open a payment dialog, and a finished claim reloads the whole page through getData.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.LoginEvent;
import com.bravonor.zhizunkabao.model.CustomerLocationEntity;
import com.bravonor.zhizunkabao.model.HoldCardEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.PageEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.StoreRecommendEntity;
import com.bravonor.zhizunkabao.mvp.store.StoreHomeCovenant;
import com.bravonor.zhizunkabao.mvp.store.StoreHomePresenter;
import com.bravonor.zhizunkabao.utils.AppUtil;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.ProjectTools;
import com.bravonor.zhizunkabao.widget.GridViewForScrollView;
import com.bravonor.zhizunkabao.widget.HomeChildHProgressBar;
import com.bravonor.zhizunkabao.widget.NoScrollListView;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity bound through ButterKnife, whose state is filled in by presenter callbacks rather than
 * set up front.
 */
public class StoreHomeActivity extends BaseMvpActivity<StoreHomePresenter> implements StoreHomeCovenant.View {

    @BindView(R.id.iv_user_icon)
    RoundedImageView mIvUserIcon;
    @BindView(R.id.iv_store_logo)
    ImageView mIvStoreLogo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.rl_card_head)
    RelativeLayout mRlCardHead;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_store_discount)
    TextView mTvStoreDiscount;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.rl_call_phone)
    RelativeLayout mRlCallPhone;
    @BindView(R.id.tv_goto_button)
    RadiusTextView mTvGotoButton;
    @BindView(R.id.ll_about_recommend)
    LinearLayout mLlAboutRecommend;
    @BindView(R.id.gv_recommend_grid)
    GridViewForScrollView mGvRecommendGrid;
    @BindView(R.id.lv_recommend_goods)
    NoScrollListView lv_recommend_goods;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;

    /**
     * Store profile from the details response, with the card level copied onto it, so it can be
     * handed as-is to the pay and map screens; null until details arrive.
     */
    private StoreInfoEntity mStoreInfo;
    /**
     * Card id from the details response; the card-status, claim and sync calls are skipped while
     * it is blank.
     */
    private String mStoreCardId;
    /**
     * True once the card-status response shows the user holds this store's card; then the main
     * button opens the pay screen instead of claiming.
     */
    private boolean mShowPay = false;
    /**
     * Paging info of the last goods response; load-more asks for its index plus one, or page 1
     * while still null.
     */
    private PageEntity page;

    private String storeId;

    /**
     * Card discount worked out when details arrive and passed as text to the pay screen.
     */
    private double mNearStoreDiscount;
    /**
     * Cached claim-payment dialog, reused while payDialogAmount still matches the requested
     * amount.
     */
    private UIAlertDialog payDialog;
    private String payDialogAmount;

    /**
     * Goods adapter and its backing list are created lazily on the first goods success, so both
     * stay null until then.
     */
    private CommonAdapter<RushBuyEntity> mGoodsAdapter;

    private List<RushBuyEntity> mGoodsList;

    /**
     * Shared by both phone-dialog buttons; only the positive one dials, and the negative one just
     * lets the dialog close.
     */
    private DialogInterface.OnClickListener onPhoneAlertClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    callPhone();
                    break;
            }
        }
    };

    /**
     * Starts this screen for a store; the "storeId" extra is read back in beforeSetView.
     */
    public static void show(BaseActivity activity, String storeId) {
        Intent intent = new Intent(activity, StoreHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Runs before the layout is set, so storeId is ready for initView; it stays null when there
     * are no extras and becomes empty when the key is missing.
     */
    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeId = bundle.getString("storeId", "");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("主页");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_store_home;
    }

    /**
     * Pull-to-refresh is turned off, so the only user-driven reload is load-more paging of the
     * goods list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);//刷新
        mRefreshLayout.setEnableLoadMore(true);//加载
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        mRefreshLayout.setEnableAutoLoadMore(true);//是否开启自动加载功能（非必须）
        mRefreshLayout.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作
        mRefreshLayout.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时滚动列表显示新的内容
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);//是否在全部加载结束之后Footer跟随内容
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last loaded one; with no page yet it asks for page 1
                // again.
                mvpPresenter.getRecommendGoods(page != null ? page.getIndex() + 1 : 1);
            }
        });

        // The recommendation strip stays hidden and the empty view stays shown until their data
        // arrives.
        mLlAboutRecommend.setVisibility(View.GONE);

        mNoData.setVisibility(View.VISIBLE);
        lv_recommend_goods.setVisibility(View.GONE);

        // Without a login nothing loads here; once the user signs in, onLoginEvent calls getData.
        if (isLogin()) {
            getData();
        } else {
            gotoLogin();
        }
    }

    /**
     * A blank storeId loads nothing and the empty view stays up; otherwise the three requests go
     * out together and each fills its own section through its own callback.
     */
    private void getData() {
        if (!StringUtils.isTrimEmpty(storeId)) {
            mvpPresenter.getStoreDetails();
            mvpPresenter.getRecommendList();
            mvpPresenter.getRecommendGoods(1);
        }
    }

    /**
     * Fills the header only once mStoreInfo is set; the discount uses the card fields of the
     * response, not of mStoreInfo.
     */
    private void initStoreData(NearStoreInfoEntity storeInfoEntity) {
        if (mStoreInfo != null) {
            Glide.with(this).load(mStoreInfo.getLogoImg()).centerCrop().error(R.color.colorBackground)
                    .transform(new GlideCircleTransform(mContext)).placeholder(R.color.colorBackground).into(mIvUserIcon);

            Glide.with(this).load(mStoreInfo.getVisualImg()).centerCrop().error(R.color.colorBackground)
                    .placeholder(R.color.colorBackground).into(mIvStoreLogo);

            mTvStoreName.setText(mStoreInfo.getStorename());

            // Picks the discount for the user's card level from the store's low, middle and high
            // rates, then writes it between the two labels.
            double discount = ProjectTools.getCardDiscount(storeInfoEntity.getCardLevel(), storeInfoEntity.getDiscount(),
                    storeInfoEntity.getDiscountLow(), storeInfoEntity.getDiscountMiddle(), storeInfoEntity.getDiscountHigh());
            ProjectTools.cardDiscountLogic(mTvStoreDiscount, "尊享", "折", discount);
            mTvStoreAddress.setText(mStoreInfo.getAddress());
        }
    }

    @Override
    protected StoreHomePresenter createPresenter() {
        return new StoreHomePresenter(this);
    }

    /**
     * Needs getData() and getStore() to be non-null; the store entity is set first because
     * initStoreData checks mStoreInfo.
     */
    @Override
    public void onGetStoreDetailsSuccess(BaseModel<NearStoreInfoEntity> nearStoreInfoEntityBaseModel) {
        mStoreInfo = nearStoreInfoEntityBaseModel.getData().getStore();
        // Copies the card level onto the store object so the pay screen, which only gets
        // store_info, has it too.
        mStoreInfo.setCardLevel(nearStoreInfoEntityBaseModel.getData().getCardLevel());
        mStoreCardId = nearStoreInfoEntityBaseModel.getData().getId();
        // The card-status request is made only when the response carries a card id, so with no id
        // the main button keeps its layout state.
        if (!StringUtils.isTrimEmpty(mStoreCardId)) {
            mvpPresenter.getHoldCardStatus(mStoreCardId);
        }
        NearStoreInfoEntity card = nearStoreInfoEntityBaseModel.getData();
        // Worked out once here for the pay screen; initStoreData repeats it only for display.
        mNearStoreDiscount = ProjectTools.getCardDiscount(card.getCardLevel(), card.getDiscount(),
                card.getDiscountLow(), card.getDiscountMiddle(), card.getDiscountHigh());
        initStoreData(nearStoreInfoEntityBaseModel.getData());
    }

    @Override
    public void onGetStoreDetailsFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    /**
     * Null data means the user holds no card for this store: level "0", a claim label and mShowPay
     * false. Any data means a held card and a pay label.
     */
    @Override
    public void onGetHoldCardStatusSuccess(BaseModel<HoldCardEntity> holdCardEntityBaseModel) {
        String cardLevel = "0";
        // If reading the level throws, cardLevel keeps "0" and the finally block still updates the
        // label and button.
        try {
            cardLevel = holdCardEntityBaseModel.getData() != null ? holdCardEntityBaseModel.getData().getCardLevel() : "0";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ProjectTools.setCardLevel(cardLevel, mTvCardType);
            mTvGotoButton.setText(holdCardEntityBaseModel.getData() != null ? "立即付款" : "立即领卡");
            mShowPay = holdCardEntityBaseModel.getData() != null ? true : false;
            // The button is enabled only here; the failure callback disables it.
            mTvGotoButton.setEnabled(true);
        }
    }

    /**
     * On failure the button shows the claim label but is disabled, so the user cannot claim or pay
     * until a later success.
     */
    @Override
    public void onGetHoldCardStatusFailure(BaseModel<Object> baseModel) {
        mTvGotoButton.setText("立即领卡");
        mShowPay = false;
        mTvGotoButton.setEnabled(false);
    }

    /**
     * The string "false" means the card was granted with no payment: a toast shows, then the card
     * is synced. Any other value is treated as the amount to pay and shown in the claim dialog.
     */
    @Override
    public void onGetCardByNeedSuccess(BaseModel<String> baseModel) {
        if ("false".equals(baseModel.getData())) {
            showToast(TextUtils.isEmpty(baseModel.getMessage()) ? "领卡成功" : baseModel.getMessage());
            mvpPresenter.getSysCard(mStoreCardId);
        } else {
            showPayDialog(baseModel.getData());
        }
    }

    @Override
    public void onGetCardByNeedFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    /**
     * After a sync, reloads details, the strip and goods page 1 so the button and card label show
     * the new card.
     */
    @Override
    public void onGetSysCardSuccess(BaseModel<String> baseModel) {
        getData();
    }

    @Override
    public void onGetSysCardFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    @Override
    public void onGetRecommendListSuccess(BaseModel<List<StoreRecommendEntity>> recommendListBaseModel) {
        setRecommendData(recommendListBaseModel.getData());
    }

    @Override
    public void onGetRecommendListFailure(BaseModel<Object> baseModel) {
        mLlAboutRecommend.setVisibility(View.GONE);
    }

    /**
     * Lays out the strip as one row with one column per store; the grid is as wide as all items
     * together and sits in a horizontally scrolling parent.
     */
    private void setRecommendData(final List<StoreRecommendEntity> data) {
        mLlAboutRecommend.setVisibility(View.VISIBLE);

        // With 3 items at density 2 the grid is 124*3*2 = 744 px wide and each column is 240 px;
        // the extra 4 dp per item leaves room for the 15 px spacing. An empty list gives a
        // zero-width grid but still shows the section.
        int size = data.size();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (124 * size * density), LinearLayout.LayoutParams.MATCH_PARENT
        );
        mGvRecommendGrid.setLayoutParams(params);
        mGvRecommendGrid.setColumnWidth((int) (120 * density));//每个item宽度
        mGvRecommendGrid.setHorizontalSpacing(15);
        mGvRecommendGrid.setStretchMode(GridView.NO_STRETCH);
        // Setting the column count to the item count keeps every store in a single row.
        mGvRecommendGrid.setNumColumns(size);
        //设置适配器
        mGvRecommendGrid.setAdapter(new CommonAdapter<StoreRecommendEntity>(mContext, R.layout.r_item_shop_recommend, data) {
            @Override
            protected void convert(ViewHolder holder, StoreRecommendEntity item, int position) {
                Glide.with(mContext).load(item.getAdvertisingimg()).centerCrop().
                        error(R.color.colorBackground).placeholder(R.color.colorBackground).into((ImageView) holder.getView(R.id.icon_imageview));
                holder.setText(R.id.discount_text, "折上" + item.getDiscount() + "折");
                holder.setText(R.id.store_name, item.getStore().getStorename());
            }
        });

        // Opens another copy of this activity for the tapped store; the data list is captured at
        // bind time and matches the adapter.
        mGvRecommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(StoreHomeActivity.class, new BundleBuilder().putSerializable("storeId",
                        data.get(position).getStoreId()).create());
            }
        });
    }

    /************************************************ 产品推广客户 ***********************************************/

    @Override
    public void onGetRecommendGoodsSuccess(BaseModel<List<RushBuyEntity>> model) {
        // Any success swaps the empty view for the list before the data is merged.
        mNoData.setVisibility(View.GONE);
        lv_recommend_goods.setVisibility(View.VISIBLE);

        // Built on the first response, so the list and adapter exist before clearing or adding.
        if (mGoodsList == null || mGoodsAdapter == null) {
            initGoodsData();
        }

        // While load-more is running, the new page is appended. In any other state, such as page 1
        // from getData, the list is replaced.
        if (mRefreshLayout.getState() != RefreshState.Loading) {
            mGoodsList.clear();
        }

        // Stored before the next load-more so the following request uses this page's index plus
        // one.
        page = model.getPage();

        mGoodsList.addAll(model.getData());
        mGoodsAdapter.notifyDataSetChanged();

        mRefreshLayout.finishLoadMore(true);
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Creates the list, the adapter that shares it, and the item-click handler; the adapter reads
     * mGoodsList directly, so later clear/addAll plus notifyDataSetChanged update the screen.
     */
    private void initGoodsData() {
        mGoodsList = new ArrayList<>();
        mGoodsAdapter = new CommonAdapter<RushBuyEntity>(mContext, R.layout.r_item_rush_buy, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, RushBuyEntity item, int position) {

                Glide.with(mContext).load(item.getLogo()).placeholder(R.color.colorBackground).error(R.color.colorBackground)
                        .into((ImageView) holder.getView(R.id.iv_item_goods_img));

                holder.setText(R.id.tv_item_goods_name, item.getName());

                // Sale price is list price times discount over ten: price 100 with discount 8.5
                // shows 85; the list price below is struck through.
                holder.setText(R.id.tv_item_goods_price, String.format(mContext.getResources().getString(R.string.string_only_float), ((item.getPrice() * item.getDiscount()) / 10)));

                holder.setText(R.id.tv_item_goods_price_, String.format(mContext.getResources().getString(R.string.string_rmb_ds), item.getPrice()));
                ((TextView) holder.getView(R.id.tv_item_goods_price_)).getPaint().setStrikeThruText(true); //中划线

                ((HomeChildHProgressBar) holder.getView(R.id.p_item_progress)).setValues(item.getInventory(), item.getResidueNum());

                holder.setText(R.id.tv_item_sy, String.format(mContext.getString(R.string.string_sy_ds_j), item.getResidueNum()));

                // The result of AppUtil.getDouble on remaining and total stock is multiplied by
                // 100 and cut to an int for the percentage label.
                holder.setText(R.id.tv_item_syb, String.format(mContext.getResources().getString(R.string.string_bfz_int),
                        (int) (AppUtil.getDouble(item.getResidueNum(), item.getInventory(), 2) * 100)));
                // Distance is a string in metres: "1500" shows "1.5km", "800" shows "800m", and
                // exactly "1000" stays "1000m". A null distance hides the label; a non-numeric
                // string throws NumberFormatException.
                if (item.getDistance() != null) {
                    holder.getView(R.id.tv_item_shop_distance).setVisibility(View.VISIBLE);
                    if (Integer.valueOf(item.getDistance()) > 1000) {
                        holder.setText(R.id.tv_item_shop_distance, String.format("%.1fkm", Integer.valueOf(item.getDistance()) / 1000.0F));
                    } else {
                        holder.setText(R.id.tv_item_shop_distance, item.getDistance() + "m");
                    }
                } else {
                    holder.getView(R.id.tv_item_shop_distance).setVisibility(View.GONE);
                }

                // Button text, background and area are set on every bind because rows are recycled
                // and could otherwise show an earlier item's state.
                holder.setText(R.id.tv_item_action_button, "马上抢");
                holder.getView(R.id.tv_item_action_button).setBackgroundResource(R.drawable.bg_mashang_qiang);
                holder.getView(R.id.tv_item_shop_area).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item_shop_area, item.getArea());
            }
        };
        lv_recommend_goods.setAdapter(mGoodsAdapter);

        lv_recommend_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the rush-buy screen for the tapped item's id; the position matches
                // mGoodsList because the adapter is built on that list.
                PartakeRushBuyActivity.show(StoreHomeActivity.this, mGoodsList.get(position).getId(), true);
            }
        });
    }

    @Override
    public void onGetRecommendGoodsFailure(BaseModel<Object> model) {
        // Code 1000 is handled as the end of the data: a running load-more is closed with "no more
        // data". The list or empty view then shows depending on whether any goods are already
        // loaded.
        if (model.getCode() == 1000) {
            if (mGoodsList != null && mGoodsList.size() > 0) {
                if (mRefreshLayout.getState() == RefreshState.Loading)
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                mNoData.setVisibility(View.GONE);
                lv_recommend_goods.setVisibility(View.VISIBLE);
            } else {
                mNoData.setVisibility(View.VISIBLE);
                lv_recommend_goods.setVisibility(View.GONE);
            }
            // By this point the load-more was already closed in the branch above when goods
            // existed; this covers the empty-list branch.
            if (mRefreshLayout.getState() == RefreshState.Loading)
                mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Other failures close a running load-more as failed, so the user can pull again and
            // retry the same page.
            if (mRefreshLayout.getState() == RefreshState.Loading)
                mRefreshLayout.finishLoadMore(false);
            if (mGoodsList != null && mGoodsList.size() > 0) {
                mNoData.setVisibility(View.GONE);
                lv_recommend_goods.setVisibility(View.VISIBLE);
            } else {
                mNoData.setVisibility(View.VISIBLE);
                lv_recommend_goods.setVisibility(View.GONE);
                // With nothing loaded, load-more is turned back on so pulling up can ask for page
                // 1 again (page is still null).
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Returns the id from beforeSetView; null when the activity was started without extras, empty
     * when the key was missing.
     */
    @Override
    public String getStoreId() {
        return storeId;
    }

    @OnClick({R.id.rl_call_phone, R.id.tv_goto_button, R.id.tv_store_address})
    public void onViewClicked(View view) {

        // Every handled click needs store details; until they arrive, taps on phone, main button
        // and address do nothing.
        if (mStoreInfo == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.rl_call_phone:
                if (mStoreInfo != null && !StringUtils.isTrimEmpty(mStoreInfo.getContactphone())) {
                    showPhoneDialog();
                }
                break;
            case R.id.tv_goto_button:
                if (!isLogin()) {
                    gotoLogin();
                    return;
                }
                // A held card opens the pay screen with the store and the precomputed discount.
                // Otherwise, when a card id exists, a claim request goes out, and its answer is
                // handled in onGetCardByNeedSuccess.
                if (mShowPay) {
                    startActivity(StorePaySureActivity.class, new BundleBuilder().putSerializable("store_info", mStoreInfo)
                            .putString("discount", mNearStoreDiscount + "").create());
                } else if (!StringUtils.isTrimEmpty(mStoreCardId)) {
                    mvpPresenter.getCardByNeed(mStoreCardId);
                }
                break;
            case R.id.tv_store_address:
                // The map opens only when both coordinates are above zero, so zero or negative
                // values leave the address tap inert.
                if (mStoreInfo != null && mStoreInfo.getLongitude() > 0 && mStoreInfo.getLatitude() > 0) {
                    CustomerLocationEntity customerLocationEntity = new CustomerLocationEntity(mStoreInfo.getStorename(),
                            mStoreInfo.getAddress(), mStoreInfo.getLatitude(), mStoreInfo.getLongitude());
                    startActivity(MapLocationActivity.class, new BundleBuilder().putSerializable("entity", customerLocationEntity).create());
                }
                break;
        }
    }

    /**
     * 支付目标金额
     */
    private void showPayDialog(final String data) {
        // The dialog is rebuilt only when none exists or the amount changed, since the amount is
        // baked into the message and the confirm handler's captured data.
        if (payDialog == null || !TextUtils.equals(payDialogAmount, data)) {
            payDialogAmount = data;
            payDialog = new UIAlertDialog.DividerIOSBuilder(this)
                    .setTitle("领取至尊卡")
                    .setTitleTextColorResource(R.color.colorTextBlack)
                    .setTitleTextSize(17)
                    .setTitleTextFakeBoldEnable(true)
                    .setMessage("仅需支付" + data + "元，即可领取本店至尊卡，用至尊卡付款至尊折上折!")
                    .setMessageTextColorResource(R.color.colorTextBlack)
                    .setMessageTextSize(15)
                    .setNegativeButton("取消", null)
                    .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Confirming goes to the order pay screen with the fixed
                                    // bizType "2", the store id and the amount string from the
                                    // claim response.
                                    startActivity(StoreOrderPayActivity.class, new BundleBuilder().putString("bizType", "2")
                                            .putString("store_id", mStoreInfo.getId()).putString("amount", data + "")
                                            .putBoolean("computer", false).create());
                                    break;
                            }
                        }
                    })
                    .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                    .setPositiveButtonFakeBoldEnable(true)
                    .setMinHeight(SizeUtils.dp2px(100))
                    .create();

            // Dim is set once on the freshly built dialog; a cached dialog keeps it.
            payDialog.setDimAmount(0.5f);
        }
        // Shown each time, whether cached or new.
        payDialog.show();
    }

    /**
     * Builds a new dialog on every call with the store's contact number as its message; both
     * buttons share onPhoneAlertClick.
     */
    private void showPhoneDialog() {
        new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("")
                .setMessage(mStoreInfo.getContactphone())
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", onPhoneAlertClick)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("拨打", onPhoneAlertClick)
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create()
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Dials at once if CALL_PHONE is granted; otherwise it asks with request code 100, and
     * onRequestPermissionsResult dials after a grant.
     */
    private void callPhone() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            PhoneUtils.call(mStoreInfo.getContactphone());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 from callPhone is handled here; the first result covers the single
        // CALL_PHONE permission asked for.
        if (requestCode == 100) {//电话
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 用户同意使用,执行我们的操作
                PhoneUtils.call(mStoreInfo.getContactphone());
            } else {
                showToast("请在权限管理中开启电话权限");
            }
        }

        // Other request codes and base-class handling still go through the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for the phone permission group through AndPermission with request code 500: a grant
     * dials the store. A permanent denial opens the library's settings dialog with the same code,
     * and a plain denial shows a toast.
     */
    private void applyPhonePermission() {
        AndPermission.with(this)
                .permission(Permission.PHONE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        PhoneUtils.call(mStoreInfo.getContactphone());
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Sends the user to settings only when the system will no longer show the
                        // permission prompt; otherwise a toast asks them to enable it.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(mContext, 500).show();
                        } else {
                            showToast("请在权限管理中开启电话权限");
                        }
                    }
                })
                .requestCode(500)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * EventBus handler for sign-in; it reloads only if the user is now logged in, which covers the
     * case where initView sent them to the login screen.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        if (isLogin()) {
            getData();
        }
    }
}
