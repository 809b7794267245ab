/*
 * Fetches the session user and the goods list for the gift-exchange screen and reports each
 * outcome to the attached view. Each method passes a Stores observable and an ApiCallback to
 * addSubscription. The callback sorts the reply into the view's success or failure method. The
 * view is attached in the constructor because both requests read the session key from mvpView and
 * send their results to it.
 */
package com.bravonor.zhizunkabao.mvp.integral;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.ExchangeGiftEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import java.util.List;

public class ExchangeGiftPresenter extends BasePresenter<ExchangeGiftCovenant.View, ExchangeGiftCovenant.Stores>implements ExchangeGiftCovenant.Presenter {
    public ExchangeGiftPresenter(ExchangeGiftCovenant.View view) {
        this.attachView(view);
    }
    @Override
    public void getSessionUser() {
        this.addSubscription(this.appStores.getSessionUser(mvpView.getSessionKey()), new ApiCallback<BaseModel<UserInfoEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<UserInfoEntity> model) {
                // A reply counts as success only if the flag is set, the code is 200 and user data
                // is present. For example, a flagged reply with code 200 but null data goes to
                // onGetSessionUserFailure with the server's code and message.
                if (model.isSuccess() && model.getCode() == 200 && model.getData() != null) {
                    mvpView.onGetSessionUserSuccess(model);
                } else {
                    mvpView.onGetSessionUserFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport-level failures are rewrapped in the same BaseModel shape as server
                // rejections, so the view has one failure path.
                mvpView.onGetSessionUserFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    public void getGoodsList() {
        this.addSubscription(this.appStores.getGoodsList(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<ExchangeGiftEntity>>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<List<ExchangeGiftEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A null or empty list is turned into a failure with local code 1000 and a
                    // fixed message, so onGetGoodsListSuccess always receives at least one item.
                    if (model.getData() != null && model.getData().size()>0){
                        mvpView.onGetGoodsListSuccess(model);
                    }else {
                        mvpView.onGetGoodsListFailure(new BaseModel<>(false, 1000, "暂无可兑换礼品"));
                    }
                } else {
                    mvpView.onGetGoodsListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetGoodsListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }

        });

    }


}
