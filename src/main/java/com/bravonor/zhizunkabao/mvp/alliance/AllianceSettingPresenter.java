/*
 * Publishes the store's alliance offer. It builds a JSON body from a map holding alignstatus "1",
 * the store id and a fixed clause text, posts it through Stores.saveAlignment, and reports the
 * result through the View's save callbacks. A loading indicator is shown before the request and
 * hidden on both outcomes.
 */
package com.bravonor.zhizunkabao.mvp.alliance;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AllianceSettingPresenter extends BasePresenter<AllianceSettingCovenant.View, AllianceSettingCovenant.Stores>
        implements AllianceSettingCovenant.Presenter {

    public AllianceSettingPresenter(AllianceSettingCovenant.View view) {
        attachView(view);
    }

    @Override
    public void saveAlignment(String storeId) {
        mvpView.showLoading("发布中");

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("alignstatus", "1");
        paramsMap.put("storeId", storeId);
        paramsMap.put("alimentClause", "寻求附近商家结盟，打通会员关系,即会员共享，广告互通");
        // The map becomes a JSONObject, so toString yields one JSON object with the three string
        // fields, sent as the UTF-8 JSON request body.
        JSONObject jsonObject = new JSONObject(paramsMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


        addSubscription(appStores.saveAlignment(mvpView.getSessionKey(),
                body), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                mvpView.hide();
                // Only the code is checked here, not isSuccess; on 200 the server's message is
                // replaced with a fixed success text.
                if (model.getCode() == 200) {
                    model.setMessage("发布成功");
                    mvpView.onSaveAlignmentSuccess(model);
                } else {
                    mvpView.onSaveAlignmentFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mvpView.hide();
                // The code from ApiCallback is dropped and replaced with 701; only the message is
                // kept.
                mvpView.onSaveAlignmentFailure(new BaseModel<>(false, 701, message));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
