/*
 * Declares the three contracts for the store home screen: Stores holds the Retrofit endpoints,
 * View holds the callbacks a presenter reports to, and Presenter holds the actions the screen can
 * start. Each endpoint except getRecommendGoods is a GET that sends the session key as a header
 * and its ids as query parameters. getRecommendGoods instead posts a JSON body. Each Stores call
 * has a matching success and failure pair in View, and the failure side always takes
 * BaseModel<Object>.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.HoldCardEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.StoreRecommendEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoreHomeCovenant {
    /**
     * Each method returns an RxJava Observable that wraps its reply in BaseModel; the string in
     * each annotation is the relative path, joined to whatever base URL the Retrofit instance is
     * built with.
     */
    interface Stores {

        /**
         * 获取商家详情
         */
        @GET("vipcard-getByStore")
        Observable<BaseModel<NearStoreInfoEntity>> getStoreDetails(@Header("sessionKey") String sessionKey,
                                                                   @Query("storeId") String storeId);

        /**
         * 判断用户是否持有某商家卡
         */
        @GET("userVipcard-isHoldCard")
        Observable<BaseModel<HoldCardEntity>> getHoldCardStatus(@Header("sessionKey") String sessionKey,
                                                                   @Query("vipcardId") String vipcardId);

        /**
         * Takes only the session key and a vipcard id, and returns the data as a plain string.
         */
        @GET("userVipcard-getSysCardPaymentNeed")
        Observable<BaseModel<String>> getCardByNeed(@Header("sessionKey") String sessionKey,
                                                  @Query("vipcardId") String vipcardId);

        /**
         * Both isAlign and vipcardId are sent as query strings; StoreHomePresenter always passes
         * "0" for isAlign.
         */
        @GET("userVipcard-gainSysCard")
        Observable<BaseModel<String>> getSysCard(@Header("sessionKey") String sessionKey,
                                                 @Query("isAlign") String isAlign,
                                                 @Query("vipcardId") String vipcardId);

        /**
         * 获取相似店铺
         */
        @GET("store-findAlignStore")
        Observable<BaseModel<List<StoreRecommendEntity>>> getRecommendList(@Header("sessionKey") String sessionKey,
                                                                           @Query("id") String id);

        /**
         * 获取商家推荐商品
         */
        @Headers("Content-type:application/json; charset=utf-8")
        @POST("buying_goods_buyTimeList")
        Observable<BaseModel<List<RushBuyEntity>>> getRecommendGoods(@Header("sessionKey") String sessionKey,
                                                                 @Body RequestBody requestBody);

    }

    /**
     * Success callbacks receive the typed reply, and failure callbacks receive a BaseModel built
     * with the success flag false, a code and a message. getStoreId supplies the id used by the
     * details, recommended stores and recommended goods requests.
     */
    interface View extends BaseView {
        void onGetStoreDetailsSuccess(BaseModel<NearStoreInfoEntity> model);
        void onGetStoreDetailsFailure(BaseModel<Object> model);

        void onGetHoldCardStatusSuccess(BaseModel<HoldCardEntity> model);
        void onGetHoldCardStatusFailure(BaseModel<Object> model);

        void onGetCardByNeedSuccess(BaseModel<String> model);
        void onGetCardByNeedFailure(BaseModel<Object> model);

        void onGetSysCardSuccess(BaseModel<String> model);
        void onGetSysCardFailure(BaseModel<Object> model);

        void onGetRecommendListSuccess(BaseModel<List<StoreRecommendEntity>> model);
        void onGetRecommendListFailure(BaseModel<Object> model);

        void onGetRecommendGoodsSuccess(BaseModel<List<RushBuyEntity>> model);
        void onGetRecommendGoodsFailure(BaseModel<Object> model);

        /**
         * 获取店铺 id
         */
        String getStoreId();
    }

    /**
     * Callers pass in a vipcard id or a page number; the store id and session key are read from
     * the view, not passed in.
     */
    interface Presenter {
        /**
         * 获取商家详情
         */
        void getStoreDetails();

        /**
         * 判断用户是否持有某商家卡
         */
        void getHoldCardStatus(String vipcardId);

        /**
         * Reported through onGetCardByNeedSuccess or onGetCardByNeedFailure.
         */
        void getCardByNeed(String vipcardId);

        /**
         * 获取限时抢购相关推荐商品
         */
        void getRecommendGoods(int page);

        /**
         * 获取相似店铺
         */
        void getRecommendList();

        /**
         * Reported through onGetSysCardSuccess or onGetSysCardFailure.
         */
        void getSysCard(String vipcardId);
    }
}
