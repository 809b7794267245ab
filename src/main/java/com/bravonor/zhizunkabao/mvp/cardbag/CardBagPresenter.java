/*
 * Drives the card bag screen. Each call builds a Stores request from values the attached view
 * supplies and registers it with addSubscription. The ApiCallback outcome is then turned into one
 * View success or failure callback. The view is attached in the constructor because every method
 * reads mvpView. Deletion shows a loading indicator first and hides it again in both onSuccess and
 * onFailure.
 */
package com.bravonor.zhizunkabao.mvp.cardbag;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.VipCardInfoEntity;

import java.util.List;

/**
 * 卡申请类
 */

public class CardBagPresenter extends BasePresenter<CardBagCovenant.View, CardBagCovenant.Stores>
        implements CardBagCovenant.Presenter {
    // 构造方法
    public CardBagPresenter(CardBagCovenant.View baseView) {
        attachView(baseView);
    }

    @Override
    public void getCardList() {
        // The page size is fixed at "10". The view's last id is sent as the id query used for
        // paging, and the keyword filters the list.
        addSubscription(appStores.getCardList(mvpView.getSessionKey(),
                mvpView.getLastId(), mvpView.getKeyword(), "10"),
                new ApiCallback<BaseModel<List<VipCardInfoEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<VipCardInfoEntity>> result) {
                // 请求成功
                if (result.isSuccess() && result.getCode() == 200) {
                    // A 200 reply with a null or empty list is reported as failure code 1000 with
                    // the message 暂无数据. The view can tell this apart from a server error by that
                    // code.
                    if (result.getData() != null && result.getData().size() > 0)
                        mvpView.onGetCardListSuccess(result);
                    else
                        mvpView.onGetCardListFailure(new BaseModel<>(false, 1000, "暂无数据"));
                } else
                    mvpView.onGetCardListFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));
            }

            @Override
            public void onFailure(int code, String msg) {
                // 请求出错
                mvpView.onGetCardListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void deleteCard(final int position, String id) {
        mvpView.showLoading("正在删除");
        addSubscription(appStores.deleteCard(mvpView.getSessionKey(), id),
                new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> result) {
                mvpView.hide();
                // 请求成功
                if (result.isSuccess() && result.getCode() == 200) {
                    // The server's string data is dropped. The success model carries only the
                    // position passed to deleteCard, which tells the view which row was deleted.
                    BaseModel<Integer> baseModel = new BaseModel<>();
                    baseModel.setData(position);
                    mvpView.onDeleteSuccess(baseModel);
                } else
                    mvpView.onDeleteFailure(new BaseModel<>(false, result.getCode(), result.getMessage()));
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                // 请求出错
                mvpView.onDeleteFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
