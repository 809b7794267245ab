/*
 * Loads store details and saves VIP card settings for the store id the view supplies. getStoreInfo
 * posts the id and forwards a non-null result, or a failure model otherwise. saveCard rejects a
 * non-positive discount locally and sends nothing. Otherwise it shows a loading indicator, copies
 * the discount, the brokerage and three threshold/discount tiers into a JSON object, and posts it.
 * Both outcomes of the save hide the indicator before the view callback runs. The two methods
 * share no state beyond the attached view.
 */
package com.bravonor.zhizunkabao.mvp.vip;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.VipCardEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VipCardSettingPresenter extends BasePresenter<VipCardSettingCovenant.View, VipCardSettingCovenant.Stores> implements VipCardSettingCovenant.Presenter {

    public VipCardSettingPresenter (VipCardSettingCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getStoreInfo () {
        addSubscription(appStores.getStoreInfo(mvpView.getSessionKey(), mvpView.getStoreId()), new ApiCallback<BaseModel<StoreInfoEntity>>(mvpView) {

            @Override
            public void onSuccess(BaseModel<StoreInfoEntity> model) {
                // A response with code 200 but isSuccess false still goes to failure, with the
                // server's own code and message.
                if (model.isSuccess() && model.getCode() == 200) {
                    if (model.getData() != null) {
                        mvpView.onGetStoreInfoSuccess(model);
                    } else {
                        // A successful response whose data is null becomes a failure with code
                        // 1000, so onGetStoreInfoSuccess always receives a store entity.
                        mvpView.onGetStoreInfoFailure(new BaseModel<>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetStoreInfoFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.onGetStoreInfoFailure(new BaseModel<>(false, code, message));
            }
        });
    }

    @SuppressWarnings("all")
    @Override
    public void saveCard(VipCardEntity templateParameters) {
        // A discount of zero or below never reaches the network: the view is told at once with
        // code 703, and no loading indicator is shown.
        if (templateParameters.getDiscount() <= 0) {

            mvpView.onSaveCardSuccess(new BaseModel<>(false, 703, "请输入折扣"));

        } else {
            // The indicator is shown only on the network path. onSuccess and onFailure each call
            // hide, and onFinish does nothing, so removing either hide call would leave the
            // indicator on screen.
            mvpView.showLoading("保存中");
            Map<String, Object> mapJson = new HashMap<>();
            // storeId comes from the view, not from the entity; every other value is read from the
            // entity's getters. The keys are the JSON field names the save endpoint receives.
            mapJson.put("storeId", mvpView.getStoreId());
            mapJson.put("discount", templateParameters.getDiscount());
            mapJson.put("brokerage", templateParameters.getBrokerage());
            mapJson.put("lowVipThreshold", templateParameters.getLowVipThreshold());
            mapJson.put("discountLow", templateParameters.getDiscountLow());
            mapJson.put("middleVipThreshold", templateParameters.getMiddleVipThreshold());
            mapJson.put("discountMiddle", templateParameters.getDiscountMiddle());
            mapJson.put("highVipThreshold", templateParameters.getHighVipThreshold());
            mapJson.put("discountHigh", templateParameters.getDiscountHigh());
            // JSONObject copies the map's entries into a JSON object, and toString yields compact
            // text such as {"storeId":"…","discount":…}. Key order follows the HashMap and is not
            // fixed.
            JSONObject jsonObject = new JSONObject (mapJson);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());

            addSubscription(appStores.saveCard(mvpView.getSessionKey(), requestBody), new ApiCallback<BaseModel<Object>>(mvpView) {

                @Override
                public void onSuccess(BaseModel<Object> o) {
                    // The indicator is hidden before either branch, so both the server-success and
                    // server-error paths leave the screen idle.
                    mvpView.hide();
                    if (o.isSuccess() && o.getCode() == 200) {
                        o.setMessage(o.getMessage());
                        mvpView.onSaveCardSuccess(o);
                    } else {
                        mvpView.onSaveCardFailure(new BaseModel<>(false, o.getCode(), o.getMessage()));
                    }
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(int code, String message) {
                    mvpView.hide();
                    mvpView.onSaveCardFailure(new BaseModel<>(false, code, message));
                }
            });
        }
    }
}
