/*
 * Fetches the stores where a card can be used. getCardBranch sends the view's session key and card
 * id, along with coordinates saved under APP_INFO. It then passes the result to the view's branch
 * success or failure callback. The view is attached in the constructor before any request.
 */
package com.bravonor.zhizunkabao.mvp.cardbag;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.VipCardEntity;

import java.util.List;

/**
 * 卡包门店详情类
 */

public class CardBranchPresenter extends BasePresenter<CardBranchCovenant.View, CardBranchCovenant.Stores>
        implements CardBranchCovenant.Presenter {
    // 构造方法
    public CardBranchPresenter(CardBranchCovenant.View baseView) {
        attachView(baseView);
    }

    @Override
    public void getCardBranch() {
        // Latitude and longitude are read from the APP_INFO SharedPreferences keys PUBLIC_LAT and
        // PUBLIC_LNG. When nothing has been saved, they fall back to fixed default strings.
        addSubscription(appStores.getCardBranch(mvpView.getSessionKey(),
                mvpView.getCardId(), SPUtils.getInstance("APP_INFO").getString("PUBLIC_LAT", "26.620366"),
                SPUtils.getInstance("APP_INFO").getString("PUBLIC_LNG", "106.647672")),
                new ApiCallback<BaseModel<List<VipCardEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<VipCardEntity>> result) {
                // 请求成功
                if (result.isSuccess() && result.getCode() == 200) {
                    // A null or empty store list in a 200 reply is reported as failure code 1000
                    // with 暂无数据. A non-200 reply keeps the server's own code and message.
                    if (result.getData() != null && result.getData().size() > 0)
                        mvpView.onGetCardBranchSuccess(result);
                    else
                        mvpView.onGetCardBranchFailure(new BaseModel<>(false, 1000, "暂无数据"));
                } else
                    mvpView.onGetCardBranchFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));
            }

            @Override
            public void onFailure(int code, String msg) {
                // 请求出错
                mvpView.onGetCardBranchFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
