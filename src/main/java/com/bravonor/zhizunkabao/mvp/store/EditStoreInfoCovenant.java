/*
 * Contract for editing a store's contact phone and address. It declares one form-encoded POST that
 * sends the store id, phone, address and coordinates, along with a pair of view callbacks for the
 * result.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EditStoreInfoCovenant {

    interface View extends BaseView {

        void onSaveSuccess(BaseModel<String> model);

        void onSaveFailure(BaseModel<Object> model);

    }

    interface Presenter {

        void saveStore(StoreInfoEntity storeInfoEntity);

    }

    /**
     * Latitude and longitude are sent as doubles. The presenter joins two address parts into the
     * single address field.
     */
    interface Stores {

        /**
         * 保存
         */
        @FormUrlEncoded
        @POST("store-update")
        Observable<BaseModel<String>> saveStore(@Header("sessionKey") String sessionKey,
                                                @Field("storeId") String storeId,
                                                @Field("contactphone") String contactphone,
                                                @Field("address") String address,
                                                @Field("latitude") double latitude,
                                                @Field("longitude") double longitude);

    }

}
