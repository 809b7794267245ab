/*
 * Loads the signed-in user's profile for the "mine" screen. It also sends a card lookup, an
 * income-read mark and a TTS check status update. Each request is a Retrofit Observable from the
 * inherited appStores, registered through addSubscription, and each carries the session key the
 * view supplies. Profile and card lookups report to the view through paired success and failure
 * callbacks; server rejections and transport errors both go to the failure callback. The other two
 * calls pass no outcome to the view. Every method reads mvpView, so attachView in the constructor
 * must run before any request.
 */
package com.bravonor.zhizunkabao.mvp.mine;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.UserEntity;
import com.bravonor.zhizunkabao.utils.LogTools;

public class MinePresenter extends BasePresenter<MineCovenant.View, MineCovenant.Stores> implements MineCovenant.Presenter {


    /**
     * Attaching here sets the view before any request method can run.
     */
    public MinePresenter(MineCovenant.View view) {
        super();
        this.attachView(view);
    }

    /**
     * Takes the page type from the view itself; the overload below lets a caller pass one
     * explicitly instead.
     */
    @Override
    public void getUserInfo() {

        getUserInfoOnline(mvpView.getPageType());

    }

    public void getUserInfo(String pageType) {
        getUserInfoOnline(pageType);
    }

    private void getUserInfoOnline(String pageType){


        LogTools.e("pageType: "+pageType+" | sessionkey: "+mvpView.getSessionKey());
        addSubscription(this.appStores.getUserInfo(mvpView.getSessionKey(),pageType), new ApiCallback<BaseModel<UserEntity>>(this.mvpView) {

            @Override
            public void onSuccess(BaseModel<UserEntity> model) {

                // Success needs all three: a non-null model, isSuccess() true and code 200. A 200
                // reply without data still goes to the failure callback, with a fixed message but
                // the server's own code.
                if(model!=null&&model.isSuccess()&&model.getCode()==200){
                    if(model.getData()!=null){
                        mvpView.onGetUserInfoSuccess(model);
                    }else{
                        mvpView.onGetUserInfoFailure(new BaseModel(false,model.getCode(), "获取信息失败"));
                    }
                }else{
                    mvpView.onGetUserInfoFailure(new BaseModel(false,model.getCode(), model.getMessage()));
                }

            }

            @Override
            public void onFailure(int code, String msg) {

                // Transport or parsing failures arrive with the callback's code and message, so
                // the view handles them the same way as rejected replies.
                mvpView.onGetUserInfoFailure(new BaseModel(false,code, msg));

            }

            @Override
            public void onFinish() {

            }

        });

    }

    @Override
    public void updateIncomeRead(String receiptId) {
        addSubscription(appStores.updateIncomeRead(mvpView.getSessionKey(),receiptId), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getCardId(String cardId) {
        addSubscription(appStores.getCardId(mvpView.getSessionKey(),cardId), new ApiCallback<BaseModel<NearStoreInfoEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<NearStoreInfoEntity> model) {
                if(model.isSuccess()&&model.getCode()==200&&model.getData()!=null){
                    mvpView.onGetCardIdSuccess(model);
                }else{
                    mvpView.onGetCardIdFailure(new BaseModel(false,model.getCode(),"无信息"));
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetCardIdFailure(new BaseModel(false,code, msg));
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void updateTTSCheckStatus(String status) {
        addSubscription(appStores.updateTTSCheckStatus(mvpView.getSessionKey(),status), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
