/*
 * Requests the app version string for a caller-supplied key and hands the result to the view,
 * hiding the view's loading indicator in both outcomes.
 */
package com.bravonor.zhizunkabao.mvp.mine;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

public class AboutMePresenter extends BasePresenter<AboutMeCovenant.View, AboutMeCovenant.Stores>
    implements AboutMeCovenant.Presenter{
    public AboutMePresenter(AboutMeCovenant.View view) {
        attachView(view);
    }

    @Override
    public void getAppVersion(String key) {
        addSubscription(appStores.getAppVersions(mvpView.getSessionKey(),key), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // getAppVersion itself never calls showLoading, so this hides an indicator only if
                // the caller showed one.
                mvpView.hide();
                // Only a set success flag with code 200 passes the server model through unchanged;
                // anything else becomes a failure carrying the server's code and message.
                if (model.isSuccess()&&model.getCode()==200){
                    BaseModel<String> baseModel = new BaseModel<>();
                    mvpView.onGetAppVersionSuccess(model);

                }else {
                    mvpView.onGetAppVersionFailure(new BaseModel<>(false,model.getCode(),model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onGetAppVersionFailure(new BaseModel<>(false,code,msg));
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
