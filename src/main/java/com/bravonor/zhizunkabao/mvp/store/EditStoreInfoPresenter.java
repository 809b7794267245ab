/*
 * Checks the edited store info, posts it to the update endpoint and reports the result to the
 * view.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;

public class EditStoreInfoPresenter extends BasePresenter<EditStoreInfoCovenant.View, EditStoreInfoCovenant.Stores>
    implements EditStoreInfoCovenant.Presenter {

    public EditStoreInfoPresenter(EditStoreInfoCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void saveStore(StoreInfoEntity storeInfoEntity) {
        // The checks run in order and stop at the first failure with code 703, before loading is
        // shown or anything is sent, so a blank phone is reported ahead of a blank address.
        // isTrimEmpty treats text made only of whitespace as empty.
        if (StringUtils.isTrimEmpty(storeInfoEntity.getContactphone())) {
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "请输入商家电话"));
            return;
        }
        if (StringUtils.isTrimEmpty(storeInfoEntity.getTempAddress1())) {
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "请输入选择商家地址"));
            return;
        }
        mvpView.showLoading("正字保存");
        // The address field joins the two parts with one space, so "A" and "B" are sent as "A B".
        // Only the first part is checked, so an empty second part leaves a trailing space.
        addSubscription(appStores.saveStore(mvpView.getSessionKey(),
                storeInfoEntity.getId(),
                storeInfoEntity.getContactphone(),
                storeInfoEntity.getTempAddress1() + " " + storeInfoEntity.getTempAddress2(),
                storeInfoEntity.getLatitude(),
                storeInfoEntity.getLongitude()), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // Only the code is checked here, not the success flag. A non-200 reply gets a
                // fixed failure message in place of the server's message.
                if (model.getCode() == 200) {
                    mvpView.onSaveSuccess(model);
                } else {
                    mvpView.onSaveFailure(new BaseModel<>(false, model.getCode(), "提交失败"));
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                // Transport errors replace the callback's code and message with 701 and a fixed
                // message.
                mvpView.onSaveFailure(new BaseModel<>(false, 701, "提交失败"));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
