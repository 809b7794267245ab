/*
 * Builds a paged order query from the view's store id and pay status, serializes it to JSON with
 * Gson, posts it, and routes the reply to the view. A reply with no orders is reported through the
 * failure callback, so the view sees an empty page the same way it sees an error.
 */
package com.bravonor.zhizunkabao.mvp.order;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.OrderEntity;
import com.bravonor.zhizunkabao.model.OrderParamsEntity;
import com.bravonor.zhizunkabao.model.PageParamsEntity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderPresenter extends BasePresenter<OrderCovenant.View, OrderCovenant.Stores> implements OrderCovenant.Presenter {

    public OrderPresenter(OrderCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getList(int index) {
        PageParamsEntity pageParamsEntity = new PageParamsEntity();
        pageParamsEntity.setIndex(index);
        // Page size is fixed at 10, so getList(3) asks for page index 3 with a limit of 10.
        pageParamsEntity.setLimit(10);
        OrderParamsEntity orderParamsEntity = new OrderParamsEntity();
        orderParamsEntity.setStoreId(mvpView.getStoreId());
        orderParamsEntity.setPayStatus(mvpView.getPayStatus());
        orderParamsEntity.setPage(pageParamsEntity);

        Gson gson = new Gson();
        // Serializes the whole parameter object, including the page settings set above, into one
        // JSON string.
        String gsonStr = gson.toJson(orderParamsEntity, new TypeToken<OrderParamsEntity>() {
        }.getType());

        // The body's media type matches the Content-type header declared on the Stores method.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        addSubscription(appStores.getList(mvpView.getSessionKey(),body), new ApiCallback<BaseModel<List<OrderEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<OrderEntity>> model) {
                if(model.isSuccess()&&model.getCode()==200){
                    // A null or empty list becomes a failure with code 1000 rather than an empty
                    // success.
                    if(model.getData()!=null&&model.getData().size()>0){
                        mvpView.onGetListSuccess(model);
                    }else{
                        mvpView.onGetListFailure(new BaseModel(false,1000,"暂无订单"));
                    }
                }else{
                    mvpView.onGetListFailure(new BaseModel(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetListFailure(new BaseModel(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
