/*
 * Sends the staff-authorisation request built from the view's values and turns the reply into a
 * success or failure callback on the view.
 */
package com.bravonor.zhizunkabao.mvp.staff;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

/**
 该类描述授权店员主导器
 */

public class StaffAuthPresenter extends BasePresenter<StaffAuthCovenant.View, StaffAuthCovenant.Stores>
    implements StaffAuthCovenant.Presenter {

  public StaffAuthPresenter(StaffAuthCovenant.View view) {
    attachView(view);
  }

  @Override
  public void auth() {
    // The loading indicator opened here is closed by hide in both onSuccess branches.
    mvpView.showLoading("授权");
    addSubscription(appStores.auth(mvpView.getSessionKey(), mvpView.getStoreId(), mvpView.getRoleType(), mvpView.getAuthId()),
        new ApiCallback<BaseModel<Object>>(mvpView) {
          @Override
          public void onSuccess(BaseModel<Object> model) {
            // Success needs isSuccess true and code 200. The server message is then replaced by a
            // fixed success text before onAuthSuccess, so the view shows that text and not the
            // server's.
            if(model.isSuccess() && model.getCode()==200) {
              mvpView.hide();
              model.setMessage("授权成功");
              mvpView.onAuthSuccess(model);
            }else {
              mvpView.hide();
              mvpView.onAuthFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            // Failures reported through onFailure pass the callback's code and message straight
            // through as a false BaseModel.
            mvpView.onAuthFailure(new BaseModel<>(false, code, msg));
          }

          @Override
          public void onFinish() {

          }
        });
  }
}
