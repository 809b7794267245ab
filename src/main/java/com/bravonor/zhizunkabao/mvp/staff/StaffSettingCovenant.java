/*
 * Declares the staff-settings contract: list staff by a role type the caller chooses, look up a
 * user by id, and remove a staff entry by id. Each action has its own success and failure
 * callbacks.
 */
package com.bravonor.zhizunkabao.mvp.staff;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.StaffEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 该类描述设置员工协议类
 */
public interface StaffSettingCovenant {
  // 定义协议中的Presenter
  interface Presenter {
    void getStaffList(String type);

    void searchUser(String mAuthId);

    /**
     * position is not sent to the server; the presenter echoes it back to the view so the removed
     * row can be found.
     */
    void deleteUser(int position, String mDeleteId);

  }

  // 定义协议中的View
  interface View extends BaseView {
    String getStoreId();

    void onGetStaffListSuccess(BaseModel<List<StaffEntity>> result);

    void onGetStaffListFailure(BaseModel<Object> result);

    void onSearchUserSuccess(BaseModel<UserInfoEntity> result);

    void onSearchUserFailure(BaseModel<Object> result);

    /**
     * On success, the result's code holds the list position that was passed to deleteUser, not the
     * server status.
     */
    void onDeleteUserSuccess(BaseModel<Object> result);

    void onDeleteUserFailure(BaseModel<Object> result);

  }

  // 定义协议中的Stores
  interface Stores {
    @GET("storeAssistant-findList")
    Observable<BaseModel<List<StaffEntity>>> getStaffList(@Header("sessionKey") String sessionKey,
                                                          @Query("storeId") String storeId,
                                                          @Query("roleType") String roleType,
                                                          @Query("id") String search);

    /**
     * Looks up a single user by id and returns it as a UserInfoEntity.
     */
    @GET("zbUser-get")
    Observable<BaseModel<UserInfoEntity>> searchUser(@Header("sessionKey") String sessionKey,
                                                          @Query("id") String id);


    /**
     * Deletion is sent as a GET request, with the id in the query string.
     */
    @GET("storeAssistant-delete")
    Observable<BaseModel<Object>> delete(@Header("sessionKey") String sessionKey,
                                         @Query("id") String id);

  }

}
