/*
 * Shows a pull-to-refresh, paged list of receipt records, each row with a short date, an hour and
 * minute, and two plus-signed amounts. Pulling down, or the automatic refresh started in initView,
 * calls the presenter with an empty id. Scrolling to the end calls it with lastId, the id of the
 * last row held. statues records which of the two was asked, so the shared success callback knows
 * whether to replace the rows or append to them. After each success lastId moves to the new last
 * row, which makes it the cursor for the next page.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpFragment;
import com.bravonor.zhizunkabao.model.PayAmountCountEntity;
import com.bravonor.zhizunkabao.model.ReceiptEntity;
import com.bravonor.zhizunkabao.mvp.income.IncomeInfoCovenant;
import com.bravonor.zhizunkabao.mvp.income.IncomeInfoPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareFragmentTwo extends BaseMvpFragment<IncomeInfoPresenter> implements OnRefreshLoadMoreListener, IncomeInfoCovenant.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private CommonAdapter<ReceiptEntity> shareEntityCommonAdapter;

    private List<ReceiptEntity> shareEntityList = new ArrayList<>();

    /**
     * Set to REFRESH or LOMORE just before each presenter call; when the result arrives, any value
     * other than REFRESH is handled as a load-more.
     */
    private int statues;

    //刷新
    private static final int REFRESH = 1;
    //加载
    private static final int LOMORE = 2;

    private int pageNum;

    /**
     * Id of the last row shown, sent as the paging cursor on load-more; a refresh always asks with
     * an empty id instead.
     */
    private String lastId = "";

    private String receiptType;
    private String noRedCount;

    /**
     * Arguments travel in a Bundle rather than in fields so they come back when the system
     * recreates the fragment; initView reads them under the same two keys.
     */
    public static ShareFragmentTwo newInstance(String receiptType, String noRedCount) {
        ShareFragmentTwo fragmentTwo = new ShareFragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString("receiptType", receiptType);
        bundle.putString("noRedCount", noRedCount);
        fragmentTwo.setArguments(bundle);
        return fragmentTwo;
    }

    @Override
    protected void beforeSetView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_frg_two;
    }

    @Override
    protected void initView() {

        if (getArguments() != null) {
            receiptType = getArguments().getString("receiptType");
            noRedCount = getArguments().getString("noRedCount");
        }

        shareEntityCommonAdapter = new CommonAdapter<ReceiptEntity>(mActivity, R.layout.r_item_share_shou_ru, shareEntityList) {
            @Override
            protected void convert(ViewHolder holder, ReceiptEntity entity, int position) {
                TextView date = holder.getView(R.id.date_text);
                TextView time = holder.getView(R.id.time_text);
                TextView amount = holder.getView(R.id.actualamount_text);
                TextView actualamount = holder.getView(R.id.actualamount_text_two);
                TextView receipttype = holder.getView(R.id.receipttype_textview);
                TextView kouqu = holder.getView(R.id.daozhang_kouqu);


                // The two amount views show different fields: this one shows the actual amount,
                // and amount below shows the transaction amount.
                actualamount.setText("+" + entity.getActualAmount());
                // tranTime must hold a date and a time separated by a space. The date keeps its
                // last five characters and the time drops its last three, so a value shaped like
                // yyyy-MM-dd HH:mm:ss shows as MM-dd and HH:mm. A value without a space, or with
                // shorter parts, throws.
                String[] tranData = entity.getTranTime().split(" ");
                date.setText(tranData[0].substring(tranData[0].length() - 5, tranData[0].length()));
                time.setText(tranData[1].substring(tranData[1].length() - 8, tranData[1].length() - 3));
                amount.setText("+" + entity.getTranAmount());

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(shareEntityCommonAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off while the rows do not fill the screen, and the footer does not
        // follow the last row once loading ends.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        // 自动刷新
        mRefreshLayout.autoRefresh(200);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        statues = LOMORE;
        // Continues after the last row held; the reply lands in onGetReceiptListSuccess with
        // statues still LOMORE.
        mvpPresenter.getUserReceiptList(lastId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        statues = REFRESH;
        mvpPresenter.getUserReceiptList("");
    }

    @Override
    protected IncomeInfoPresenter createPresenter() {
        return new IncomeInfoPresenter(this);
    }

    /**
     * The presenter's other view callbacks have no work to do in this list.
     */
    @Override
    public void onUpNoRedSuccess(BaseModel<Object> baseModel) {

    }

    @Override
    public void onUpNoRedFailure(BaseModel<Object> baseModel) {

    }

    @Override
    public void onGetInfoSuccess(BaseModel<PayAmountCountEntity> baseModel) {

    }

    @Override
    public void onGetInfoFailure(BaseModel<Object> baseModel) {

    }

    @Override
    public void onGetReceiptListSuccess(BaseModel<List<ReceiptEntity>> baseModel) {
        // A refresh replaces all rows and re-enables load-more when the reply carried a list; any
        // other state appends the page to the end.
        if (statues == REFRESH) {
            mRefreshLayout.finishRefresh(200);
            shareEntityCommonAdapter.getDatas().clear();
            if (baseModel.getData() != null) {
                shareEntityCommonAdapter.getDatas().addAll(baseModel.getData());
            }
            shareEntityCommonAdapter.notifyDataSetChanged();
            if (baseModel.getData() != null) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            mRefreshLayout.finishLoadMore(200);
            if (baseModel.getData() != null) {
                shareEntityCommonAdapter.getDatas().addAll(baseModel.getData());
            }
            shareEntityCommonAdapter.notifyDataSetChanged();
        }
        // Moves the cursor to the new last row; when no rows are held, lastId keeps its previous
        // value.
        if (shareEntityCommonAdapter.getDatas().size() > 0) {
            lastId = shareEntityCommonAdapter.getDatas().get(shareEntityCommonAdapter.getDatas().size() - 1).getId();
        }
    }

    @Override
    public void onGetReceiptListFailure(BaseModel<Object> baseModel) {
        // A failure ends whichever animation is running, shows the no-more-data footer and turns
        // load-more off until a later successful refresh enables it again.
        mRefreshLayout.finishRefresh(200);
        mRefreshLayout.finishLoadMore(200);
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        mRefreshLayout.setEnableLoadMore(false);
    }


}
