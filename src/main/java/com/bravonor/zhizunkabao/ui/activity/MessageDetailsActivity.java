/*
 * Displays one message fetched by id through the MVP presenter. beforeSetView reads the id from
 * the intent, and initView turns off refresh and load-more, then asks the presenter for details
 * only when the id is not blank. The presenter reads the id back through getMessageId. On success
 * the texts are filled, any images are listed, and a MessageLookedEvent is posted; tapping the
 * store layout opens StoreHomeActivity for the sender.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.MessageLookedEvent;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;
import com.bravonor.zhizunkabao.mvp.message.MessageDetailsCovenant;
import com.bravonor.zhizunkabao.mvp.message.MessageDetailsPresenter;
import com.bravonor.zhizunkabao.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseMvpActivity<MessageDetailsPresenter> implements MessageDetailsCovenant.View {

    @BindView(R.id.tv_message_title)
    TextView mTvMessageTitle;
    @BindView(R.id.tv_message_time)
    TextView mTvMessageTime;
    @BindView(R.id.tv_message_form)
    TextView mTvMessageForm;
    @BindView(R.id.tv_message_content)
    TextView mTvMessageContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.image_list)
    NoScrollListView imageList;
    @BindView(R.id.store_layout)
    LinearLayout storeLayout;

    /**
     * Defaults to an empty string, so a missing extra is caught by the blank check in initView.
     */
    private String messageId = "";
    /**
     * Set only in onGetDetailsSuccess and null before it.
     */
    private MessageTypeEntity item;
    @Override
    protected void beforeSetView() {
        if (getIntent().getExtras() != null)
            messageId = getIntent().getExtras().getString("id", "");
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("详情");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // isTrimEmpty treats whitespace-only ids such as "  " as empty, so a toast is shown and no
        // request is made.
        if (StringUtils.isTrimEmpty(messageId)) {
            showToast("获取信息失败");
        } else {
            mvpPresenter.getDetails();
        }
    }

    private void setImageList() {
        // A null or empty image list returns early and leaves the list and the store layout as the
        // layout declares them.
        if (item.getImageList() == null || item.getImageList().size() <= 0){
            return;
        }
        imageList.setVisibility(View.VISIBLE);
        storeLayout.setVisibility(View.VISIBLE);
        imageList.setAdapter(new CommonAdapter<String>(mContext, R.layout.r_item_only_image,item.getImageList()) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                final ImageView imageView = viewHolder.getView(R.id.iv_item_image);
                // Loads the bitmap at full size, then scales its height to screen width. For
                // example, a 1000×500 image on a 1080-pixel-wide screen gets a height of
                // 1080·500/1000 = 540.
                Glide.with(mContext).load(item).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int widthC = resource.getWidth();
                        int heightC = resource.getHeight();
                        final int viewWidth = ScreenUtils.getScreenWidth();
                        int newHeight = (viewWidth * heightC) / widthC;
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.height = newHeight;
                        params.width = ScreenUtils.getScreenWidth();
                        imageView.setImageBitmap(resource);
                    }
                });
            }
        });

    }

    @Override
    protected MessageDetailsPresenter createPresenter() {
        return new MessageDetailsPresenter(this);
    }

    @Override
    public void onGetDetailsSuccess(BaseModel<MessageTypeEntity> info) {
        item = info.getData();
        mTvMessageTitle.setText(item.getTitle());
        mTvMessageTime.setText(item.getTimeStr());
        // An empty sender name is replaced by a fixed platform sender label.
        mTvMessageForm.setText(TextUtils.isEmpty(item.getSenderName()) ? "来自：VIP购平台" : item.getSenderName());
        mTvMessageContent.setText(item.getContent());
        setImageList();
        // Posted after the content is shown, on every successful load.
        EventBus.getDefault().post(new MessageLookedEvent());
    }

    @Override
    public void onGetDetailsFailure(BaseModel<Object> info) {
        showToast(info.getMessage());
    }

    /**
     * The presenter calls this to get the id to request.
     */
    @Override
    public String getMessageId() {
        return messageId;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_details;
    }

    @OnClick(R.id.store_layout)
    public void onClick(View v) {
        // Reads the sender id from the loaded message.
        StoreHomeActivity.show(this, this.item.getSenderId());
    }
}
