/*
 * Runs the share-and-earn screen's requests: a paged list sent as a JSON POST body built from the
 * view's location and goods type, an income summary, and a paged fans list. Each reply is checked
 * for isSuccess and code 200, then passed to a view callback; every failure, whichever request it
 * came from, is delivered through onGetListFailure as a BaseModel with success false.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.FansEntity;
import com.bravonor.zhizunkabao.model.HomeChildRequestParams;
import com.bravonor.zhizunkabao.model.InComeEntity;
import com.bravonor.zhizunkabao.model.PageParamsEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description:分享Presenter
 */

public class ShareMoneyPresenter extends BasePresenter<ShareMoneyContant.View, ShareMoneyContant.Stores>
        implements ShareMoneyContant.Presenter {

    public ShareMoneyPresenter(ShareMoneyContant.View view) {
        attachView(view);
    }

    @Override
    public void getList(int pageIndex) {
        // The page object carries the caller's index and a fixed limit of 5; for pageIndex 2 it
        // holds index 2 and limit 5.
        PageParamsEntity pageParamsEntity = new PageParamsEntity();
        pageParamsEntity.setIndex(pageIndex);
        pageParamsEntity.setLimit(5);
        // All filter values are read from the view at call time, so the request reflects whatever
        // area, city, coordinates and goods type the view returns at that moment.
        HomeChildRequestParams params = new HomeChildRequestParams();
        params.setPage(pageParamsEntity);
        params.setArea(mvpView.getArea());
        params.setCity(mvpView.getCity());
        params.setLat(mvpView.getLat());
        params.setLon(mvpView.getLng());
        params.setGoodsType(mvpView.getType());

        Gson gson = new Gson();//Javabean转换为Json字符串
        // The TypeToken fixes the serialized type to HomeChildRequestParams; Gson turns the object
        // into the JSON text sent as the body.
        String json = gson.toJson(params, new TypeToken<HomeChildRequestParams>() {
        }.getType());
        // The body's media type matches the content type declared on the Stores method.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        addSubscription(appStores.getList(mvpView.getSessionKey(), requestBody),
                new ApiCallback<BaseModel<List<RushBuyEntity>>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<List<RushBuyEntity>> model) {
                        if (model.isSuccess() && model.getCode() == 200) {
                            // A null or empty list becomes failure code 1000 instead of the
                            // server's code.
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
                }
        );
    }

    @Override
    public void getStatistics() {
        addSubscription(appStores.getGeneralInfor(mvpView.getSessionKey()),
                new ApiCallback<BaseModel<InComeEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<InComeEntity> model) {
                        if (model.isSuccess() && model.getCode() == 200) {
                            // The income data is unwrapped before reaching the view, which gets
                            // the entity and not the BaseModel; missing data is reported on the
                            // list failure callback with code 1000.
                            if (model.getData() != null ) {
                                mvpView.OnGetInComeSuccess(model.getData());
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
                }
        );
    }

    @Override
    public void getFenSi(String pageNum, String pagesize) {
        // Paging values arrive as strings and are passed through unchanged.
        addSubscription(appStores.getFans(mvpView.getSessionKey(), pageNum, pagesize),
                new ApiCallback<BaseModel<List<FansEntity>>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<List<FansEntity>> model) {
                        // Any successful 200 reply goes to the view as is, so a null or empty fans
                        // list counts as success here, unlike the rush-buy list.
                        if (model.isSuccess() && model.getCode() == 200) {
                            mvpView.onGetFensiSuccess(model);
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
                }
        );
    }
}
