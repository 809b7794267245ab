/*
 * Issues four store-statistics requests through appStores and turns every reply into exactly one
 * success or failure callback on the attached view. Each request is keyed by the view's session
 * key and store id, is registered with addSubscription, and is handled by an ApiCallback. A reply
 * counts as success only when isSuccess() holds, the code is 200, and a check on the data for that
 * request passes. Every other outcome, including a failure reported through onFailure, is
 * rewrapped as a new BaseModel holding false, the code and the message. mvpView is read both when
 * a request is built and when its reply arrives, so the view must stay attached for that whole
 * time.
 */
package com.bravonor.zhizunkabao.mvp.vip;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.VipInfoEntity;
import com.bravonor.zhizunkabao.model.VipStatisticsRequestParams;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VipStatisticsPresenter extends BasePresenter<VipStatisticsCovenant.View, VipStatisticsCovenant.Stores> implements VipStatisticsCovenant.Presenter {

    /**
     * Attaching here sets mvpView before any request method reads the session key and store id
     * from it.
     */
    public VipStatisticsPresenter(VipStatisticsCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getYesterdayAmount() {
        addSubscription(appStores.getYesterdayAmount(mvpView.getSessionKey(), mvpView.getStoreId()), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                if (model.isSuccess()) {
                    // Success also needs non-null data, so a 200 reply with null data goes to the
                    // failure callback with the server's own code and message.
                    if (model.getCode() == 200 && model.getData() != null) {
                        mvpView.onGetYesterdayAmountSuccess(model);
                    } else {
                        mvpView.onGetYesterdayAmountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                    }
                } else {
                    mvpView.onGetYesterdayAmountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures reported by ApiCallback itself reach the same view callback as rejected
                // replies. Only the code and message tell the two cases apart.
                mvpView.onGetYesterdayAmountFailure(new BaseModel<>(false, code, msg));
            }

            // Completion needs no work here, because every path above has already notified the
            // view.
            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getMemberCount(String holdType) {
        addSubscription(appStores.getMemberCount(mvpView.getSessionKey(), mvpView.getStoreId(), holdType), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                if (model.isSuccess()) {
                    if (model.getCode() == 200) {
                        // Data that is blank or whitespace-only counts as no data. It is reported
                        // with code 1000 and a fixed message in place of the server's.
                        if (!StringUtils.isTrimEmpty(model.getData())) {
                            // Overwriting the message with holdType carries the requested type
                            // back to the view, so replies to different holdType requests can be
                            // told apart. The server's message is discarded.
                            model.setMessage(holdType);
                            mvpView.onGetMemberCountSuccess(model);
                        } else {
                            mvpView.onGetMemberCountFailure(new BaseModel<>(false, 1000, "暂无数据"));
                        }
                    } else {
                        mvpView.onGetMemberCountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                    }
                } else {
                    mvpView.onGetMemberCountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetMemberCountFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void updateRed(int type) {
        // type 0 sends "store-updateVIPMember", and any other value sends
        // "store-updatePotentiallyMember". For example, type 1 and type 5 both send the second
        // key.
        addSubscription(appStores.updateRed(mvpView.getSessionKey(), type == 0 ? "store-updateVIPMember" : "store-updatePotentiallyMember", mvpView.getStoreId()), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.isSuccess()) {
                    if (model.getCode() == 200) {
                        // The code is replaced by the requested type only after the 200 check.
                        // onUpdateRedSuccess therefore receives the type (0 or another value), not
                        // 200, and can tell which key was updated.
                        model.setCode(type);
                        mvpView.onUpdateRedSuccess(model);
                    } else {
                        mvpView.onUpdateRedFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                    }
                } else {
                    mvpView.onUpdateRedFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onUpdateRedFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getVipList(int page) {
        // The session key goes both into this JSON body and as the separate first argument to
        // getVipList.
        VipStatisticsRequestParams requestParams = new VipStatisticsRequestParams();
        requestParams.setSessionKey(mvpView.getSessionKey());
        requestParams.setStoreId(mvpView.getStoreId());
        VipStatisticsRequestParams.Page pages = new VipStatisticsRequestParams.Page();
        pages.setIndex(page);
        // The page size is fixed at 20, and the caller chooses only the page index.
        pages.setLimit(20);
        requestParams.setPage(pages);

        // The TypeToken resolves to the plain VipStatisticsRequestParams type, so Gson serializes
        // the object's declared fields, including the nested Page.
        Type listType = new TypeToken<VipStatisticsRequestParams>() {
        }.getType();
        String body = new Gson().toJson(requestParams, listType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);

        addSubscription(appStores.getVipList(mvpView.getSessionKey(), requestBody), new ApiCallback<BaseModel<List<VipInfoEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<VipInfoEntity>> model) {
                if (model.isSuccess()) {
                    if (model.getCode() == 200) {
                        // A null or empty list is reported as failure code 1000. A page past the
                        // last record therefore reaches the view as a failure, not as an empty
                        // success.
                        if (model.getData() != null && model.getData().size() > 0) {
                            mvpView.onGetVipListSuccess(model);
                        } else {
                            mvpView.onGetVipListFailure(new BaseModel<>(false, 1000, "暂无数据"));
                        }
                    } else {
                        mvpView.onGetVipListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                    }
                } else {
                    mvpView.onGetVipListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetVipListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
