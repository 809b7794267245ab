/*
 * Declares the order-reminder contract: the view triggers Presenter calls, the presenter sends the
 * matching Stores requests with the view's session key, and results come back through the View
 * callbacks. Errors from both Presenter methods share the single onOrderFailture callback.
 */
package com.bravonor.zhizunkabao.mvp.staff;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 该类描述订单提醒协议类
 */
public interface OrderDataConvenant {
  // 定义协议中的Presenter
  interface Presenter {
    void getOrderNum(String id, String date);

    void updateOrderData(String id, String date);
  }

  // 定义协议中的View
  interface View extends BaseView {

    void onOrderFailture(BaseModel<Object> result);

    void onOrderSuccess(BaseModel<String> result);

    void onUpdateSuccess(BaseModel<String> result);

  }

  // 定义协议中的Stores
  interface Stores {
    /**
     * Sent as a GET, so id and date travel as query parameters in the URL, and the reply's data is
     * a String.
     */
    @GET("buying_goods_getDateSpareOrderCount")
    Observable<BaseModel<String>> getOrderNum(@Header("sessionKey") String sessionKey,@Query("id") String id, @Query("date") String date);

    /**
     * FormUrlEncoded is required for the Field parameters, so id and date travel in the request
     * body rather than the URL.
     */
    @POST("buying_updateOrderTime")
    @FormUrlEncoded
    Observable<BaseModel<String>> updateOrderData(@Header("sessionKey") String sessionKey,
                                                  @Field("id") String id,
                                                  @Field("date") String date);
  }

}
