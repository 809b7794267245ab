/*
 * Declares the contract for the merchant's list of rush-buy goods: paged loading by status, and
 * three item actions keyed by id. It also declares an update to the red-dot flag. Each presenter
 * action maps to one Stores endpoint and is answered through its own success and failure pair on
 * the view.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.RushBuyEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RushbuyManageListCovenant {
    interface View extends BaseView {
        void onGetListSuccess(BaseModel<List<RushBuyEntity>> model);

        void onGetListFailure(BaseModel<Object> model);

        void onXiaJiaSuccess(BaseModel<String> model);

        void onXiaJiaFailure(BaseModel<Object> model);

        void onCancelSuccess(BaseModel<String> model);

        void onCancelFailure(BaseModel<Object> model);

        void onDeleteSuccess(BaseModel<String> model);

        void onDeleteFailure(BaseModel<Object> model);

        void onUpdateRedSuccess(BaseModel<Object> model);

        void onUpdateRedFailure(BaseModel<Object> model);

        /**
         * getStoreId and getState let the presenter read the store and current status from the
         * view when it builds requests.
         */
        String getStoreId();

        int getState();
    }

    interface Presenter {
        void getList(int state);

        /**
         * xiaJia, cancel and delete each take an id and a list position. Only the id reaches the
         * Stores call, so pos exists only to tie the reply back to a row on the client.
         */
        void xiaJia(String id, int pos);

        void cancel(String id, int pos);

        void delete(String id, int pos);

        /**
         * Takes only a type, while the Stores call also needs an id field, so the implementation
         * must supply the id from elsewhere.
         */
        void updateRed(String type);
    }

    /**
     * getList is paged through the index and limit query values, with status passed as an int. The
     * three item actions post the id as a form field, and updateRed posts both id and buyingType.
     */
    interface Stores {
        //获取抢购商品列表
        @GET("buying_goods_queryList")
        Observable<BaseModel<List<RushBuyEntity>>> getList(@Header("sessionKey") String sessionKey,
                                                           @Query("storeId") String storeId,
                                                           @Query("status") int status,
                                                           @Query("index") int index,
                                                           @Query("limit") int limit);

        //抢购商品下架
        @FormUrlEncoded
        @POST("buying_goods_soldout")
        Observable<BaseModel<String>> xiaJia(@Header("sessionKey") String sessionKey,
                                             @Field("id") String id);

        //抢购商品隐藏
        @FormUrlEncoded
        @POST("buying_goods_conceal")
        Observable<BaseModel<String>> cancel(@Header("sessionKey") String sessionKey,
                                             @Field("id") String id);

        //抢购商品删除
        @FormUrlEncoded
        @POST("buying_goods_delete")
        Observable<BaseModel<String>> delete(@Header("sessionKey") String sessionKey,
                                             @Field("id") String id);

        //修改小红点
        @FormUrlEncoded
        @POST("store-updateBuyingRead")
        Observable<BaseModel<Object>> updateRed(@Header("sessionKey") String sessionKey,
                                                @Field("id") String id,
                                                @Field("buyingType") String buyType);
    }

}
