/*
 * Fetches the address list and deletes single entries, turning each server reply into the View's
 * success or failure callbacks. Fetching runs without a loading dialog, while deleting shows one
 * and hides it in both result paths. A successful but empty list is reported as a failure with
 * code 1000, so the View handles "no addresses" through its failure path.
 */
package com.bravonor.zhizunkabao.mvp.address;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.AddressEntity;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListCovenant.View, AddressListCovenant.Stores> implements AddressListCovenant.Presenter {

    public AddressListPresenter(AddressListCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getAddressList() {
        addSubscription(appStores.getAddressList(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<AddressEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<AddressEntity>> model) {
                // A reply counts as successful only when its flag is set and its code is 200.
                // Anything else goes to the failure callback with the server's code and message.
                if (model.isSuccess() && model.getCode() == 200) {
                    // A null or zero-length list becomes a synthetic failure with code 1000 and a
                    // no-address prompt. For example, an OK reply with data [] never reaches
                    // onGetAddressListSuccess.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetAddressListSuccess(model);
                    } else {
                        mvpView.onGetAddressListFailure(new BaseModel<Object>(false, 1000, "暂无收货地址"));
                    }
                } else {
                    mvpView.onGetAddressListFailure(new BaseModel<Object>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures reported by ApiCallback reuse the same failure callback as server
                // rejections.
                mvpView.onGetAddressListFailure(new BaseModel<Object>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void deleteAddress(final int position, String id) {
        mvpView.showLoading("正在删除...");
        addSubscription(appStores.deleteAddress(mvpView.getSessionKey(), id), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> stringBaseModel) {
                mvpView.hide();
                if (stringBaseModel.isSuccess() && stringBaseModel.getCode() == 200) {
                    // The success model carries only the position. The server's data, code and
                    // message are not copied into it.
                    BaseModel<Integer> model = new BaseModel<>();
                    model.setData(position);
                    mvpView.onDeleteSuccess(model);
                } else {
                    mvpView.onDeleteFailure(new BaseModel<Object>(false, stringBaseModel.getCode(), stringBaseModel.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                // The dialog is hidden before the failure is reported, matching the success path.
                mvpView.onDeleteFailure(new BaseModel<Object>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
