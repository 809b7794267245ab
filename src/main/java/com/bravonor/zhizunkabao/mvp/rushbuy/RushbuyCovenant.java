/*
 * Declares the contract for the rush-buy list screen: view callbacks, presenter actions and the
 * Retrofit endpoints behind them. Each presenter action maps to one Stores call returning an
 * RxJava Observable of BaseModel, and is answered through its own success and failure pair on the
 * view.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.RushBuyEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RushbuyCovenant {

    interface View extends BaseView {
        void onGetListSuccess(BaseModel<List<RushBuyEntity>> model);

        void onGetListFailure(BaseModel<Object> model);

        void onApplyRefundSuccess(BaseModel<Object> model);

        void onApplyRefundFailure(BaseModel<Object> model);

        void onUpdateBuyingReadSuccess(BaseModel<Object> model);

        void onUpdateBuyingReadFailure(BaseModel<Object> model);

        /**
         * Lets the presenter read the screen's current state from the view.
         */
        int getState();
    }

    interface Presenter {
        void getList(int state);

        void applyRefund(String id);

        /**
         * Takes no argument, yet the Stores call needs a buyingType field, so the implementation
         * must supply that value itself.
         */
        void updateBuyingRead();
    }

    /**
     * Every call sends the session key as a header. getList posts a JSON request body, while
     * applyRefund and updateBuyingRead send form-encoded fields.
     */
    interface Stores {
        //获取抢购列表
        @Headers("Content-type:application/json; charset=utf-8")
        @POST("buying_queryList")
        Observable<BaseModel<List<RushBuyEntity>>> getList(@Header("sessionKey") String sessionKey, @Body RequestBody body);

        //申请退款
        @FormUrlEncoded
        @POST("buying_applyForRefund")
        Observable<BaseModel<Object>> applyRefund(@Header("sessionKey") String sessionKey,
                                                  @Field("id") String id);

        //更新抢购已读状态
        @FormUrlEncoded
        @POST("zbUser-updateBuyingRead")
        Observable<BaseModel<Object>> updateBuyingRead(@Header("sessionKey") String sessionKey, @Field("buyingType") String type);
    }
}
