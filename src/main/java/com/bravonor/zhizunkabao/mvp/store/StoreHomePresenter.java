/*
 * Runs the store home screen's requests and maps each reply onto the matching pair of view
 * callbacks. Each method follows one pattern: a reply counts as success only when the success flag
 * is set and the code is 200. A success with missing data is reported as code 1000 with a local
 * message, and any other failure passes on the server's or the transport's own code and message.
 * Only the details, card-by-need and system-card requests call hide on the view, and they do so in
 * both the success and failure callbacks. None of the methods depends on another's result.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.HoldCardEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.PageParamsEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.StoreRecommendEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StoreHomePresenter extends BasePresenter<StoreHomeCovenant.View, StoreHomeCovenant.Stores>
        implements StoreHomeCovenant.Presenter {

    /**
     * Attaches the view at construction, so the session key and store id can be read in every
     * method.
     */
    public StoreHomePresenter(StoreHomeCovenant.View mvpView) {
        super();
        this.attachView(mvpView);
    }

    @Override
    public void getStoreDetails() {
        addSubscription(appStores.getStoreDetails(mvpView.getSessionKey(), mvpView.getStoreId()), new ApiCallback<BaseModel<NearStoreInfoEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<NearStoreInfoEntity> model) {
                // hide is called before the reply is checked, so the loading state is cleared
                // whichever callback follows.
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200){
                    if (model.getData() != null) {
                        mvpView.onGetStoreDetailsSuccess(model);
                    } else {
                        // A successful reply with no store data becomes failure code 1000.
                        mvpView.onGetStoreDetailsFailure(new BaseModel<>(false, 1000, "暂无店铺信息"));
                    }
                } else {
                    mvpView.onGetStoreDetailsFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onGetStoreDetailsFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getHoldCardStatus(String vipcardId) {
        addSubscription(appStores.getHoldCardStatus(mvpView.getSessionKey(), vipcardId), new ApiCallback<BaseModel<HoldCardEntity>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<HoldCardEntity> model) {
                // Unlike the other methods, a null data field still goes to the success callback,
                // so the view has to handle a missing HoldCardEntity.
                if (model.isSuccess() && model.getCode() == 200){
                    mvpView.onGetHoldCardStatusSuccess(model);
                } else {
                    mvpView.onGetHoldCardStatusFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetHoldCardStatusFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {}
        });
    }

    @Override
    public void getCardByNeed(String vipcardId) {
        addSubscription(appStores.getCardByNeed(mvpView.getSessionKey(), vipcardId), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200){
                    if (model.getData() != null) {
                        mvpView.onGetCardByNeedSuccess(model);
                    } else {
                        mvpView.onGetCardByNeedFailure(new BaseModel<>(false, 1000, "操作失败"));
                    }
                } else {
                    mvpView.onGetCardByNeedFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onGetCardByNeedFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {}
        });
    }

    @Override
    public void getSysCard(String vipcardId) {
        // isAlign is always sent as the string "0".
        addSubscription(appStores.getSysCard(mvpView.getSessionKey(), "0", vipcardId), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200){
                    mvpView.onGetSysCardSuccess(model);
                } else {
                    mvpView.onGetSysCardFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onGetSysCardFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {}
        });
    }

    @Override
    public void getRecommendList() {
        addSubscription(appStores.getRecommendList(mvpView.getSessionKey(), mvpView.getStoreId()), new ApiCallback<BaseModel<List<StoreRecommendEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<StoreRecommendEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200){
                    // An empty list is treated like a null one: both give failure 1000, so the
                    // success callback always receives at least one store.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetRecommendListSuccess(model);
                    } else {
                        mvpView.onGetRecommendListFailure(new BaseModel<>(false, 1000, "暂无推荐数据"));
                    }
                } else {
                    mvpView.onGetRecommendListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetRecommendListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {}
        });
    }

    @Override
    public void getRecommendGoods(int index) {
        // 页码构造
        PageParamsEntity page = new PageParamsEntity();
        // Pages are fixed at 10 items, and the caller only picks the index.
        page.setIndex(index);
        page.setLimit(10);

        // 参数构造
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Coordinates come from the APP_INFO preferences as strings; when no value is stored, the
        // fixed fallback strings are sent instead.
        params.put("lat", SPUtils.getInstance("APP_INFO").getString("PUBLIC_LAT", "26.612088"));
        params.put("lon", SPUtils.getInstance("APP_INFO").getString("PUBLIC_LNG", "106.648514"));
        params.put("storeId", mvpView.getStoreId());

        // 序列化
        String json = JSON.toJSONString(params);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(appStores.getRecommendGoods(mvpView.getSessionKey(), requestBody), new ApiCallback<BaseModel<List<RushBuyEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushBuyEntity>> model) {
                if (model.isSuccess() && model.getCode() == 200){
                    // As with recommended stores, an empty goods list is reported as failure 1000
                    // rather than as success.
                    if (model.getData() != null && model.getData().size() >0) {
                        mvpView.onGetRecommendGoodsSuccess(model);
                    } else {
                        mvpView.onGetRecommendGoodsFailure(new BaseModel<>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetRecommendGoodsFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetRecommendGoodsFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {}
        });
    }


}
