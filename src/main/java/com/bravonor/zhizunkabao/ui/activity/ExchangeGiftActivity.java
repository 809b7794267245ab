/*
 * Lists gifts bought with points, lets the user set a quantity per gift and opens an order
 * confirmation screen. The balance is first shown from the APP_LOGIN_INFO preference, then
 * replaced by the session user fetched through the presenter, which also writes it back there.
 * Quantity buttons change each ExchangeGiftEntity's count in goodsData in place, and
 * changeTotalIntegral recomputes consumeCount and consumeIntegral from the whole list. Exchanging
 * checks the selection and the stored balance, then passes the chosen entities and totals as
 * extras. An IntegralChangeEvent triggers a new balance fetch.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.IntegralChangeEvent;
import com.bravonor.zhizunkabao.model.ExchangeGiftEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;
import com.bravonor.zhizunkabao.mvp.integral.ExchangeGiftCovenant;
import com.bravonor.zhizunkabao.mvp.integral.ExchangeGiftPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ExchangeGiftActivity extends BaseMvpActivity<ExchangeGiftPresenter> implements ExchangeGiftCovenant.View {
    @BindView(R.id.tv_total_integral)
    TextView mTvTotalIntegral;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_exchange_num)
    TextView mTvExchangeNum;
    @BindView(R.id.tv_do_exchange)
    TextView mTvDoExchange;
    /**
     * Backing list shared with goodsAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<ExchangeGiftEntity> goodsData;//商品列表
    private CommonAdapter<ExchangeGiftEntity> goodsAdapter;
    /**
     * Sum of counts, and below it the sum of count times points, over goodsData;
     * changeTotalIntegral keeps both in step after each button press.
     */
    private int consumeCount = 0;//消耗总数量
    private BigDecimal consumeIntegral = BigDecimal.ZERO;//消耗总积分

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_gift;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_dhlp));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);//false这个属性用于关闭本功能

        // The stored balance appears at once, defaulting to 0, until the session user request
        // returns.
        mTvTotalIntegral.setText(String.format(getResources().getString(R.string.string_zjf_ds), SPUtils.getInstance("APP_LOGIN_INFO").getInt("USER_INTEGRAL", 0)));
        mTvExchangeNum.setText("0");

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        goodsData = new ArrayList<>();

        // convert binds one row per call; the click listeners are set anew on each bind and
        // capture that row's item and position.
        goodsAdapter = new CommonAdapter<ExchangeGiftEntity>(mContext, R.layout.r_item_exchange_gift, goodsData) {
            @Override
            protected void convert(ViewHolder holder, final ExchangeGiftEntity item, final int position) {
                ImageView mIvItemGoodsIcon = (ImageView) holder.getView(R.id.iv_item_goods_icon);//商品icon
                TextView mTvItemGoodsName = (TextView) holder.getView(R.id.tv_item_goods_name); //商品名称
                TextView mTvItemGoodIntegral = (TextView) holder.getView(R.id.tv_item_good_integral); // 兑换积分
                TextView mTvItemGoodScale = (TextView) holder.getView(R.id.tv_item_good_scale);//图示 规格
                TextView mTvItemSubNum = (TextView) holder.getView(R.id.tv_item_sub_num);  //减少
                TextView mTvItemNumber = (TextView) holder.getView(R.id.tv_item_number); //数量
                TextView mTvItemAddNum = (TextView) holder.getView(R.id.tv_item_add_num); //添加

                //加载图片
                Glide.with(mContext).load(item.getPicture()).centerCrop().placeholder(R.color.colorBackground).error(R.color.colorBackground).into(mIvItemGoodsIcon);

                //商品名称
                mTvItemGoodsName.setText(item.getName());

                //兑换积分
                mTvItemGoodIntegral.setText(String.format(getResources().getString(R.string.string_ds_ji_fen_), item.getIntegral()));

                //商品规格
                mTvItemGoodScale.setText(item.getScale());

                //商品数量
                mTvItemNumber.setText(String.format(getResources().getString(R.string.string_only_int), item.getCount()));

                // The minus button is greyed at count 0, matching the click guard below that keeps
                // counts from going negative.
                mTvItemSubNum.setTextColor(ContextCompat.getColor(mContext, item.getCount() > 0 ? R.color.black : R.color.colorTextBlackLight));

                mTvItemSubNum.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getCount() > 0) {
                            item.setCount(item.getCount() - 1);
                            // notifyItemChanged rebinds the row so its number and minus colour
                            // update; changeTotalIntegral then refreshes the totals from all rows.
                            goodsAdapter.notifyItemChanged(position);
                            changeTotalIntegral();
                        }
                    }
                });
                mTvItemAddNum.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No upper bound is checked here; the balance is checked only on exchange.
                        item.setCount(item.getCount() + 1);
                        goodsAdapter.notifyItemChanged(position);
                        changeTotalIntegral();
                    }
                });
            }
        };

        mRecycler.setAdapter(goodsAdapter);

        // Both requests start together, and their callbacks update the balance and the list
        // independently.
        mvpPresenter.getSessionUser();
        mvpPresenter.getGoodsList();

    }

    @OnClick({R.id.tv_my_order, R.id.tv_do_exchange})
    public void onViewClicked(View view) {
        // Repeat taps that NoDoubleClickUtils reports as double clicks are ignored for both
        // buttons.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.tv_my_order:
                startActivity(IntegralOrderActivity.class);
                break;
            case R.id.tv_do_exchange:
                // Nothing selected means consumeCount is 0, which is caught before the balance
                // check.
                if (consumeCount <= 0) {
                    showToast(R.string.string_qxzlp);
                    return;
                }
                // 判断总积分是否够
                if (SPUtils.getInstance("APP_LOGIN_INFO").getInt("USER_INTEGRAL", 0) < consumeIntegral.intValue()) {
                    showToast(R.string.string_jfbz);
                    return;
                }
                BundleBuilder mBundleBuilder = new BundleBuilder();
                // Only entities with a count above 0 are sent, together with both totals as ints.
                startActivity(ExchangeGiftOrderSureActivity.class, mBundleBuilder.putSerializableList("chooseList", getChooseList())
                        .putInt("consumeIntegral", consumeIntegral.intValue()).putInt("consumeCount", consumeCount).create());
                break;
        }
    }

    @Override
    protected ExchangeGiftPresenter createPresenter() {
        return new ExchangeGiftPresenter(this);
    }

    @Override
    public void onGetSessionUserSuccess(BaseModel<UserInfoEntity> mUserInfoEntityBaseModel) {
        hide();
        UserInfoEntity mUserInfo = mUserInfoEntityBaseModel.getData();
        // The server balance overwrites both the display and the cached preference used by the
        // exchange check.
        int totalIntegral = mUserInfo.getIntegral();
        mTvTotalIntegral.setText(String.format(getResources().getString(R.string.string_zjf_ds), totalIntegral));
        SPUtils.getInstance("APP_LOGIN_INFO").put("USER_INTEGRAL", totalIntegral);
    }

    @Override
    public void onGetSessionUserFailure(BaseModel<Object> mUserInfoEntityBaseModel) {
        hide();
    }

    @Override
    public void onGetGoodsListSuccess(BaseModel<List<ExchangeGiftEntity>> mListBaseModel) {
        // Any counts set on the previous entities go away with them.
        goodsData.clear();
        goodsData.addAll(mListBaseModel.getData());

        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetGoodsListFailure(BaseModel<Object> mListBaseModel) {
    }

    /**
     * Recomputes from scratch instead of adjusting by a single step; counts 2 and 1 on gifts worth
     * 100 and 50 points give count 3 and integral 2*100 + 1*50 = 250.
     */
    private void changeTotalIntegral() {
        BigDecimal integral = BigDecimal.ZERO;
        int count = 0;
        for (ExchangeGiftEntity entity : goodsData) {
            if (entity.getCount() > 0) {
                count += entity.getCount();
                integral = integral.add(BigDecimal.valueOf(entity.getCount()).multiply(BigDecimal.valueOf(entity.getIntegral())));
            }
        }
        consumeIntegral = integral;
        consumeCount = count;
        // The exchange-number view shows the points total, while the button shows the item count,
        // or a plain label when the count is 0.
        mTvExchangeNum.setText(String.format(getResources().getString(R.string.string_only_int), integral.intValue()));
        mTvDoExchange.setText(count == 0 ? getResources().getString(R.string.string_dh) : String.format(getResources().getString(R.string.string_dh_ds_j), count));
    }

    /**
     * Returns the same entity objects, so each one still carries its chosen count.
     */
    private List<ExchangeGiftEntity> getChooseList() {
        List<ExchangeGiftEntity> chooseList = new ArrayList<>();
        for (ExchangeGiftEntity entity : goodsData) {
            if (entity.getCount() > 0) {
                chooseList.add(entity);
            }
        }
        return chooseList;
    }

    @Subscribe
    public void onIntegralChangeEvent(IntegralChangeEvent event) {
        mvpPresenter.getSessionUser();
    }
}
