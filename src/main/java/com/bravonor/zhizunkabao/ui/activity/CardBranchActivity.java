/*
 * Shows one membership card's store header and a list of branch stores where the card can be used,
 * each row with a discount, a distance, and a pay button. The card id and level arrive in the
 * intent built by show(). initView builds the list adapter and, when a card id is present, asks
 * the presenter for branches. The presenter answers through onGetCardBranchSuccess or
 * onGetCardBranchFailure. The first returned entry fills the header and sets the shared discount
 * field that every row displays, so the header must be filled before the rows are redrawn.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.VipCardEntity;
import com.bravonor.zhizunkabao.mvp.cardbag.CardBranchCovenant;
import com.bravonor.zhizunkabao.mvp.cardbag.CardBranchPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.ProjectTools;
import com.bravonor.zhizunkabao.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CardBranchActivity extends BaseMvpActivity<CardBranchPresenter>
    implements CardBranchCovenant.View {

    @BindView(R.id.iv_store_icon)
    RoundedImageView mIvStoreIcon;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_store_discount)
    TextView mTvStoreDiscount;
    @BindView(R.id.lv_branch_list)
    NoScrollListView mLvBranchList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private CommonAdapter<VipCardEntity> branchAdapter;
    /**
     * This is the same list instance handed to the adapter, so it is changed in place and followed
     * by notifyDataSetChanged.
     */
    private List<VipCardEntity> branchList;

    private String cardId = "";
    private String cardLevel;
    private VipCardEntity mCardInfo;
    /**
     * Discount shown until showHeadData replaces it with the card's computed value.
     */
    private double discount = 10.0f;

    /**
     * Packs the card id and level under the keys that beforeSetView reads back.
     */
    public static void show(Activity activity, String cardId, String cardLevel) {
        Intent intent = new Intent(activity, CardBranchActivity.class);
        Bundle b = new Bundle();
        b.putString("cardId", cardId);
        b.putString("cardLevel", cardLevel);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        Bundle b = getIntent().getExtras();
        // Without extras both fields keep their initial values, so cardId stays empty and no
        // request is made. A missing cardLevel key alone yields "0".
        if (b != null) {
            cardLevel = b.getString("cardLevel", "0");
            cardId = b.getString("cardId", "");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_mdlb));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Pull-to-refresh and load-more are off, leaving only elastic overscroll dragging.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        branchList = new ArrayList<>();
        branchAdapter = new CommonAdapter<VipCardEntity>(mContext, R.layout.r_item_card_branch,
            branchList) {
            @Override
            protected void convert(ViewHolder holder, final VipCardEntity item, int position) {

                Glide.with(mContext).load(item.getStore().getLogoImg())
                    .into(holder.<ImageView>getView(R.id.iv_item_store_icon));
                holder.setText(R.id.tv_item_store_name, item.getStore().getStorename());
                holder.setText(R.id.tv_item_discount, "折上" + discount + "折");
                //不足1000显示米, 否则换算为公里
                if (item.getStore().getSort() < 1000) {
                    holder.setText(R.id.tv_item_store_sort, item.getStore().getSort() + "m");
                } else {
                    holder.setText(R.id.tv_item_store_sort,
                        item.getStore().getSort() / 1000.0f + "km");
                }

                holder.getView(R.id.tv_pay_button).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        item.getStore().setCardLevel(item.getCardLevel());
                        StoreInfoEntity store = item.getStore();
                        // Whichever row is tapped, the store passed to the payment screen ends up
                        // with the level from the intent and the header's discount.
                        store.setCardLevel(cardLevel);
                        store.setDiscount("" + discount);
                        StorePaySureActivity.show(CardBranchActivity.this, "0",
                            store);
                    }
                });
            }
        };
        mLvBranchList.setAdapter(branchAdapter);
        mLvBranchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens that branch's store home, keyed by the store id at the same
                // position in branchList.
                startActivity(StoreHomeActivity.class,
                    new BundleBuilder()
                        .putString(
                            "storeId",
                            branchList.get(position).getStore().getId())
                        .create());
            }
        });

        // A blank card id skips the request, which leaves the header unfilled and the list empty.
        if (StringUtils.isTrimEmpty(getCardId())) {
            return;
        }
        mvpPresenter.getCardBranch();
    }

    @Override
    protected CardBranchPresenter createPresenter() {
        return new CardBranchPresenter(CardBranchActivity.this);
    }

    @Override
    public void onGetCardBranchSuccess(BaseModel<List<VipCardEntity>> model) {
        // The first entry is the head card. showHeadData computes discount from it before the rows
        // are redrawn below, so the rows show the new value.
        mCardInfo = model.getData().get(0);
        showHeadData();
        branchList.clear();
        branchList.addAll(model.getData());
        // With more than one entry the head entry is dropped from the rows, so three entries show
        // two branches. A single entry stays listed.
        if (branchList.size() > 1) {
            branchList.remove(0);
        }
        branchAdapter.notifyDataSetChanged();
    }

    private void showHeadData() {
        // A card without its own level falls back to the intent's level before the label and
        // discount are derived from it.
        if (TextUtils.isEmpty(mCardInfo.getCardLevel())) {
            mCardInfo.setCardLevel(cardLevel);
        }
        Glide.with(CardBranchActivity.this).load(mCardInfo.getStore().getLogoImg())
            .into(mIvStoreIcon);
        mTvStoreName.setText(mCardInfo.getStore().getStorename());
        ProjectTools.setCardLevel(mCardInfo.getCardLevel(), mTvCardType);
        // ProjectTools picks the discount from the card level and the four discount values, and
        // the adapter rows read this field on redraw.
        discount = ProjectTools.getCardDiscount(mCardInfo.getCardLevel(),
            mCardInfo.getDiscount(),
            mCardInfo.getDiscountLow(),
            mCardInfo.getDiscountMiddle(),
            mCardInfo.getDiscountHigh());
        ProjectTools.cardDiscountLogic(mTvStoreDiscount, "尊享折上", "折", discount);
    }

    @Override
    public void onGetCardBranchFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_branch;
    }
}
