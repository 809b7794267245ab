/*
 * Declares the main-screen contract. Stores lists six Retrofit GET endpoints: session refresh,
 * goods types, QR-code scan results, a store looked up by VIP card, message details and
 * app-version data. View pairs a success and a failure callback with each endpoint except version
 * info, which has a single callback. Presenter exposes one starting method for each endpoint.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.ScanResultEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MainCovenant {

    interface Stores {
        @GET("wxLogin-updateSession")
        Observable<BaseModel<String>> updateSession(@Header("sessionKey") String sessionKey);

        @GET("sysConfig-findBuyingGoodsType")
        Observable<BaseModel<List<GoodsTypeEntity>>> getGoodsType(@Header("sessionKey") String sessionKey);

        /**
         * Besides the session key, this call sends a Domain-Name header and three query parameters
         * b, v and f, while the matching Presenter method takes a single content string.
         */
        @GET("pf/qrcode/scan")
        @Headers("Domain-Name: zhizunhezi")
        Observable<BaseModel<ScanResultEntity>> getScanResult(@Header("sessionKey") String sessionKey, @Query("b") String bString, @Query("v") String vString, @Query("f") String fString);

        @GET("vipcard-get")
        Observable<BaseModel<NearStoreInfoEntity>> getStoreByVipCard(@Header("sessionKey") String sessionKey, @Query("id") String id);

        @GET("message-get")
        Observable<BaseModel<MessageTypeEntity>> getMessageDetails(@Header("sessionKey") String sessionKey, @Query("id") String id);

        /**
         * The version lookup is the only endpoint here without a sessionKey header. It takes just
         * a key query parameter and returns its data as a String.
         */
        @GET("sysConfig-getAppVersions")
        Observable<BaseModel<String>> getUpgradeInfo(@Query("key") String key);
    }

    interface View extends BaseView {
        void onUpdateSessionSuccess(BaseModel<String> baseModel);
        void onUpdateSessionFailure(BaseModel<Object> baseModel);
        void onGetGoodsTypeSuccess(BaseModel<List<GoodsTypeEntity>> baseModel);
        void onGetGoodsTypeFailure(BaseModel<Object> baseModel);
        void onGetScanResultSuccess(BaseModel<ScanResultEntity> baseModel);
        void onGetScanResultFailure(BaseModel<Object> baseModel);
        void onGetStoreByVipCardSuccess(BaseModel<NearStoreInfoEntity> baseModel);
        void onGetStoreByVipCardFailure(BaseModel<Object> baseModel);
        void onGetMessageDetailsSuccess(BaseModel<MessageTypeEntity> baseModel);
        void onGetMessageDetailsFailure(BaseModel<Object> baseModel);
        void onGetVersionInfo(BaseModel<String> baseModel);
    }

    interface Presenter {
        void updateSession();
        void getGoodsType();
        void getScanResult(String content);
        void getStoreByVipCard(String id);
        void getMessageDetails(String id);
        void getVersionInfo(String id);
    }

}
