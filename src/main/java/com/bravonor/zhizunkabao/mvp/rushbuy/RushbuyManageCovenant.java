/*
 * Declares the contract for the merchant rush-buy management screen. The single presenter action
 * asks Stores for goods counts per status and passes the list of integers, or a failure model,
 * back to the view.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RushbuyManageCovenant {
    interface View extends BaseView {
        void onGetGoodsCountSuccess(BaseModel<List<Integer>> model);

        void onGetGoodsCountFailure(BaseModel<Object> model);

        /**
         * Supplies the storeId query parameter that getGoodsCount sends with the session key.
         */
        String getStoreId();
    }

    interface Presenter {
        void getGoodsCount();
    }

    interface Stores {
        //商户查询商品各状态数量
        @GET("buying_goods_queryStatusCount")
        Observable<BaseModel<List<Integer>>> getGoodsCount(@Header("sessionKey") String sessionKey,
                                                           @Query("storeId") String storeId);
    }
}
