/*
 * Declares the branch-list contract: a Retrofit GET endpoint that sends the session key as a
 * header, a presenter trigger with no arguments, and view callbacks for the success and failure
 * outcomes.
 */
package com.bravonor.zhizunkabao.mvp.branch;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface BranchInfoCovenant {
    public interface Stores {
        @GET("zbUser-findSubbranch")
        Observable<BaseModel<List<StoreInfoEntity>>> getBranchList(@Header("sessionKey") String sessionKey);
    }

    public interface Presenter {
        /**
         * 获取分店列表
         */
        void getBranchList();
    }

    public interface View extends BaseView {
        void onGetBranchListSuccess(BaseModel<List<StoreInfoEntity>> entity);

        void onGetBranchListFailure(BaseModel<Object> entity);
    }
}
