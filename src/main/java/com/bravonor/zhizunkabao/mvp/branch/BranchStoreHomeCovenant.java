/*
 * Declares the contract for loading one branch store's details: a form-encoded POST carrying the
 * session key as a header and the store id as a field, plus view callbacks for each outcome.
 */
package com.bravonor.zhizunkabao.mvp.branch;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BranchStoreHomeCovenant {
    public interface Stores {
        @POST("store-getBranchStore")
        @FormUrlEncoded
        Observable<BaseModel<StoreInfoEntity>> getStoreInfo(@Header("sessionKey") String sessionKey,
                                                            @Field("storeId") String storeId);
    }

    public interface Presenter {
        /**
         * 获取店面信息
         */
        void getStoreInfo();
    }

    public interface View extends BaseView {
        void onGetStoreInfoSuccess(BaseModel<StoreInfoEntity> entity);
        void onGetStoreInfoFailure(BaseModel<Object> entity);

        /**
         * The presenter reads the store id from here, so the view must know it before getStoreInfo
         * is called.
         */
        String getStoreId();
    }
}
