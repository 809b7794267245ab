/*
 * Drives the staff-settings screen with three independent requests, each carrying the view's
 * session key. Every reply must have isSuccess true and code 200 before its success callback is
 * called. getStaffList and searchUser also turn missing data into a made-up failure with code
 * 1000. deleteUser instead rewrites the code to the row position it was given. searchUser and
 * deleteUser open a loading indicator first and close it with hide in both onSuccess branches.
 */
package com.bravonor.zhizunkabao.mvp.staff;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.StaffEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;

import java.util.List;

/**
 该类描述设置员工主导器
 */

public class StaffSettingPresenter extends BasePresenter<StaffSettingCovenant.View, StaffSettingCovenant.Stores>
    implements StaffSettingCovenant.Presenter {

  public StaffSettingPresenter(StaffSettingCovenant.View view) {
    attachView(view);
  }

  @Override
  public void getStaffList(String type) {
    // type is forwarded unchanged as roleType, so the caller chooses the group, and the search
    // argument is always empty here.
    addSubscription(appStores.getStaffList(mvpView.getSessionKey(), mvpView.getStoreId(), type, ""),
        new ApiCallback<BaseModel<List<StaffEntity>>>(mvpView) {
      @Override
      public void onSuccess(BaseModel<List<StaffEntity>> model) {
        if(model.isSuccess() && model.getCode()==200) {
          // A null or empty list is reported as a failure with code 1000 rather than as an empty
          // success.
          if(model.getData() != null && model.getData().size()>0) {
            mvpView.onGetStaffListSuccess(model);
          }else {
            mvpView.onGetStaffListFailure(new BaseModel<>(false, 1000, "暂无数据"));
          }
        }else {
          mvpView.onGetStaffListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
        }
      }

      @Override
      public void onFailure(int code, String msg) {
        mvpView.onGetStaffListFailure(new BaseModel<>(false, code, msg));
      }

      @Override
      public void onFinish() {

      }
    });
  }

  @Override
  public void searchUser(String mAuthId) {
    mvpView.showLoading("正在搜索");
    addSubscription(appStores.searchUser(mvpView.getSessionKey(), mAuthId),
        new ApiCallback<BaseModel<UserInfoEntity>>(mvpView) {
          @Override
          public void onSuccess(BaseModel<UserInfoEntity> model) {
            if(model.isSuccess() && model.getCode()==200) {
              // hide runs before the data check, so the indicator closes on both the found and the
              // not-found paths.
              mvpView.hide();
              if(model.getData() != null) {
                mvpView.onSearchUserSuccess(model);
              }else {
                // A 200 reply with null data is reported as a failure with code 1000 and a
                // user-not-found message.
                mvpView.onSearchUserFailure(new BaseModel<>(false, 1000, "未找到用户"));
              }
            }else {
              mvpView.hide();
              mvpView.onSearchUserFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            mvpView.onSearchUserFailure(new BaseModel<>(false, code, msg));
          }

          @Override
          public void onFinish() {

          }
        });
  }

  @Override
  public void deleteUser(int position, String mDeleteId) {
    mvpView.showLoading("正在删除");
    addSubscription(appStores.delete(mvpView.getSessionKey(), mDeleteId),
        new ApiCallback<BaseModel<Object>>(mvpView) {
          @Override
          public void onSuccess(BaseModel<Object> model) {
            if(model.isSuccess() && model.getCode()==200) {
              mvpView.hide();
              // 成功时用code带回被删除条目的位置
              model.setCode(position);
              // Example: deleteUser(3, id) with a 200 reply hands onDeleteUserSuccess a model
              // whose code is 3, so the view must read that code as a position, not a status.
              mvpView.onDeleteUserSuccess(model);
            }else {
              mvpView.hide();
              mvpView.onDeleteUserFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            mvpView.onDeleteUserFailure(new BaseModel<>(false, code, msg));
          }

          @Override
          public void onFinish() {

          }
        });
  }
}
