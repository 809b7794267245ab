/*
 * Fetches one page of the rush-buy list. getList copies the view's area, city, coordinates and
 * goods type into a request object, serializes it to JSON with Gson and posts it through appStores
 * with the session key. A populated list goes to onGetListSuccess, and every other outcome goes to
 * onGetListFailure.
 */
package com.bravonor.zhizunkabao.mvp.main;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.HomeChildRequestParams;
import com.bravonor.zhizunkabao.model.PageParamsEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeChildPresenter extends BasePresenter<HomeChildCovenant.View, HomeChildCovenant.Stores> implements HomeChildCovenant.Presenter {

    public HomeChildPresenter(HomeChildCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getList(int page, String name) {
        // The page number is passed through unchanged as the index, and the page size is fixed at
        // 20, so getList(3, null) asks for index 3 with limit 20.
        PageParamsEntity pageParamsEntity = new PageParamsEntity();
        pageParamsEntity.setIndex(page);
        pageParamsEntity.setLimit(20);
        HomeChildRequestParams requestParams = new HomeChildRequestParams();
        requestParams.setPage(pageParamsEntity);
        requestParams.setArea(mvpView.getArea());
        requestParams.setCity(mvpView.getCity());
        requestParams.setLat(mvpView.getLat());
        requestParams.setLon(mvpView.getLng());
        requestParams.setGoodsType(mvpView.getType());
        // The name filter is set only when the name is non-empty, so a null or "" name leaves that
        // field unset on the request object.
        if (!TextUtils.isEmpty(name)) {
            requestParams.setName(name);
        }

        Gson gson = new Gson();
        String s = gson.toJson(requestParams, new TypeToken<HomeChildRequestParams>(){}.getType());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        addSubscription(appStores.getList(mvpView.getSessionKey(), requestBody), new ApiCallback<BaseModel<List<RushBuyEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushBuyEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200) {
                    // A null or empty list is reported as a failure with the local code 1000
                    // rather than as an empty success.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetListSuccess(model);
                    } else {
                        mvpView.onGetListFailure(new BaseModel(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetListFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mvpView.onGetListFailure(new BaseModel(false, errorCode, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
