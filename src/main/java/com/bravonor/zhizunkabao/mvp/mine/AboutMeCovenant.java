/*
 * Declares the contract for the about screen: the presenter requests a version string for a given
 * key, and Stores maps it to a GET with the session key header and that key as a query parameter.
 */
package com.bravonor.zhizunkabao.mvp.mine;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Describe: 关于我们
 */

public interface AboutMeCovenant {

    interface View extends BaseView {

        // 获取版本号
        void onGetAppVersionSuccess(BaseModel<String> data);

        void onGetAppVersionFailure(BaseModel<Object> data);

    }

    interface Presenter{

        void getAppVersion(String key);

    }

    interface Stores{

        @GET("sysConfig-getAppVersions")
        Observable<BaseModel<String>> getAppVersions(
                @Header("sessionKey") String key,
                @Query("key") String name);
    }
}
