/*
 * Defines the member-report screen's three fetches: yesterday's amount, the member count and a
 * page of members, each with a success and a failure callback. The view supplies the store id and
 * hold type, which every store call sends along with the session key header. The list call also
 * sends a caller-given id and a page size. The two counts come back as strings; the list comes
 * back as VipInfoEntity items.
 */
package com.bravonor.zhizunkabao.mvp.vip;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.VipInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface VipInfoCovenant {

    interface View extends BaseView {
        String getStoreId ();
        String getHoldType ();

        void onGetYesterdayAmountSuccess (BaseModel<String> m);
        void onGetYesterdayAmountFailure (BaseModel<Object> m);

        /**
         * 回调结果
         */
        void onGetMemberCountSuccess (BaseModel<String> m);
        void onGetMemberCountFailure (BaseModel<Object> m);

        /**
         * Called only with a non-null, non-empty list; an empty page arrives through
         * onGetListFailure with code 1000.
         */
        void onGetListSuccess (BaseModel<List<VipInfoEntity>> m);
        void onGetListFailure (BaseModel<Object> m);

    }

    interface Presenter {
        void getYesterdayAmount ();

        /**
         * 获取会员数
         */
        void getMemberCount ();

        void getList (String id);

    }

    interface Stores {
        /**
         * This call and getMemberCount take the same three parameters and return the same type;
         * only the path differs.
         */
        @GET("achievement-getCountForReportOnYesterday")
        Observable<BaseModel<String>> getYesterdayAmount (
                @Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId,
                @Query("holdType") String holdType
        );

        @GET("achievement-getCountForReport")
        Observable<BaseModel<String>> getMemberCount (
                @Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId,
                @Query("holdType") String holdType
        );

        /**
         * storeId and holdType come from the view, while id comes from the caller of getList. The
         * presenter fixes pageSize at 20.
         */
        @GET("achievement-findListForReport")
        Observable<BaseModel<List<VipInfoEntity>>> getList (
                @Header("sessionKey") String sessionKey,
                @Query("storeId") String storeId,
                @Query("holdType") String holdType,
                @Query("id") String id,
                @Query("pageSize") int pageSize
        );
    }
}
