/*
 * Lists message categories for the logged-in user and opens the message list of a tapped category.
 * loadMessageType is the single entry point: it runs on first display, on pull-to-refresh, and
 * when EventBus delivers a MessageLookedEvent or LoginEvent. When logged in it asks the presenter
 * for categories, and the answer comes back through onGetMessageTypeSuccess or
 * onGetMessageTypeFailure. When logged out it empties the list. Each path ends the refresh
 * animation. The paths that replace or empty the list also post a HasMessageEvent carrying 2 and
 * the summed unread count.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpFragment;
import com.bravonor.zhizunkabao.event.HasMessageEvent;
import com.bravonor.zhizunkabao.event.LoginEvent;
import com.bravonor.zhizunkabao.event.MessageLookedEvent;
import com.bravonor.zhizunkabao.model.MessageItemEntity;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;
import com.bravonor.zhizunkabao.mvp.message.MessageCovenant;
import com.bravonor.zhizunkabao.mvp.message.MessagePresenter;
import com.bravonor.zhizunkabao.ui.activity.MessageListActivity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页第三个标签：消息分类，点击进入该类消息列表
 */
public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageCovenant.View {

    @BindView(R.id.titleBar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Shared with listAdapter, which wraps this same reference. It is cleared and refilled in
     * place and never reassigned, so the adapter keeps seeing current data.
     */
    private List<MessageTypeEntity> listData = new ArrayList<>();
    private CommonAdapter<MessageTypeEntity> listAdapter;

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initView() {
        mTitleBar.setTitleMainText("消息");
        // Load-more is switched off. The list is reloaded whole through pull-to-refresh and
        // loadMessageType.
        mRefreshLayout.setEnableLoadMore(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter = new CommonAdapter<MessageTypeEntity>(mActivity, R.layout.r_item_message_type, listData) {
            // Fills one row from its entity. The icon is the fixed ic_msg_s resource for every
            // category, while title, content and time come from the entity.
            @Override
            protected void convert(ViewHolder holder, MessageTypeEntity entity, int position) {
                ((ImageView) holder.getView(R.id.iv_item_msg_icon)).setImageResource(R.mipmap.ic_msg_s);
                holder.setText(R.id.tv_item_msg_type_title, entity.getTitle());
                holder.setText(R.id.tv_item_msg_type_content, entity.getContent());
                holder.setText(R.id.tv_item_msg_type_time, entity.getTimeStr());
            }
        };
        listAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes listData directly, which matches the adapter's rows because the
                // adapter was built over this same list.
                MessageTypeEntity entity = listData.get(position);
                // Wraps the category in a serializable MessageItemEntity, using the same icon as
                // the row, and passes it to MessageListActivity under the key "entity".
                mActivity.startActivity(MessageListActivity.class, new BundleBuilder()
                        .putSerializable("entity", new MessageItemEntity(R.mipmap.ic_msg_s,
                                entity.getMessageType(), entity.getTitle(), entity.getContent()))
                        .create());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mRecycler.setAdapter(listAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMessageType();
            }
        });
        // Loads once right away, so the list fills without a pull gesture.
        loadMessageType();
    }

    private void loadMessageType() {
        // isLogin decides whether a request is made at all. When logged out, data from an earlier
        // session is cleared and a count of 0 is posted.
        if (isLogin()) {
            mvpPresenter.getMessageType();
        } else {
            // The refresh animation must be ended here too, since a pull may have started it even
            // though no request runs.
            mRefreshLayout.finishRefresh();
            listData.clear();
            listAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new HasMessageEvent(2, 0));
        }
    }

    @Subscribe
    public void onMessageLookedEvent(MessageLookedEvent event) {
        loadMessageType();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        loadMessageType();
    }

    @Override
    public void onGetMessageTypeSuccess(BaseModel<List<MessageTypeEntity>> model) {
        mRefreshLayout.finishRefresh();
        listData.clear();
        // addAll throws NullPointerException if getData returns null, so the success path relies
        // on the model always carrying a list.
        listData.addAll(model.getData());
        listAdapter.notifyDataSetChanged();
        // Sums getNewCount over all categories. For example, categories with 3, 0 and 2 new
        // messages post HasMessageEvent(2, 5).
        int newCount = 0;
        for (MessageTypeEntity entity : listData) {
            newCount += entity.getNewCount();
        }
        EventBus.getDefault().post(new HasMessageEvent(2, newCount));
    }

    @Override
    public void onGetMessageTypeFailure(BaseModel<Object> model) {
        // Code 1000 ends the refresh as successful and empties the list with a count of 0, the
        // same as the logged-out branch. Any other code ends the refresh as failed, shows the
        // server message, and leaves the old list and unread count unchanged.
        mRefreshLayout.finishRefresh(1000 == model.getCode());
        if (1000 == model.getCode()) {
            listData.clear();
            listAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new HasMessageEvent(2, 0));
        } else {
            showToast(model.getMessage());
        }
    }
}
