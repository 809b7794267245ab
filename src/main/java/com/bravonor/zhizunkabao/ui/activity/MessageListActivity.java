/*
 * Shows a paged list of messages for the message entity passed in the intent, loading pages
 * through MessageListPresenter and filling a reversed RecyclerView. initView requests page 1;
 * later pages are requested from the scroll listener when the highest adapter index is fully
 * visible. pageNo, hasData and isLoading are shared between the scroll listener, the reload
 * listener and the presenter callbacks, so at most one request is in flight. A successful page is
 * put in front of the existing items and a MessageLookedEvent is posted. Tapping an item opens
 * either MessageDetailsActivity or PartakeRushBuyActivity, depending on its detail type.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.MessageLookedEvent;
import com.bravonor.zhizunkabao.model.MessageItemEntity;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;
import com.bravonor.zhizunkabao.mvp.message.MessageListCovenant;
import com.bravonor.zhizunkabao.mvp.message.MessageListPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */

public class MessageListActivity extends BaseMvpActivity<MessageListPresenter> implements MessageListCovenant.View {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    private LinearLayoutManager layoutManager;
    private CommonAdapter<MessageTypeEntity> listAdapter;
    private List<MessageTypeEntity> listData;

    /**
     * Entity read from the "entity" extra. It supplies the title and getMessageType, and stays
     * null when the intent has no extras.
     */
    private MessageItemEntity mMessage;
    /**
     * Next page to request. It starts at 1 and rises only after a successful load.
     */
    private int pageNo = 1;
    /**
     * Set false by the failure with code 1000, which stops further scroll-triggered loads. A later
     * success sets it true again.
     */
    private boolean hasData = true;
    /**
     * Guards against duplicate requests: set before each getMessageList call and cleared in both
     * the success and the failure callbacks.
     */
    private boolean isLoading = false;

    private int imageH = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_load_refresh_layout;
    }

    @Override
    protected void beforeSetView() {
        // Runs before the view is set, so mMessage is ready when setTitleBar and the presenter
        // need it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            mMessage = (MessageItemEntity) bundle.getSerializable("entity");
    }


    @Override
    protected void setTitleBar() {
        // Falls back to "消息" (messages) when no entity was passed.
        titleBar.setTitleMainText(mMessage == null ? "消息" : mMessage.getTitle());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefresh();
        initListener();
        pageNo = 1;
        // Marked as loading before the first request, so a scroll event during that request cannot
        // send page 1 again.
        isLoading = true;
        mvpPresenter.getMessageList(pageNo);

        imageH = Tools.dip2px(this, 178);
    }

    private void initRefresh() {
        mLoadingLayout.setStatus(0);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        layoutManager = new LinearLayoutManager(mContext);
        // With reverse layout, index 0 sits at the bottom and the highest index at the top;
        // stack-from-end keeps a short list pinned to the bottom.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        mRecycler.setLayoutManager(layoutManager);

        listData = new ArrayList<>();
        listAdapter = new CommonAdapter<MessageTypeEntity>(mContext, R.layout.r_item_message_list, listData) {
            @Override
            protected void convert(ViewHolder holder, MessageTypeEntity entity, int position) {

                holder.setText(R.id.tv_item_msg_title, entity.getContent());
                holder.setText(R.id.tv_item_msg_time, entity.getTimeStr());

                ImageView imageView = holder.getView(R.id.image);

                // The image view is hidden when the entity has no image URL, and shown otherwise.
                holder.setVisible(R.id.image, !TextUtils.isEmpty(entity.getImage()));

                Glide.with(mContext).load(entity.getImage()).asBitmap().into(imageView);


            }
        };
        mRecycler.setAdapter(listAdapter);
    }

    private void initListener() {
        listAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Detail type 1 opens the details screen by id. Any other value opens the rush-buy
                // screen with the item's tag and also asks the presenter for details, whose
                // success posts MessageLookedEvent.
                if (listData.get(position).getDetailType() == 1) {
                    startActivity(MessageDetailsActivity.class, new BundleBuilder()
                            .putString("id", listData.get(position).getId())
                            .create());
                } else {
                    PartakeRushBuyActivity.show(MessageListActivity.this, listData.get(position).getTag(), true);
                    mvpPresenter.getDetails(listData.get(position).getId());

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Puts the loading layout back into the status used before fetching and restarts
                // from page 1.
                mLoadingLayout.setStatus(0);
                pageNo = 1;
                isLoading = true;
                mvpPresenter.getMessageList(pageNo);
            }
        });
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The highest index is drawn at the top in this reversed layout, so this fires
                // when the user reaches the top end of the list.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
//                    划到最后一条
                    if (hasData && !isLoading) {
                        isLoading = true;
                        mvpPresenter.getMessageList(pageNo);
                    }
                }
            }
        });
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public void onGetMessageListSuccess(BaseModel<List<MessageTypeEntity>> message) {

        isLoading = false;
        // Advances the page only on success, so a failed page is requested again on the next
        // scroll.
        pageNo++;
        hasData = true;
        EventBus.getDefault().post(new MessageLookedEvent());
        // Walking the page backwards while inserting at 0 keeps the page's own order. For example,
        // page [a,b,c] added to [x] gives [a,b,c,x].
        for (int i = message.getData().size() - 1; i >= 0; i--) {

            listData.add(0, message.getData().get(i));
        }

        listAdapter.notifyDataSetChanged();
        // Scrolls to the old item count. For example, with 10 items already shown and a page of 5,
        // the list grows to 15 and scrolls to position 10.
        mRecycler.getLayoutManager().scrollToPosition(listData.size() - message.getData().size());

    }

    @Override
    public void onGetMessageListFailure(BaseModel<Object> error) {
        isLoading = false;
        // Code 1000 is treated as end of data. The empty or error status is shown only when
        // nothing has been loaded yet, so items already loaded stay visible.
        if (error.getCode() == 1000) {
//            没有数据
            hasData = false;
            if (listData.size() <= 0) {
                mLoadingLayout.setStatus(1);
                mLoadingLayout.setEmptyText("暂无数据");
            }
        } else {
//            其他异常
            if (listData.size() <= 0) {
                mLoadingLayout.setStatus(2);
                mLoadingLayout.setEmptyText(error.getMessage());
            }
        }
    }

    @Override
    public void onGetDetailsSuccess(BaseModel<MessageTypeEntity> message) {
        EventBus.getDefault().post(new MessageLookedEvent());
    }

    @Override
    public void onGetDetailsFailure(BaseModel<Object> error) {

    }

    @Override
    public int getMessageType() {
        // Reads the type from the entity passed in the intent, so this needs mMessage to be
        // non-null.
        return mMessage.getMessageType();
    }
}
