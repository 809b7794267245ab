/*
 * Shows one user, passed in as a serialized UserInfoEntity extra, and lets the operator submit an
 * auth request for that user. Extras are read in beforeSetView, the header is filled in initView,
 * and the auth button asks StaffAuthPresenter to submit. The View getters expose the store id,
 * role type and user id for that request. On success the activity posts a StaffChangeEvent and
 * closes; on failure it only shows the server's message.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.StaffChangeEvent;
import com.bravonor.zhizunkabao.model.UserInfoEntity;
import com.bravonor.zhizunkabao.mvp.staff.StaffAuthCovenant;
import com.bravonor.zhizunkabao.mvp.staff.StaffAuthPresenter;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;

import org.greenrobot.eventbus.EventBus;

public class StaffAuthActivity extends BaseMvpActivity<StaffAuthPresenter> implements StaffAuthCovenant.View {

    @BindView(R.id.iv_user_icon)
    RoundedImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Null when the activity starts without extras or without a user entry; initView and the click
     * handler both skip their work in that case.
     */
    private UserInfoEntity auth;

    private String mStoreId = "";
    private String mRoleType;

    @Override
    protected void beforeSetView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // If there are no extras, mRoleType stays null while mStoreId keeps its initial "".
            mRoleType = b.getString("roleType", "");
            mStoreId = b.getString("storeId", "");
            auth = (UserInfoEntity) b.getSerializable("user");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("授权对象");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull-to-refresh and load-more are switched off, leaving only the over-scroll bounce.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        if (null != auth) {
            tvUserName.setText(auth.getNickname());
            tvUserId.setText("ID:" + auth.getId());
            // The circle transform crops the avatar round before it is shown in the image view.
            Glide.with(mContext)
                    .load(auth.getHeadimgurl())
                    .transform(new GlideCircleTransform(mContext))
                    .into(ivUserIcon);
        }
    }

    @Override
    protected StaffAuthPresenter createPresenter() {
        return new StaffAuthPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_staff_auth;
    }

    @OnClick(R.id.btn_auth)
    public void onViewClicked() {
        // Returns early when NoDoubleClickUtils reports a repeat click, so the request is not sent
        // twice.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        // Without a user there is no id to authorize, so nothing is sent.
        if (null == auth)
            return;
        mvpPresenter.auth();
    }

    @Override
    public String getStoreId() {
        return mStoreId;
    }

    @Override
    public String getRoleType() {
        return mRoleType;
    }

    @Override
    public String getAuthId() {
        return auth.getId();
    }

    @Override
    public void onAuthSuccess(BaseModel<Object> resp) {
        showToast(resp.getMessage());
        // The event carries this screen's role type and store id, so
        // StaffInfoActivity.onStaffChangeEvent can reload only the matching list.
        EventBus.getDefault().post(new StaffChangeEvent(mRoleType, mStoreId));
        onBackPressed();
    }

    @Override
    public void onAuthFailure(BaseModel<Object> resp) {
        showToast(resp.getMessage());
    }

}
