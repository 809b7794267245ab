/*
 * Requests a share QR code for a card and forwards it to the attached view. getCardQRCode calls
 * the Stores endpoint and reports exactly one success or failure callback. Which one depends on
 * the server status and on whether any data came back.
 */
package com.bravonor.zhizunkabao.mvp.cardbag;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

/**
 * 分享卡二维码类
 */

public class ShareCardPresenter extends BasePresenter<ShareCardCovenant.View, ShareCardCovenant.Stores>
        implements ShareCardCovenant.Presenter {
    // 构造方法
    public ShareCardPresenter(ShareCardCovenant.View baseView) {
        attachView(baseView);
    }

    @Override
    public void getCardQRCode(String id) {
        // The same id is sent as both the id and cardId query parameters.
        addSubscription(appStores.getCardQRCode(mvpView.getSessionKey(), id, id),
                new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> result) {
                // 请求成功
                if (result.isSuccess() && result.getCode() == 200) {
                    // StringUtils.isTrimEmpty treats null, empty and whitespace-only data as
                    // missing. Such a 200 reply therefore becomes failure code 1000 with 获取信息失败.
                    if (!StringUtils.isTrimEmpty(result.getData()))
                        mvpView.onGetCardCodeSuccess(result);
                    else
                        mvpView.onGetCardCodeFailure(new BaseModel<>(false, 1000, "获取信息失败"));
                } else
                    mvpView.onGetCardCodeFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));
            }

            @Override
            public void onFailure(int code, String msg) {
                // 请求出错
                mvpView.onGetCardCodeFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
