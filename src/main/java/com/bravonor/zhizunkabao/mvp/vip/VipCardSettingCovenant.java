/*
 * Defines the card-settings screen's two operations: loading a branch store's details and saving
 * the card's discount and tier settings. The view supplies the store id and gets a success and a
 * failure callback for each operation. The Retrofit store posts the store id as a form field to
 * load the details. It posts a prebuilt JSON body to save. Both calls send the session key header.
 */
package com.bravonor.zhizunkabao.mvp.vip;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.VipCardEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VipCardSettingCovenant {
    interface View extends BaseView {
        String getStoreId ();
        void onGetStoreInfoSuccess(BaseModel<StoreInfoEntity> m);
        void onGetStoreInfoFailure(BaseModel<Object> m);

        void onSaveCardSuccess(BaseModel<Object> m);
        void onSaveCardFailure(BaseModel<Object> m);
    }

    interface Presenter {
        void getStoreInfo ();
        void saveCard (VipCardEntity templateParameters);
    }

    interface Stores {

        /**
         * 通过店铺id获取详情
         * @param sessionKey 用户Key
         * @param storeId 商家Id
         * @return 返回值
         */
        @POST("store-getBranchStore")
        @FormUrlEncoded
        Observable<BaseModel<StoreInfoEntity>> getStoreInfo (
                @Header("sessionKey") String sessionKey,
                @Field("storeId") String storeId
        );

        /**
         * The body must already be serialized JSON; the static header fixes the content type, and
         * the presenter builds the RequestBody.
         */
        @POST("vipcard-save")
        @Headers("Content-Type: application/json;charset=UTF-8")
        Observable<BaseModel<Object>> saveCard (
                @Header("sessionKey") String sessionKey,
                @Body RequestBody templateParameters
        );
    }
}
