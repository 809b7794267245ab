/*
 * Declares the contract for publishing a store's alliance offer. The View gets one success or one
 * failure callback, the Presenter exposes saveAlignment, and Stores posts a raw JSON body with the
 * sessionKey header to store-saveAlignment.
 */
package com.bravonor.zhizunkabao.mvp.alliance;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AllianceSettingCovenant {
    interface View extends BaseView {

        void onSaveAlignmentSuccess(BaseModel<Object> baseModel);

        void onSaveAlignmentFailure(BaseModel<Object> baseModel);
    }

    interface Presenter {
        void saveAlignment(String storeId);
    }


    interface Stores {

        @Headers("Content-type:application/json; charset=utf-8")
        @POST("store-saveAlignment")
        Observable<BaseModel<Object>> saveAlignment(
                @Header("sessionKey") String sessionKey,
                @Body RequestBody param
        );

    }
}
