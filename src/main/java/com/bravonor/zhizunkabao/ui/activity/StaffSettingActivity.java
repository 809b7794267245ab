/*
 * Lists the staff members of one role for a store, lets a row be swiped to delete that member, and
 * searches for a user to add. The role type and store id are read from the launching intent's
 * extras and then feed the title, every presenter call and the data passed on to other screens.
 * Results arrive through the StaffSettingCovenant.View callbacks: the list callbacks refill
 * listData and refresh the adapter, a found user opens StaffAuthActivity, and a delete posts a
 * StaffChangeEvent so other screens can refresh.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.StaffChangeEvent;
import com.bravonor.zhizunkabao.model.StaffEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;
import com.bravonor.zhizunkabao.mvp.staff.StaffSettingCovenant;
import com.bravonor.zhizunkabao.mvp.staff.StaffSettingPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.utils.Tools;
import com.bravonor.zhizunkabao.widget.ClearEditText;
import com.bravonor.zhizunkabao.widget.SwipeView;
import com.bravonor.zhizunkabao.widget.transform.GlideRoundTransform;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：设置员工页面
 */
public class StaffSettingActivity extends BaseMvpActivity<StaffSettingPresenter> implements StaffSettingCovenant.View {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;

    /**
     * The adapter is built with this list, and the callbacks change it in place with clear, addAll
     * and remove rather than replacing it.
     */
    private List<StaffEntity> listData;
    private CommonAdapter<StaffEntity> listAdapter;
    private String mRoleType; // 角色类型
    /**
     * Starts as an empty string, so getStoreId and the extras passed on carry "" rather than null
     * when the intent has no extras.
     */
    private String mStoreId = "";

    @Override
    protected void beforeSetView() {
        Bundle pBundle = getIntent().getExtras();
        // With no extras, mRoleType stays null and mStoreId stays ""; with extras but a missing
        // key, each gets "".
        if (pBundle != null) {
            mRoleType = pBundle.getString("roleType", "");
            mStoreId = pBundle.getString("storeId", "");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refresh_layout;
    }

    @Override
    protected void setTitleBar() {
        // A role type of "1" titles the page for setting a store manager; any other value,
        // including null, titles it for setting staff.
        titleBar.setTitleMainText("1".equals(mRoleType) ? "设置店长" : "设置店员");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // init mRefreshLayout
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // init listAdapter
        listData = new ArrayList<>();
        listAdapter = new CommonAdapter<StaffEntity>(mContext, R.layout.r_item_staff_user, listData) {
            @Override
            protected void convert(ViewHolder holder, final StaffEntity userModel, final int position) {
                holder.setText(R.id.tv_item_user_name, userModel.getZbUser().getNickname());
                Glide.with(mContext).load(userModel.getZbUser().getHeadimgurl())
                        .transform(new GlideRoundTransform(mContext, 5))
                        .into((ImageView) holder.getView(R.id.iv_item_user_icon));

                holder.getView(R.id.tv_usb_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps are ignored so one tap sends one delete request.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // The swiped row's menu is closed before the request is sent.
                        SwipeView.closeMenu(v);
                        // 删除用户
                        mvpPresenter.deleteUser(position, userModel.getId());
                    }
                });
            }
        };
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(listAdapter);
        // init search
        (findViewById(R.id.search_layout)).setVisibility(View.VISIBLE);
        Tools.hideSoftKeyboard(this, searchEdit);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Searches on IME action id 4 or on an Enter key event; event can be null for IME
                // actions, hence the null check.
                if (actionId == 4 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    Tools.hideSoftKeyboard(StaffSettingActivity.this, searchEdit);
                    mvpPresenter.searchUser(searchEdit.getText().toString());
                }
                // Returning false leaves the action to the editor's default handling as well.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initView reloads the list each time the page returns to the
        // foreground, including after StaffAuthActivity closes.
        super.onResume();
        // get data from server
        mvpPresenter.getStaffList(mRoleType);
    }

    @Override
    protected StaffSettingPresenter createPresenter() {
        return new StaffSettingPresenter(this);
    }

    @Override
    public void onGetStaffListSuccess(BaseModel<List<StaffEntity>> baseModel) {
        // The server list replaces the current rows.
        listData.clear();
        listData.addAll(baseModel.getData());
        listAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load leaves the rows already shown.
     */
    @Override
    public void onGetStaffListFailure(BaseModel<Object> baseModel) {
    }

    /**
     * The found user goes to the auth page with the same store id and role type this page
     * received.
     */
    @Override
    public void onSearchUserSuccess(BaseModel<UserInfoEntity> baseModel) {
        // 跳转认证页面
        startActivity(StaffAuthActivity.class, new BundleBuilder()
                .putString("storeId", mStoreId)
                .putString("roleType", mRoleType)
                .putSerializable("user", baseModel.getData())
                .create());
    }

    @Override
    public void onSearchUserFailure(BaseModel<Object> baseModel) {
        // Focus returns to the search box with the cursor at the end of the query so it can be
        // edited.
        searchEdit.requestFocus();
        searchEdit.setSelection(searchEdit.getText().length());
        showToast(baseModel.getMessage());
    }

    @Override
    public void onDeleteUserSuccess(BaseModel<Object> baseModel) {
        // the code carries the position of the deleted item
        listData.remove(baseModel.getCode());
        listAdapter.notifyDataSetChanged();
        // notify other activity to update their ui
        EventBus.getDefault().post(new StaffChangeEvent(mRoleType, mStoreId));
    }

    @Override
    public void onDeleteUserFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    @Override
    public String getStoreId() {
        return mStoreId;
    }

}
