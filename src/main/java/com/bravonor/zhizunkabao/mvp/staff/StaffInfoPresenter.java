/*
 * Loads the two staff lists for the view's store through one endpoint; the two methods differ only
 * in the roleType they send and in which View callbacks receive the result. Each reply ends in one
 * of three outcomes. A non-empty list goes to the success callback. A 200 reply with a null or
 * empty list becomes a made-up failure with code 1000. Any other reply, or an error reported
 * through onFailure, is forwarded as a false BaseModel.
 */
package com.bravonor.zhizunkabao.mvp.staff;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.StaffEntity;

import java.util.List;

/**
 该类描述员工信息主导器
 */

public class StaffInfoPresenter extends BasePresenter<StaffInfoCovenant.View, StaffInfoCovenant.Stores>
    implements StaffInfoCovenant.Presenter {

  public StaffInfoPresenter(StaffInfoCovenant.View view) {
    attachView(view);
  }

  @Override
  public void getDianzhangList() {
    // roleType "1" selects the list that feeds the Dianzhang callbacks, and the empty search
    // string is passed unchanged.
    addSubscription(appStores.getStaffList(mvpView.getSessionKey(), mvpView.getStoreId(), "1", ""),
        new ApiCallback<BaseModel<List<StaffEntity>>>(mvpView) {
          @Override
          public void onSuccess(BaseModel<List<StaffEntity>> model) {
            if(model.isSuccess() && model.getCode()==200) {
              // Example: a 200 reply whose data is an empty list has size 0, so
              // onDianzhangListFailure receives code 1000 and a no-data message instead of the
              // success callback.
              if(model.getData() != null && model.getData().size()>0) {
                mvpView.onDianzhangListSuccess(model);
              }else {
                mvpView.onDianzhangListFailure(new BaseModel<>(false, 1000, "暂无数据"));
              }
            }else {
              mvpView.onDianzhangListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            mvpView.onDianzhangListFailure(new BaseModel<>(false, code, msg));
          }

          @Override
          public void onFinish() {

          }
        });
  }

  @Override
  public void getYuanGongList() {
    // Follows the same flow as getDianzhangList, but with roleType "2" and the YuanGong callbacks.
    addSubscription(appStores.getStaffList(mvpView.getSessionKey(), mvpView.getStoreId(), "2", ""),
        new ApiCallback<BaseModel<List<StaffEntity>>>(mvpView) {
          @Override
          public void onSuccess(BaseModel<List<StaffEntity>> model) {
            if(model.isSuccess() && model.getCode()==200) {
              if(model.getData()!=null && model.getData().size()>0) {
                mvpView.onYuanGongListSuccess(model);
              }else {
                mvpView.onYuanGongListFailure(new BaseModel<>(false, 1000, "暂无数据"));
              }
            }else {
              mvpView.onYuanGongListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            mvpView.onYuanGongListFailure(new BaseModel<>(false, code, msg));
          }

          @Override
          public void onFinish() {

          }
        });
  }
}
