/*
 * Loads the trade record screen's data: getAmountCount fetches the total, and getList fetches one
 * page of up to 20 records for a given id. Both treat only isSuccess() with code 200 as success.
 * Otherwise they forward the server's or the transport's code and message to the matching failure
 * callback.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.TradeRecodeEntity;

import java.util.List;

/**
 * 交易记录
 */

public class TradeRecodePresenter extends BasePresenter<TradeRecodeCovenant.View,TradeRecodeCovenant.Stores> implements TradeRecodeCovenant.Presenter{

    public TradeRecodePresenter(TradeRecodeCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getAmountCount() {
        addSubscription(appStores.getAmountCount(mvpView.getSessionKey()), new ApiCallback<BaseModel<Float>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Float> model) {
                if (model.isSuccess()&&model.getCode()==200){
                    // There is no null check on the total, so a 200 reply with no data still
                    // reaches onGetAmountCountSuccess.
                    mvpView.onGetAmountCountSuccess(model);
                }
                else {
                    mvpView.onGetAmountCountFailure(new BaseModel<Object>(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetAmountCountFailure(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getList(String id) {
        // The page size is fixed at 20 here, and the id is passed through unchanged.
        addSubscription(appStores.getList(mvpView.getSessionKey(), id, 20), new ApiCallback<BaseModel<List<TradeRecodeEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<TradeRecodeEntity>> model) {
                if (model.isSuccess()&&model.getCode()==200){
                    // An empty or null list becomes failure code 1000 with the no-records message,
                    // so onGetListSuccess is called only with at least one record.
                    if (model.getData()!=null&&model.getData().size()>0){
                        mvpView.onGetListSuccess(model);
                    }
                    else {
                        mvpView.onGetListFailure(new BaseModel<Object>(false,1000,"暂无记录"));
                    }
                }
                else {
                    mvpView.onGetListFailure(new BaseModel<Object>(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetListFailure(new BaseModel<Object>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
