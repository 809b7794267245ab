/*
 * Receives WeChat SDK callbacks for login and sharing and turns each result into a WXEvent posted
 * on EventBus's default bus. onCreate and onNewIntent pass the launching intent to the SDK, which
 * calls back onReq or onResp, and both of those finish the activity. WXPayEntryActivity reuses
 * this intent handling and replaces only onResp.
 */
package com.bravonor.zhizunkabao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravonor.zhizunkabao.Constants;
import com.bravonor.zhizunkabao.event.WXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录、分享的回调：结果以 WXEvent 发出（支付回调 WXPayEntryActivity 沿用其 onCreate）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        // handleIntent returns false when the SDK cannot handle the intent, and the activity then
        // closes instead of waiting for a callback.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in line with the newest delivery when the running activity is reused.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        // A successful login carries the authorization code from SendAuth.Resp; a failure tells a
        // user cancel apart from any other error only by its message.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            EventBus.getDefault().post(ok
                    ? new WXEvent(Constants.WX_CODE_LOGIN_SUCCESS, ((SendAuth.Resp) resp).code)
                    : new WXEvent(Constants.WX_CODE_LOGIN_FAILURE,
                    resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消授权" : "授权失败"));
        } else {
            // Any response that is not an authorization is reported as a share result.
            EventBus.getDefault().post(ok
                    ? new WXEvent(Constants.WX_CODE_SHARE_SUCCESS, "分享成功")
                    : new WXEvent(Constants.WX_CODE_SHARE_FAILURE, "分享失败"));
        }
        finish();
    }
}
