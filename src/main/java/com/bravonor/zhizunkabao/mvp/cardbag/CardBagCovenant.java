/*
 * Declares the card bag contract. View supplies the paging id and keyword and receives the list
 * and delete results. Presenter exposes list loading and card deletion. Stores maps both actions
 * to Retrofit GET calls that return RxJava Observables of BaseModel. A presenter reads values from
 * View, calls Stores, and reports the outcome back to View.
 */
package com.bravonor.zhizunkabao.mvp.cardbag;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.VipCardInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 卡包模块契约类
 */

public interface CardBagCovenant {
    // 接口
    interface View extends BaseView {
        /** 获取卡申请分页ID */
        String getLastId();

        /** 获取卡申请搜索关键字 */
        String getKeyword();

        /** 获取卡申请列表成功 */
        void onGetCardListSuccess(BaseModel<List<VipCardInfoEntity>> result);
        /** 获取卡申请列表失败 */
        void onGetCardListFailure(BaseModel<Object> result);

        /** 删除成功 */
        void onDeleteSuccess(BaseModel<Integer> result);
        /** 删除失败 */
        void onDeleteFailure(BaseModel<Object> result);
    }

    // 调用
    interface Presenter {
        /**
         * Loads one page of cards. Implementations read the paging id and keyword from View and
         * answer through onGetCardListSuccess or onGetCardListFailure.
         */
        void getCardList();

        /**
         * Deletes the card with the given id. The position is not sent to the server; it is handed
         * back in onDeleteSuccess.
         */
        void deleteCard(int position, String id);
    }

    // 请求
    interface Stores {
        /** 卡申请列表 */
        @GET("userVipcard-findList")
        Observable<BaseModel<List<VipCardInfoEntity>>> getCardList(@Header("sessionKey") String sessionKey,
                                                                   @Query("id") String id,
                                                                   @Query("keyword") String keyword,
                                                                   @Query("pageSize") String pageSize);

        /** 卡删除 */
        @GET("userVipcard-delete")
        Observable<BaseModel<String>> deleteCard(@Header("sessionKey") String sessionKey,
                                                 @Query("id") String id);
    }
}
