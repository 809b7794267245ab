/*
 * Runs the pay-bill screen's three requests against the PayBillCovenant.Stores service: a paged
 * nearby-store list built from the view's coordinates, a card lookup by card id, and a card claim.
 * Each reply becomes a success or failure callback on the view, with failures wrapped in a
 * BaseModel whose success flag is false. The card lookup and claim also call hide on the view in
 * both outcomes.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;

import java.util.List;

public class PayBillPresenter extends BasePresenter<PayBillCovenant.View, PayBillCovenant.Stores>
        implements PayBillCovenant.Presenter {

    public PayBillPresenter(PayBillCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getList(int pageIndex) {
        // The page index is turned into a string and the page size is fixed at 20; for pageIndex 3
        // the query sends pageIndex=3 and pageSize=20.
        addSubscription(appStores.getList(mvpView.getSessionKey(), mvpView.getLat(), mvpView.getLng(),
                pageIndex + "", "20"), new ApiCallback<BaseModel<List<NearStoreInfoEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<NearStoreInfoEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A successful reply with a null or empty list is reported as failure with the
                    // fixed code 1000 instead of the server's code.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetListSuccess(model);
                    } else {
                        mvpView.onGetListFailure(new BaseModel(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetListFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mvpView.onGetListFailure(new BaseModel(false, errorCode, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getCardByNeed(String vipcardId) {

        addSubscription(appStores.getCardByNeed(mvpView.getSessionKey(), vipcardId),
                new ApiCallback<BaseModel<String>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // hide is called before any branch, so the loading state closes whichever
                        // callback follows; the failure path repeats it.
                        mvpView.hide();
                        if (model.isSuccess() && model.getCode() == 200) {
                            // Only null data is rejected here; an empty string still counts as
                            // success.
                            if (model.getData() != null) {
                                mvpView.onGetCardByNeedSuccess(model);
                            } else {
                                mvpView.onGetCardByNeedFailure(new BaseModel(false, 1000, "操作失败"));
                            }
                        } else {
                            mvpView.onGetCardByNeedFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mvpView.hide();
                        mvpView.onGetCardByNeedFailure(new BaseModel(false, errorCode, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    @Override
    public void getSysCard(String vipcardId) {
        // isAlign is always sent as "0".
        addSubscription(appStores.getSysCard(mvpView.getSessionKey(),"0", vipcardId),
                new ApiCallback<BaseModel<String>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        mvpView.hide();
                        // No data check here: any successful 200 reply reaches the view, even with
                        // null data.
                        if (model.isSuccess() && model.getCode() == 200) {
                            mvpView.onGetSysCardSuccess(model);
                        } else {
                            mvpView.onGetSysCardFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mvpView.hide();
                        mvpView.onGetSysCardFailure(new BaseModel(false, errorCode, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }
}
