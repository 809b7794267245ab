/*
 * Runs the confirm step of exchanging gifts for points. The chosen gifts and their starting totals
 * come from the launching Intent's extras, and a RecyclerView shows them. Each row's minus and
 * plus buttons change that gift's count and recompute the totals through changeTotalIntegral. The
 * delivery address is loaded through the presenter and shown by changeAddressInfo. EventBus
 * choose, delete and edit events keep it in step with the address screens. The exchange button
 * checks the address, the item count and the points balance cached in SharedPreferences, then
 * sends an order of every gift with a positive count.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.AddressChooseEvent;
import com.bravonor.zhizunkabao.event.AddressDeleteEvent;
import com.bravonor.zhizunkabao.event.AddressEditEvent;
import com.bravonor.zhizunkabao.event.IntegralChangeEvent;
import com.bravonor.zhizunkabao.model.AddressEntity;
import com.bravonor.zhizunkabao.model.ExchangeGiftEntity;
import com.bravonor.zhizunkabao.model.IntegralOrderParams;
import com.bravonor.zhizunkabao.model.UserInfoEntity;
import com.bravonor.zhizunkabao.mvp.integral.ExchangeGiftSureOrderCovenant;
import com.bravonor.zhizunkabao.mvp.integral.ExchangeGiftSureOrderPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchangeGiftOrderSureActivity extends BaseMvpActivity<ExchangeGiftSureOrderPresenter> implements ExchangeGiftSureOrderCovenant.View {

    @BindView(R.id.rl_no_address)
    RelativeLayout mRlNoAddress;
    @BindView(R.id.tv_post_name)
    TextView mTvPostName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_has_address)
    RelativeLayout mRlHasAddress;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_exchange_num)
    TextView mTvExchangeNum;
    @BindView(R.id.tv_do_exchange)
    TextView mTvDoExchange;

    /**
     * The address the order ships to. Null means none is chosen, which shows the no-address panel
     * and blocks the exchange button.
     */
    private AddressEntity chooseAddress;

    /**
     * The adapter is built around this same list object, so goodsData must be set by beforeSetView
     * before initGoods runs. It is refilled in place with clear and addAll, never replaced.
     */
    private List<ExchangeGiftEntity> goodsData;
    /**
     * consumeCount is the total number of items across all gifts, and consumeIntegral is the
     * points they cost. Both start from the extras and are recomputed by changeTotalIntegral after
     * every plus or minus.
     */
    private int consumeCount = 0;
    private BigDecimal consumeIntegral = BigDecimal.ZERO;
    private CommonAdapter<ExchangeGiftEntity> goodsAdapter;

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_ddxq));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // initHead leaves the no-address panel showing until getAddressList answers and
        // changeAddressInfo swaps the panels.
        initHead();
        initGoods();
        initBottom();
        mvpPresenter.getAddressList();
    }

    private void initHead() {
        // Refresh and load-more are off while over-scroll drag stays on, so the layout only gives
        // an elastic drag and never loads.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRlNoAddress.setVisibility(View.VISIBLE);
        mRlHasAddress.setVisibility(View.GONE);
    }

    private void initGoods() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new CommonAdapter<ExchangeGiftEntity>(mContext, R.layout.r_item_exchange_gift, goodsData) {

            // Binds one gift row. The click listeners change the entity's count directly, redraw
            // that row and recompute the totals, so the list entries alone record what is chosen.
            @Override
            protected void convert(ViewHolder holder, ExchangeGiftEntity entity, final int position) {
                ImageView iconImg = holder.getView(R.id.iv_item_goods_icon);
                TextView nameTv = holder.getView(R.id.tv_item_goods_name);
                TextView integralTv = holder.getView(R.id.tv_item_good_integral);
                TextView scoreTv = holder.getView(R.id.tv_item_good_scale);
                TextView subNumTv = holder.getView(R.id.tv_item_sub_num);
                TextView numTv = holder.getView(R.id.tv_item_number);
                TextView addNumTv = holder.getView(R.id.tv_item_add_num);

                Glide.with(mContext)
                        .load(entity.getPicture())
                        .centerCrop()
                        .placeholder(R.color.colorBackground)
                        .error(R.color.colorBackground)
                        .into(iconImg);

                nameTv.setText(entity.getName());
                integralTv.setText(String.format(getResources().getString(R.string.string_ds_ji_fen_), entity.getIntegral()));
                scoreTv.setText(entity.getScale());
                numTv.setText(String.format(getResources().getString(R.string.string_only_int), entity.getCount()));

                // Minus is drawn dark only while the count is above zero, matching the listener
                // below, which ignores presses at zero so a count never goes negative.
                subNumTv.setTextColor(ContextCompat.getColor(mContext,entity.getCount() > 0 ? R.color.black : R.color.colorTextBlackLight));

                subNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (entity.getCount() > 0) {
                            entity.setCount(entity.getCount() - 1);
                            goodsAdapter.notifyItemChanged(position);
                            changeTotalIntegral();
                        }
                    }
                });

                addNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plus has no upper bound here; the points balance is checked only when
                        // the exchange button is pressed.
                        entity.setCount(entity.getCount() + 1);
                        goodsAdapter.notifyItemChanged(position);
                        changeTotalIntegral();
                    }
                });
            }
        };
        mRecycler.setAdapter(goodsAdapter);
    }

    private void initBottom() {
        // Shows the totals passed in the extras. With zero items the button shows the plain label,
        // otherwise the label formatted with the item count.
        mTvExchangeNum.setText(String.format(getResources().getString(R.string.string_only_int), consumeIntegral.intValue()));
        mTvDoExchange.setText(consumeCount == 0 ? getResources().getString(R.string.string_dh) :
                String.format(getResources().getString(R.string.string_dh_ds_j), consumeCount));
    }

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // chooseList is cast unchecked to a list of ExchangeGiftEntity. A missing bundle or
            // key leaves goodsData null, which is replaced below by an empty list so the adapter
            // and loops never see null.
            Serializable serializable = bundle.getSerializable("chooseList");
            goodsData = (List<ExchangeGiftEntity>) serializable;

            consumeCount = bundle.getInt("consumeCount", 0);
            // The points arrive as an int and are wrapped in BigDecimal so later sums use exact
            // arithmetic. Both keys default to 0 when absent.
            consumeIntegral = BigDecimal.valueOf(bundle.getInt("consumeIntegral", 0));
        }

        if (goodsData == null) {
            goodsData = new ArrayList<>();
        }
    }

    @Override
    protected ExchangeGiftSureOrderPresenter createPresenter() {
        return new ExchangeGiftSureOrderPresenter(this);
    }

    @Override
    public void onGetSessionUserSuccess(BaseModel<UserInfoEntity> model) {
        hide();

        // Caches the user's points under USER_INTEGRAL. The exchange button reads this value,
        // defaulting to 0, for its balance check.
        int integral = model.getData().getIntegral();
        SPUtils.getInstance("APP_LOGIN_INFO").put("USER_INTEGRAL", integral);
    }

    @Override
    public void onGetSessionUserFailure(BaseModel<Object> model) {
        hide();
    }

    @Override
    public void onGetGoodsListSuccess(BaseModel<List<ExchangeGiftEntity>> model) {
        hide();
        goodsData.clear();
        goodsData.addAll(model.getData());
        goodsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onGetGoodsListFailure(BaseModel<Object> model) {
        hide();
    }

    @Override
    public void onGetAddressListSuccess(BaseModel<List<AddressEntity>> model) {
        hide();
        // The first returned address becomes the chosen one; a null or empty list clears the
        // choice.
        if (model.getData() != null && model.getData().size() > 0) {
            chooseAddress = model.getData().get(0);
        } else {
            chooseAddress = null;
        }
        changeAddressInfo();
    }

    @Subscribe
    public void onAddressDeleteEvent(AddressDeleteEvent event) {
        LogUtils.e("onAddressDeleteEvent");
        // Only deleting the address currently chosen clears it. A blank id, or another address's
        // id, changes nothing.
        if (event != null && !StringUtils.isTrimEmpty(event.getAddressId())) {

            LogUtils.e("onAddressDeleteEvent---", event.getAddressId());
            if (chooseAddress != null && event.getAddressId().equals(chooseAddress.getId())) {
                LogUtils.e("onAddressDeleteEvent---", chooseAddress.getId() + " == " + event.getAddressId());
                chooseAddress = null;
                changeAddressInfo();
            }
        }
    }

    @Subscribe
    public void onAddressChooseEvent(AddressChooseEvent event) {
        LogUtils.e("onAddressDeleteEvent");
        if (event != null && event.getAddress() != null) {
            // Takes the new address when none was chosen or its id differs, so choosing the same
            // address again skips the redraw.
            if (chooseAddress == null || (chooseAddress != null && !event.getAddress().getId().equals(chooseAddress.getId()))) {
                chooseAddress = event.getAddress();
                changeAddressInfo();
            }
        }
    }

    @Subscribe
    public void onAddressEditEvent(AddressEditEvent event) {

        // Any edit reloads the whole list, which resets the choice to the first address returned.
        mvpPresenter.getAddressList();
    }

    /**
     * Shows one of the two address panels according to chooseAddress, filling in contact name,
     * phone and detail address when one is set.
     */
    private void changeAddressInfo() {
        if (chooseAddress != null) {
            mRlNoAddress.setVisibility(View.GONE);
            mRlHasAddress.setVisibility(View.VISIBLE);

            mTvPostName.setText(chooseAddress.getContactName());
            mTvPhone.setText(chooseAddress.getContactPhone());
            mTvAddress.setText(chooseAddress.getDetailAddress());

        } else {
            mRlNoAddress.setVisibility(View.VISIBLE);
            mRlHasAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetAddressListFailure(BaseModel<Object> model) {
        hide();
        // A failed load is treated like an empty list: the choice is cleared and the no-address
        // panel shown.
        chooseAddress = null;
        mRlNoAddress.setVisibility(View.VISIBLE);
        mRlHasAddress.setVisibility(View.GONE);
    }

    @Override
    public void onSureOrderSuccess(BaseModel<Object> model) {
        hide();
        // IntegralChangeEvent tells other subscribers the points changed; then the order list
        // opens and this screen closes through onBackPressed.
        EventBus.getDefault().post(new IntegralChangeEvent());
        showToast(getResources().getString(R.string.string_dhcg));
        startActivity(IntegralOrderActivity.class);
        onBackPressed();
    }

    @Override
    public void onSureOrderFailure(BaseModel<Object> model) {
        hide();
        showToast(model.getMessage());
    }

    @OnClick({R.id.rl_choose_address_container, R.id.tv_do_exchange})
    public void onViewClicked(View view) {
        // Presses that NoDoubleClickUtils reports as double clicks are dropped, so one press sends
        // at most one order.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.rl_choose_address_container:

                // With an address chosen, the address list opens in choose mode; with none, the
                // edit screen opens in choose mode so one can be created.
                if (chooseAddress != null) {

                    startActivity(AddressListActivity.class,new BundleBuilder()
                                            .putBoolean("isChoose", true)
                                            .create()

                                            );
                } else {
                    startActivity(AddressEditActivity.class, new BundleBuilder()
                            .putBoolean("isChoose", true)
                            .create());
                }

                break;
            case R.id.tv_do_exchange:
                // Checks run in order: an address with a non-blank id, at least one item, then
                // enough cached points. Each failure shows a toast and returns without sending.
                if (chooseAddress == null || StringUtils.isTrimEmpty(chooseAddress.getId())) {
                    showToast(getResources().getString(R.string.string_qxzshdz));
                    return;
                }
                if (consumeCount <= 0) {
                    showToast(R.string.string_qxzlp);
                    return;
                }

                SPUtils spUtils = SPUtils.getInstance("APP_LOGIN_INFO");
                int integral = spUtils.getInt("USER_INTEGRAL", 0);
                // For example, a cached balance of 500 against a cost of 600 stops here, while a
                // balance of 600 passes.
                if (integral < consumeIntegral.intValue()) {
                    showToast(R.string.string_jfbz);
                    return;
                }

                List<IntegralOrderParams.GoodsParams> goodList = new ArrayList<>();
                // Gifts at zero are skipped; each other gift goes in as its id and its count as a
                // string, so a count of 2 becomes "2".
                for (int i = 0; i < goodsData.size(); i++) {
                    if (goodsData.get(i).getCount() > 0) {
                        goodList.add(new IntegralOrderParams.GoodsParams(goodsData.get(i).getId(), "" + goodsData.get(i).getCount()));
                    }
                }

                mvpPresenter.sureOrder(new IntegralOrderParams(chooseAddress.getId(), goodList));

                break;
        }
    }

    /**
     * Sums count and count times points over goodsData, then stores both totals and rewrites the
     * two labels that initBottom set. For example, 2 of a 100-point gift plus 1 of a 50-point gift
     * gives 3 items and 250 points.
     */
    private void changeTotalIntegral() {
        int count = 0;
        BigDecimal integral = BigDecimal.ZERO;
        for (ExchangeGiftEntity entity : goodsData) {
            if (entity.getCount() > 0) {
                count += entity.getCount();
                integral = integral.add(BigDecimal.valueOf(entity.getCount()).multiply(BigDecimal.valueOf(entity.getIntegral())));
            }
        }
        consumeIntegral = integral;
        consumeCount = count;

        mTvExchangeNum.setText(String.format(getResources().getString(R.string.string_only_int), consumeIntegral.intValue()));
        mTvDoExchange.setText(count == 0 ? getResources().getString(R.string.string_dh) :
                String.format(getResources().getString(R.string.string_dh_ds_j), count));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_gift_order_sure;
    }

}
