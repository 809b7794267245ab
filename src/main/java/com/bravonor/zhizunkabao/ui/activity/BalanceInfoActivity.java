/*
 * Shows the user's account balance and links to the withdrawal and withdrawal-record screens. On
 * start it asks the presenter for the session user, and the success callback caches the balance in
 * the APP_LOGIN_INFO preferences and shows it with two decimals. Two bus events either redraw from
 * that cached value or request the session user again.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.BalanceNotifyEvent;
import com.bravonor.zhizunkabao.event.RefreshBalance;
import com.bravonor.zhizunkabao.model.UserInfoEntity;
import com.bravonor.zhizunkabao.mvp.putforward.PutForwardCovenant;
import com.bravonor.zhizunkabao.mvp.putforward.PutForwardPresenter;
import com.bravonor.zhizunkabao.utils.RmbUtil;

import org.greenrobot.eventbus.Subscribe;

public class BalanceInfoActivity extends BaseMvpActivity<PutForwardPresenter> implements PutForwardCovenant.View {


    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_put_forward)
    TextView mTvPutForward;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getResources().getString(R.string.string_ye));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_balance_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动

        // The balance text keeps its layout value until this request's success callback fills it.
        mvpPresenter.getSessionUser();

    }

    @OnClick({R.id.tv_put_forward, R.id.tv_put_forward_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_put_forward:
                startActivity(PutForwardActivity.class);
                break;
            case R.id.tv_put_forward_record:
                startActivity(PutForwardRecordActivity.class);
                break;
        }
    }

    @Subscribe
    public void onBalanceEvent(BalanceNotifyEvent balanceNotifyEvent) {
        // Reads the cached balance instead of asking the server, showing 0 if nothing was stored
        // yet, formatted through the string_rmb_ds pattern.
        mTvBalance.setText(String.format(getResources().getString(R.string.string_rmb_ds),SPUtils.getInstance("APP_LOGIN_INFO").getFloat("USER_BALANCE",0)));
    }

    @Subscribe
    public void onRefreshBalance(RefreshBalance refreshBalance) {
        // Runs the same fetch as initView, so both the display and the cache update through
        // onGetSessionUserSuccess.
        mvpPresenter.getSessionUser();
    }


    @Override
    protected PutForwardPresenter createPresenter() {
        return new PutForwardPresenter(this);
    }

    @Override
    public String getRealName() {
        return null;
    }

    @Override
    public String getAmount() {
        return null;
    }

    @Override
    public void onGetSessionUserSuccess(BaseModel<UserInfoEntity> result) {
        // The balance is cast to float for storage, and onBalanceEvent reads that value back. The
        // text view instead gets RmbUtil's two-decimal form of the value returned by getBalance.
        SPUtils.getInstance("APP_LOGIN_INFO").put("USER_BALANCE", (float) result.getData().getBalance());
        mTvBalance.setText("" + RmbUtil.getTwoDecimal(result.getData().getBalance()));
    }

    @Override
    public void onGetSessionUserFailure(BaseModel<Object> result) {

    }

    @Override
    public void onDoWithdrawSuccess(BaseModel<String> result) {

    }

    @Override
    public void onDoWithdrawFailure(BaseModel<Object> result) {

    }
}
