/*
 * Looks up a payment by its payment number with the view's session key and hands the result to the
 * view's pay info callbacks.
 */
package com.bravonor.zhizunkabao.mvp.pay;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.PaySuccessEntity;

public class PaySuccessPresenter extends BasePresenter<PaySuccessCovenant.View, PaySuccessCovenant.Stores> implements PaySuccessCovenant.Presenter{

    public PaySuccessPresenter(PaySuccessCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getPayInfo(String payNo) {
        addSubscription(appStores.getPayInfo(mvpView.getSessionKey(),payNo), new ApiCallback<BaseModel<PaySuccessEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<PaySuccessEntity> model) {
                // Only a reply with isSuccess(), code 200 and non-null data reaches the success
                // callback. A 200 reply without data becomes a failure with code 1000 and a fixed
                // message. Any other reply passes the server's own code and message.
                if(model.isSuccess()&&model.getCode()==200){
                    if(model.getData()!=null){
                        mvpView.onGetPayInfoSuccess(model);
                    }else{
                        mvpView.onGetPayInfoFailure(new BaseModel(false,1000,"获取信息失败"));
                    }
                }else{
                    mvpView.onGetPayInfoFailure(new BaseModel(false,model.getCode(),model.getMessage()));
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Network errors use the same failure callback as rejected replies.
                mvpView.onGetPayInfoFailure(new BaseModel(false,code,msg));

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
