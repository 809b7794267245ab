/*
 * Validates an address entity, then sends it through the Stores form POST, choosing between
 * creating and updating from whether the entity has an id. The server's answer, or the failure
 * reported by ApiCallback, is passed to the View as either onEditSuccess or a failure BaseModel.
 * The loading dialog is shown only once validation passes, and each result path hides it again.
 */
package com.bravonor.zhizunkabao.mvp.address;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.AddressEntity;

public class AddressEditPresenter extends BasePresenter<AddressEditCovenant.View,AddressEditCovenant.Stores> implements AddressEditCovenant.Presenter{

    public AddressEditPresenter(AddressEditCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void editAddress(AddressEntity addressEntity) {
        // Checks run in a fixed order and stop at the first blank field, so only one prompt
        // appears and nothing is sent. For example, if both name and phone are blank, only the
        // name prompt is shown.
        if(StringUtils.isTrimEmpty(addressEntity.getContactName())){
            mvpView.showToast("请输入姓名");
            return;
        }
        if(StringUtils.isTrimEmpty(addressEntity.getContactPhone())){
            mvpView.showToast("请输入手机号码");
            return;
        }
        if(StringUtils.isTrimEmpty(addressEntity.getDistrict())){
            mvpView.showToast("请选择地区");
            return;
        }
        if(StringUtils.isTrimEmpty(addressEntity.getDetailAddress())){
            mvpView.showToast("请输入详细地址");
            return;
        }
        if(StringUtils.isTrimEmpty(addressEntity.getPostalCode())){
            mvpView.showToast("请输入邮政编码");
            return;
        }
        // Shown only after every required field passed. Both onSuccess and onFailure call hide to
        // dismiss it.
        mvpView.showLoading("保存中");
        // A blank id selects "save" for a new record and any other id selects "update". The id is
        // still passed as the form field in both cases.
        addSubscription(appStores.editAddress(StringUtils.isTrimEmpty(addressEntity.getId()) ? "save" : "update", mvpView.getSessionKey(),
                addressEntity.getId(), addressEntity.getContactName(), addressEntity.getContactPhone(),
                addressEntity.getDistrict(), addressEntity.getDetailAddress(), addressEntity.getPostalCode(),
                addressEntity.getIsDefault()), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> objectBaseModel) {
                mvpView.hide();
                // Both the success flag and code 200 are required. A reply flagged successful but
                // carrying another code is routed to onEditFailure.
                if (objectBaseModel.isSuccess() && objectBaseModel.getCode() == 200) {
                    mvpView.onEditSuccess(objectBaseModel);
                } else {
                    // The server's code and message are copied into a fresh model marked
                    // unsuccessful, so the View reads failures the same way as transport errors.
                    mvpView.onEditFailure(new BaseModel<Object>(false, objectBaseModel.getCode(), objectBaseModel.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                // Failures reported by ApiCallback are wrapped in the same shape as server
                // rejections.
                mvpView.onEditFailure(new BaseModel<Object>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
