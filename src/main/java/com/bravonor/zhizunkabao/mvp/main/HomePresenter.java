/*
 * Loads the two home-screen data sets, slide shows and goods types. Each method hands an appStores
 * observable and an ApiCallback to addSubscription and routes the reply to the view's matching
 * success or failure callback. A reply is accepted only when isSuccess() is true and the code is
 * 200; otherwise the server code and message are passed on.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.SlideShowEntity;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeCovenant.View, HomeCovenant.Stores> implements HomeCovenant.Presenter {

    public HomePresenter(HomeCovenant.View view) {
        attachView(view);
    }

    /**
     *  获取轮播图列表
     */
    @Override
    public void getSlideShow() {
        // Slides are always requested for the "HOME" group. A null data list is reported as a
        // failure, but an empty list still reaches onGetSlideShowSuccess.
        addSubscription(appStores.getSlideShow(mvpView.getSessionKey(), "HOME"), new ApiCallback<BaseModel<List<SlideShowEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<SlideShowEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null) {
                        mvpView.onGetSlideShowSuccess(model);
                    } else {
                        mvpView.onGetSlideShowFailure(new BaseModel(false, model.getCode(), "获取失败"));
                    }
                } else {
                    mvpView.onGetSlideShowFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mvpView.onGetSlideShowFailure(new BaseModel(false, errorCode, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取商品类型
     */
    @Override
    public void getGoodsType() {
        // The loading indicator shown here is hidden at the start of both onSuccess and onFailure,
        // so it is cleared before either view callback runs.
        mvpView.showLoading("加载中");
        addSubscription(appStores.getGoodsType(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<GoodsTypeEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<GoodsTypeEntity>> model) {
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200) {
                    // Unlike slide shows, goods types need at least one entry; an empty list is
                    // reported as a failure with the server's code and a local message.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetGoodsTypeSuccess(model);
                    } else {
                        mvpView.onGetGoodsTypeFailure(new BaseModel(false, model.getCode(), "获取失败"));
                    }
                } else {
                    mvpView.onGetGoodsTypeFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mvpView.hide();
                mvpView.onGetGoodsTypeFailure(new BaseModel(false, errorCode, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
