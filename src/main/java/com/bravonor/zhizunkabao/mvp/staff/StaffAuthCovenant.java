/*
 * Declares the staff-authorisation contract: the view supplies the store id, the role type and the
 * id to authorise. The presenter's auth call reads these values and reports the result through
 * onAuthSuccess or onAuthFailure.
 */
package com.bravonor.zhizunkabao.mvp.staff;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 该类描述授权店员协议类
 */
public interface StaffAuthCovenant {
  // 定义协议中的Presenter
  interface Presenter {
    void auth();
  }

  // 定义协议中的View
  interface View extends BaseView {
    String getStoreId();

    String getRoleType();

    String getAuthId();

    void onAuthSuccess(BaseModel<Object> result);

    void onAuthFailure(BaseModel<Object> result);

  }

  // 定义协议中的Stores
  interface Stores {
    /**
     * All three identifiers go as query parameters on a GET, and the value the view returns from
     * getAuthId is sent as userId.
     */
    @GET("storeAssistant-save")
    Observable<BaseModel<UserInfoEntity>> auth(@Header("sessionKey") String sessionKey,
                                               @Query("storeId") String storeId,
                                               @Query("roleType") String roleType,
                                               @Query("userId") String userId);
  }

}
