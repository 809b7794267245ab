/*
 * Shows a location-based list of rush-buy goods with their commission, loaded page by page through
 * a ShareMoneyPresenter. Coordinates, city and district are read from the APP_INFO preferences
 * into location, and until both coordinates are present pull-to-refresh and load-more stay
 * disabled and no request is made. Each refresh or load-more sets statues first, and the success
 * or failure callback later uses statues to decide whether to replace or append rows and which
 * animation to finish. Tapping a row's action button opens a one-entry sheet that renders a share
 * card and hands it to WeiXinShareUtil.shareMiniApps with a mini-program path.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.widget.action.sheet.UIActionSheetDialog;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpFragment;
import com.bravonor.zhizunkabao.event.LocationSuccessEvent;
import com.bravonor.zhizunkabao.event.PageEvent;
import com.bravonor.zhizunkabao.model.FansEntity;
import com.bravonor.zhizunkabao.model.InComeEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.mvp.main.ShareMoneyContant;
import com.bravonor.zhizunkabao.mvp.main.ShareMoneyPresenter;
import com.bravonor.zhizunkabao.ui.activity.PartakeRushBuyActivity;
import com.bravonor.zhizunkabao.utils.BitmapUtil;
import com.bravonor.zhizunkabao.utils.WeiXinShareUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareFragmentOne extends BaseMvpFragment<ShareMoneyPresenter> implements OnRefreshLoadMoreListener, ShareMoneyContant.View {
    
    @BindView(R.id.recycler_view)RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    
    /**
     * Next page to request: reset to 1 on refresh and advanced after successful loads that can be
     * followed by more.
     */
    private int pageNum;
    private static final int REFRESH = 1; // 刷新
    private static final int LOMODEL = 2;//加载更多
    /**
     * Which action issued the pending request, REFRESH or LOMODEL; both result callbacks branch on
     * it.
     */
    private int statues;
    private List<RushBuyEntity> shareEntityList = new ArrayList<>();
    private CommonAdapter<RushBuyEntity> shareEntityCommonAdapter;
    private String typeId = ""; // 商品类型
    private UIActionSheetDialog shareDialog;
    /**
     * True until the first successful list load, which is the only one that posts the total count
     * as a PageEvent.
     */
    private boolean isTrue = true;
    /**
     * Null until initLocation finds both stored coordinates; the location getters read their
     * values from it.
     */
    private LocationSuccessEvent location;
    private ActionSheetDialog actionSheetDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_fragment_one;
    }

    @Override
    protected void beforeSetView() {

    }

    @Override
    protected void initView() {
        initResh();
        initLocation();
    }
    
    // 初始化RecicleView
    private void initResh() {
        // Both gestures start disabled; initLocation turns them on only once stored coordinates
        // are found.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        shareEntityCommonAdapter = new CommonAdapter<RushBuyEntity>(mActivity, R.layout
                .r_item_share_my, shareEntityList) {
            @Override
            protected void convert(ViewHolder holder, final RushBuyEntity item, int position) {
                final FrameLayout frameLayout = holder.getView(R.id.fr_layout);
                final ImageView ivGoodsImg = holder.getView(R.id.iv_item_goods_img);
                final TextView tvShopDistance = holder.getView(R.id.tv_item_shop_distance);
                final TextView tvGoodsName = holder.getView(R.id.tv_item_goods_name);
                final TextView tvGoodsPrice = holder.getView(R.id.tv_item_goods_price);
                final TextView tvGoodsPriceOld = holder.getView(R.id.tv_item_goods_price_);
                final TextView tvYongJin = holder.getView(R.id.tv_yong_jin);
                final TextView tvActionButton = holder.getView(R.id.tv_item_action_button);
                tvYongJin.setText("佣金 ￥" + item.getBrokerage());
                // The shown price is price times discount divided by ten, e.g. price 50 with
                // discount 8 gives 400 / 10 = 40.
                float currPrice = (float) item.getPrice() * item.getDiscount();
                tvGoodsPrice.setText("￥" + String.format(mContext.getResources()
                        .getString(R.string.string_only_float), currPrice / 10));
                tvGoodsPriceOld.setText(String.format(mContext.getResources().getString(R.string
                        .string_rmb_ds), item.getPrice()));
                // OR-ing in the strike-through flag keeps the paint's other flags set.
                tvGoodsPriceOld.getPaint().setFlags(tvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ivGoodsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PartakeRushBuyActivity.show(mActivity, item.getId(), true);
                    }
                });
                // The row's FrameLayout is passed along so the share image is drawn from this
                // item's own card.
                tvActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出分享view
                        initShareDialog(item, frameLayout);
                    }
                });
                tvGoodsName.setText(item.getName());
                Glide.with(mContext)
                        .load(item.getLogo())
                        .placeholder(R.color.colorBackground)
                        .error(R.color.colorBackground)
                        .into(ivGoodsImg);
                // Distance arrives as a string of metres; a null distance hides the label
                // entirely.
                if (item.getDistance() != null) {
                    tvShopDistance.setVisibility(View.VISIBLE);
                    // Only values above 1000 switch to kilometres: 1500 shows as 1.5km, while
                    // exactly 1000 stays 1000m.
                    if (Integer.valueOf(item.getDistance()) > 1000) {
                        tvShopDistance.setText(String.format("%.1fkm", Integer.valueOf(item.getDistance()) / 1000.0F));
                    } else {
                        tvShopDistance.setText(item.getDistance() + "m");
                    }
                } else {
                    tvShopDistance.setVisibility(View.GONE);
                }
            }
            
        };
        recyclerView.setAdapter(shareEntityCommonAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }
    
    @Override
    public String getLat() {
        // location must be non-null here; list requests are only sent after initLocation has set
        // it. Concatenation turns the double into text, e.g. 31.5 becomes "31.5".
        return "" + location.getLat();
    }

    @Override
    public String getLng() {
        return "" + location.getLng();
    }

    @Override
    public String getCity() {
        return location.getCity();
    }

    @Override
    public String getArea() {
        return location.getDistrict();
    }

    @Override
    public String getType() {
        return typeId;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests pageNum, which the last successful load already moved past the page it
        // received; without a location no request is sent.
        statues = LOMODEL;
        if (location == null) {
            refreshLayout.finishRefresh(false);
            return;
        }
        mvpPresenter.getList(pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Paging restarts at page 1; the visible rows are only replaced when the response arrives.
        pageNum = 1;
        statues = REFRESH;
        if (location == null) {
            this.refreshLayout.finishRefresh(false);
            return;
        }
        mvpPresenter.getList(pageNum);
    }

    // 获取位置
    @SuppressWarnings("unused")
    @Subscribe
    public void onLocationSuccessEventBus(LocationSuccessEvent event) {
        // The event's own fields are not used: coordinates are re-read from APP_INFO, so they must
        // already be saved there when the event arrives.
        initLocation();

    }
    // 初始化定位
    private void initLocation() {
        String lat = SPUtils.getInstance("APP_INFO").getString("PUBLIC_LAT");
        String lng = SPUtils.getInstance("APP_INFO").getString("PUBLIC_LNG");
        // If either coordinate is missing, location and the gesture settings are left as they
        // were.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        location = new LocationSuccessEvent();
        location.setProvince(SPUtils.getInstance("APP_INFO").getString("public_province"));
        location.setCity(SPUtils.getInstance("APP_INFO").getString("public_city"));
        location.setDistrict(SPUtils.getInstance("APP_INFO").getString("public_district"));
        // parseDouble throws NumberFormatException if a stored coordinate is not a number.
        location.setLat(Double.parseDouble(lat));
        location.setLng(Double.parseDouble(lng));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        if (location == null) {
            return;
        }
        // Starts a refresh after 200 ms, which runs onRefresh and loads page 1.
        refreshLayout.autoRefresh(200);
    }

    @Override
    protected ShareMoneyPresenter createPresenter() {
        return new ShareMoneyPresenter(this);
    }

    /**
     * Fan list results belong to another tab; this one ignores them.
     */
    @Override
    public void onGetFensiSuccess(BaseModel<List<FansEntity>> baseModel) {

    }

    @Override
    public void onGetListSuccess(BaseModel<List<RushBuyEntity>> baseModel) {
        // Only the first success posts the count, so later refreshes and load-mores do not post it
        // again.
        if (isTrue) {
            isTrue = false;
            EventBus.getDefault().post(new PageEvent(baseModel.getPage().getCount()));
        }
        if (statues == REFRESH) {
            // 判断是否能加载更多
            if ((baseModel.getData() == null ? 0 : baseModel.getData().size()) < baseModel.getPage().getCount()) {
                pageNum += 1;
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            refreshLayout.finishRefresh(200);
            // Existing rows are cleared even when the response is empty, so an empty result shows
            // an empty list.
            shareEntityCommonAdapter.getDatas().clear();
            if (baseModel.getData() != null && baseModel.getData().size() > 0) {
                shareEntityCommonAdapter.getDatas().addAll(baseModel.getData());
            }
            shareEntityCommonAdapter.notifyDataSetChanged();
        } else if (statues == LOMODEL) {
            // Every load-more success advances pageNum, so the next gesture asks for the following
            // page; e.g. after page 2 arrives, pageNum becomes 3.
            pageNum += 1;
            shareEntityCommonAdapter.getDatas().addAll(baseModel.getData());
            shareEntityCommonAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore(200);
            // This test compares all rows shown so far, not just this page, with the count: 20
            // rows against 25 keeps load-more on, and 25 against 25 turns it off.
            if (shareEntityCommonAdapter.getItemCount() < baseModel.getPage().getCount()) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }   
    
    @Override
    public void OnGetInComeSuccess(InComeEntity entity) {

    }


    /**
     * Builds an offscreen share card from view_partke_rush_buy_share and sends it with a
     * mini-program path that carries the goods id and aUserId. The card's image is a bitmap
     * snapshot of the row's frameLayout, so it shows whatever that row currently displays.
     */
    private void share(RushBuyEntity data, String aUserId, FrameLayout frameLayout) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.view_partke_rush_buy_share, null);
        ImageView image = inflate.findViewById(R.id.image);
        TextView text1 = inflate.findViewById(R.id.text1);
        TextView currPriceTv = inflate.findViewById(R.id.curr_price_tv);
        TextView oldPriceTv = inflate.findViewById(R.id.old_price_tv);
        TextView addressTv = inflate.findViewById(R.id.address_tv);
        image.setImageBitmap(BitmapUtil.getViewBitmap(frameLayout));
        // Unlike the list row, this price skips the format string: price 50 with discount 8 yields
        // "¥40.0".
        currPriceTv.setText("¥" + (float) data.getPrice() * data.getDiscount() / 10);
        oldPriceTv.setText(data.getPrice() + "");
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        addressTv.setText(data.getArea());
        SpannableString styledText = new SpannableString(text1.getText().toString());
        // Colours the characters at index 4 and 5 of the layout's text; that text must be at least
        // 6 characters long or setSpan throws.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#f5f691")), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Spannable.SPAN_EXCLUSIVE_EXCLUSIVE:前后都不包括
        text1.setText(styledText);
        Bitmap viewBitmap = BitmapUtil.getView2Bitmap(mActivity, inflate);
        byte[] bytes = BitmapUtil.bmpToBytes(viewBitmap, true);
        // The goods id and the sharing user's id go into the path as query parameters, e.g.
        // goodsId=12&userId=34.
        WeiXinShareUtil.shareMiniApps("pages/buying/detail/detail?goodsId=" + data.getId() + "&userId=" + aUserId, bytes, "请帮我抢同城好货", "");
    }

    /**
     * Shows a titled sheet with one entry. Picking it (position 0) calls share with the stored
     * app_user_id, and any pick then dismisses the sheet.
     */
    private void initShareDialog(final RushBuyEntity rushBuyEntity, final FrameLayout frameLayout) {
        String[] mStringItems = {"分享好友"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, mStringItems, null);
        // Kept in a field so onDestroy can dismiss the sheet if it is still showing.
        actionSheetDialog = dialog;
        dialog.title("分享")
                .titleTextSize_SP(14.5f)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    share(rushBuyEntity, SPUtils.getInstance("APP_INFO").getString("app_user_id"), frameLayout);
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog still showing and drops the references when the fragment is
        // destroyed.
        super.onDestroy();
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
        if (actionSheetDialog != null) {
            if (actionSheetDialog.isShowing()) {
                actionSheetDialog.dismiss();
            }
            actionSheetDialog = null;
        }
    }

    @Override
    public void onGetListFailure(BaseModel<Object> baseModel) {
        // Ends only the animation of the action that issued the request, marking it failed; rows
        // and pageNum stay as they were.
        if (statues == REFRESH) {
            refreshLayout.finishRefresh(false);
        } else if (statues == LOMODEL) {
            refreshLayout.finishLoadMore(false);
        }
    }
}
