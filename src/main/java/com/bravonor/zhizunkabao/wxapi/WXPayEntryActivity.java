/*
 * Handles WeChat pay callbacks, reusing WXEntryActivity's intent handling and replacing its result
 * step. A pay response becomes a WXPayResult on the default EventBus, marking success, cancel or
 * failure, and the activity then finishes.
 */
package com.bravonor.zhizunkabao.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.bravonor.zhizunkabao.Constants;
import com.bravonor.zhizunkabao.event.WXPayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调：结果以 WXPayResult 发出
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing here but still finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WXPayResult(Constants.WX_CODE_PAY_SUCCESS, "支付成功"));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new WXPayResult(Constants.WX_CODE_PAY_FAILURE, "取消支付"));
            } else {
                EventBus.getDefault().post(new WXPayResult(Constants.WX_CODE_PAY_FAILURE, "支付失败"));
            }
        }
        finish();
    }
}
