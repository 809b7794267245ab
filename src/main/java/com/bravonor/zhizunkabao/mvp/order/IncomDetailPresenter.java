/*
 * Fetches the detail of one income receipt by id. A loading indicator shows while the request
 * runs, and the outcome goes to the view's list callbacks.
 */
package com.bravonor.zhizunkabao.mvp.order;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.ReceiptEntity;

public class IncomDetailPresenter extends BasePresenter<IncomDetaileCovnant.View, IncomDetaileCovnant.Stores> implements IncomDetaileCovnant.Presenter{

    public IncomDetailPresenter(IncomDetaileCovnant.View view) {
        attachView(view);
    }

    @Override
    public void getList(String incomeId) {

        // The indicator is shown before the subscription is added, so it is already up when any
        // response arrives.
        mvpView.showLoading("请稍后..");
        addSubscription(appStores.getIncomeDetailed(mvpView.getSessionKey(),incomeId), new ApiCallback<BaseModel<ReceiptEntity>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<ReceiptEntity> model) {
                // Hidden first, whichever branch follows.
                mvpView.hide();
                if(model.isSuccess()&&model.getCode()==200){
                    if(model.getData()!=null){
                        mvpView.onGetListSuccess(model);
                    }else{
                        // A successful reply with no data becomes a failure with code 1000, not
                        // the server's code.
                        mvpView.onGetListFailure(new BaseModel(false,1000,"暂无数据"));
                    }
                }else{
                    mvpView.onGetListFailure(new BaseModel(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetListFailure(new BaseModel(false,code,msg));

            }

            @Override
            public void onFinish() {

            }

        });

    }
}
