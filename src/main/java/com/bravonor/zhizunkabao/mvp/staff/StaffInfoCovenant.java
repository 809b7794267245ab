/*
 * Declares the staff-information contract, with separate list calls and callbacks for two role
 * groups. Both groups are served by one Stores endpoint that takes the role as a parameter.
 */
package com.bravonor.zhizunkabao.mvp.staff;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.StaffEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 该类描述员工信息协议类
 */
public interface StaffInfoCovenant {
  // 定义协议中的Presenter
  interface Presenter {
    void getDianzhangList();

    void getYuanGongList();

  }

  // 定义协议中的View
  interface View extends BaseView {

    String getStoreId();

    void onDianzhangListSuccess(BaseModel<List<StaffEntity>> result);

    void onDianzhangListFailure(BaseModel<Object> result);

    void onYuanGongListSuccess(BaseModel<List<StaffEntity>> result);

    void onYuanGongListFailure(BaseModel<Object> result);

  }

  // 定义协议中的Stores
  interface Stores {
    /**
     * roleType picks which group is listed, and the search value is sent as the id query
     * parameter. The presenter passes an empty string for it.
     */
    @GET("storeAssistant-findList")
    Observable<BaseModel<List<StaffEntity>>> getStaffList(@Header("sessionKey") String sessionKey, @Query("storeId") String storeId, @Query("roleType") String roleType, @Query("id") String search);
  }

}
