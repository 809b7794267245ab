/*
 * Implements the order-reminder presenter: each method sends one Stores request tagged with the
 * view's session key and maps the reply onto View callbacks. A reply succeeds only when isSuccess
 * is true and code equals 200. Any other reply, and any error reported through onFailure, is
 * rewrapped as a false BaseModel carrying its code and message and sent to onOrderFailture.
 */
package com.bravonor.zhizunkabao.mvp.staff;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

/**
 该类描述订单提醒主导器
 */

public class OrderDataPresenter extends BasePresenter<OrderDataConvenant.View, OrderDataConvenant.Stores>
    implements OrderDataConvenant.Presenter {

  public OrderDataPresenter(OrderDataConvenant.View view) {
    attachView(view);
  }

  @Override
  public void getOrderNum(String id, String date) {
    addSubscription(appStores.getOrderNum(mvpView.getSessionKey(), id, date),
        new ApiCallback<BaseModel<String>>(mvpView) {
          @Override
          public void onSuccess(BaseModel<String> model) {
            // Data must also be non-null, so a 200 reply with null data goes to onOrderFailture
            // still carrying code 200.
            if(model.isSuccess() && model.getCode()==200 && model.getData() != null) {
              mvpView.onOrderSuccess(model);
            }else {
              mvpView.onOrderFailture(new BaseModel<>(false, model.getCode(), model.getMessage()));
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            mvpView.onOrderFailture(new BaseModel<>(false, code, msg));
          }

          @Override
          public void onFinish() {

          }
        });

  }

  @Override
  public void updateOrderData(String id, String date) {
    addSubscription(appStores.updateOrderData(mvpView.getSessionKey(), id, date),
        new ApiCallback<BaseModel<String>>(mvpView) {
          @Override
          public void onSuccess(BaseModel<String> model) {
            // Unlike getOrderNum, data is not checked here, so a 200 reply with null data still
            // reaches onUpdateSuccess.
            if(model.isSuccess() && model.getCode()==200) {
              mvpView.onUpdateSuccess(model);
            }else {
              mvpView.onOrderFailture(new BaseModel<>(false, model.getCode(), model.getMessage()));
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            mvpView.onOrderFailture(new BaseModel<>(false, code, msg));
          }

          @Override
          public void onFinish() {

          }
        });
  }
}
