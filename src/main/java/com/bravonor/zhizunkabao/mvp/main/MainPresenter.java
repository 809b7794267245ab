/*
 * Validates scanned QR text and drives the main screen's network calls, which mostly share one
 * pattern: build a request on appStores with the session key from the view, hand it with an
 * ApiCallback to addSubscription, and turn the reply into one success or failure callback on
 * mvpView. A reply counts as success only with code 200 (plus isSuccess outside the scan flow) and
 * usable data; otherwise a new BaseModel with success false goes to the failure callback. The scan
 * flow can reject input locally, so the view may get a failure without any network call. Version
 * checking differs: it stays silent on bad replies and toasts on errors.
 */
package com.bravonor.zhizunkabao.mvp.main;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.MessageTypeEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.ScanResultEntity;
import com.bravonor.zhizunkabao.utils.AppUtil;
import com.bravonor.zhizunkabao.utils.ToastTools;

import java.util.List;
import java.util.Map;

/**
 * Description:主界面Presenter
 */

public class MainPresenter extends BasePresenter<MainCovenant.View, MainCovenant.Stores>
        implements MainCovenant.Presenter {
    /**
     * The view is handed to attachView here; every request method below reads the session key
     * from, and reports back through, mvpView.
     */
    public MainPresenter(MainCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getScanResult(final String msg) {
        // Local checks run in order and stop at the first failure: blank text gives code -701,
        // while a non-URL, a URL without either accepted fragment, or missing parameters give
        // -702, all before any request is made.
        if (StringUtils.isTrimEmpty(msg)) {
            mvpView.onGetScanResultFailure(new BaseModel(false, -701, "无扫描结果"));
            return;
        }
        if (!RegexUtils.isURL(msg)) {
            mvpView.onGetScanResultFailure(new BaseModel(false, -702, "此二维码非VIP购平台二维码"));
            return;
        }
        // This is a plain substring test, so a URL passes if either fragment appears anywhere in
        // it, not only in the host part.
        if (!msg.contains("scan-portal.example") && !msg.contains("scan-portal-alt.example")) {
            mvpView.onGetScanResultFailure(new BaseModel(false, -702, "此二维码非VIP购平台二维码"));
            return;
        }
        // The b and v parameters are kept in this final map so the callback below can fall back on
        // them; a null or empty map is rejected in the else branch at the end.
        final Map<String, String> params = AppUtil.getUrlParamsMap(msg);
        if (params != null && params.size() > 0) {
            // Only both b and v blank is rejected; for example a URL carrying b=123 and no v still
            // goes to the server, with params.get("v") passed as null.
            if (StringUtils.isTrimEmpty(params.get("b")) && StringUtils.isTrimEmpty(params.get("v"))) {
                mvpView.onGetScanResultFailure(new BaseModel(false, -702, "二维码数据错误"));
            } else {
                // The fourth argument fixes the response format string to "json".
                addSubscription(appStores.getScanResult(mvpView.getSessionKey(), params.get("b"),
                        params.get("v"), "json"), new ApiCallback<BaseModel<ScanResultEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<ScanResultEntity> model) {
                        LogUtils.e("onSuccess", model.getData());
                        // Unlike the other handlers here, only the code is checked, not isSuccess.
                        if (model.getCode() == 200) {
                            if (model.getData() != null) {
                                // The server message is replaced by a fixed success text before
                                // the model reaches the view.
                                model.setMessage("扫码成功");
                                // If the reply leaves b or v blank, the value from the scanned URL
                                // is written back; for a scan with b=123 and a reply with an empty
                                // b, getB() becomes 123.
                                if (StringUtils.isTrimEmpty(model.getData().getB())) {
                                    model.getData().setB(params.get("b"));
                                }
                                if (StringUtils.isTrimEmpty(model.getData().getV())) {
                                    model.getData().setV(params.get("v"));
                                }
                                mvpView.onGetScanResultSuccess(model);
                            } else {
                                mvpView.onGetScanResultFailure(new BaseModel(false, model.getCode(), "扫码失败"));
                            }
                        } else {
                            mvpView.onGetScanResultFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Transport errors keep their code and message and reach the same failure
                        // callback as local rejections.
                        mvpView.onGetScanResultFailure(new BaseModel(false, errorCode, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

        } else
            mvpView.onGetScanResultFailure(new BaseModel(false, -702, "二维码数据错误"));

    }

    @Override
    public void getStoreByVipCard(String vipcardId) {

        // The loading indicator is shown before the request, so both callbacks below must call
        // hide; onFinish is empty and does not close it.
        mvpView.showLoading("加载中");
        addSubscription(appStores.getStoreByVipCard(mvpView.getSessionKey(), vipcardId)
                , new ApiCallback<BaseModel<NearStoreInfoEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<NearStoreInfoEntity> model) {
                        mvpView.hide();
                        // Success needs isSuccess, code 200 and non-null data; a 200 reply without
                        // data is reported as failure with the server's code.
                        if (model.isSuccess() && model.getCode() == 200) {
                            if (model.getData() != null) {
                                mvpView.onGetStoreByVipCardSuccess(model);
                            } else
                                mvpView.onGetStoreByVipCardFailure(new BaseModel(false, model.getCode(), "获取失败"));
                        } else {
                            mvpView.onGetStoreByVipCardFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mvpView.hide();
                        mvpView.onGetStoreByVipCardFailure(new BaseModel(false, errorCode, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getGoodsType() {
        addSubscription(appStores.getGoodsType(mvpView.getSessionKey()),
                new ApiCallback<BaseModel<List<GoodsTypeEntity>>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<List<GoodsTypeEntity>> model) {
                        if (model.isSuccess() && model.getCode() == 200) {
                            // An empty list is treated like missing data: failure with the reply's
                            // code and a fixed message.
                            if (model.getData() != null && model.getData().size() > 0) {
                                mvpView.onGetGoodsTypeSuccess(model);
                            } else {
                                mvpView.onGetGoodsTypeFailure(new BaseModel(false, model.getCode(), "获取失败"));
                            }
                        } else {
                            mvpView.onGetGoodsTypeFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mvpView.onGetGoodsTypeFailure(new BaseModel(false, errorCode, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    @Override
    public void updateSession() {
        addSubscription(appStores.updateSession(mvpView.getSessionKey())
                , new ApiCallback<BaseModel<String>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        if (model.isSuccess() && model.getCode() == 200) {
                            // The returned string must be non-blank; a whitespace-only value
                            // counts as failure.
                            if (!StringUtils.isTrimEmpty(model.getData())) {
                                mvpView.onUpdateSessionSuccess(model);
                            } else {
                                mvpView.onUpdateSessionFailure(new BaseModel(false, model.getCode(), "获取失败"));
                            }
                        } else {
                            mvpView.onUpdateSessionFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mvpView.onUpdateSessionFailure(new BaseModel(false, errorCode, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    @Override
    public void getMessageDetails(String messageId) {
        addSubscription(appStores.getMessageDetails(mvpView.getSessionKey(), messageId),
                new ApiCallback<BaseModel<MessageTypeEntity>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<MessageTypeEntity> model) {
                        // A reply without data is reported with the fixed code 1000 rather than
                        // the server's code.
                        if (model != null && model.isSuccess() && model.getCode() == 200) {
                            if (model.getData() != null) {
                                mvpView.onGetMessageDetailsSuccess(model);
                            } else {
                                mvpView.onGetMessageDetailsFailure(new BaseModel(false, 1000, "获取信息失败"));
                            }
                        } else {
                            mvpView.onGetMessageDetailsFailure(new BaseModel(false, model.getCode(), model.getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mvpView.onGetMessageDetailsFailure(new BaseModel(false, errorCode, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    @Override
    public void getVersionInfo(String currentVersion) {
        // No session key is sent; the request carries only the current version.
        addSubscription(appStores.getUpgradeInfo(currentVersion)
                , new ApiCallback<BaseModel<String>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // A reply that is null, not successful or without data is dropped
                        // silently, so the view hears of version data only through
                        // onGetVersionInfo.
                        if (model != null) {
                            if (model.isSuccess() && model.getCode() == 200) {
                                if (model.getData() != null) {
                                    mvpView.onGetVersionInfo(model);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Errors go to a short toast instead of a view callback, so the view gets
                        // no failure notice for this request.
                        ToastTools.showShort("版本信息获取失败: " + msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                }
        );
    }
}
