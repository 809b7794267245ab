package com.bravonor.zhizunkabao.mvp.cardbag;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.VipCardEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 卡包详情模块契约类
 */

public interface CardBranchCovenant {
    // 接口
    interface View extends BaseView {

        /** 获取卡id */
        String getCardId();

        /** 获取卡支持门店成功 */
        void onGetCardBranchSuccess(BaseModel<List<VipCardEntity>> result);
        /** 获取卡支持门店失败 */
        void onGetCardBranchFailure(BaseModel<Object> result);
    }

    // 调用
    interface Presenter {
        /** 获取卡支持门店 */
        void getCardBranch();
    }

    // 请求
    interface Stores {
        /** 卡支持门店列表 */
        @GET("vipcard-findMultiStoreCardList")
        Observable<BaseModel<List<VipCardEntity>>> getCardBranch(@Header("sessionKey") String sessionKey,
                                                                 @Query("vipcardId") String vipcardId,
                                                                 @Query("lat") String lat,
                                                                 @Query("lon") String lon);
    }
}
