/*
 * Contracts for editing an address. The View receives one success or failure callback, the
 * Presenter accepts the AddressEntity to save, and Stores declares the Retrofit form POST that the
 * presenter calls before reporting back to the View.
 */
package com.bravonor.zhizunkabao.mvp.address;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.AddressEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddressEditCovenant {
    interface View extends BaseView {

        void onEditSuccess(BaseModel<Object> objectBaseModel);

        void onEditFailure(BaseModel<Object> objectBaseModel);
    }

    interface Presenter{

        void editAddress(AddressEntity addressEntity);
    }

    interface Stores {


        /**
         * The {path} segment is filled from the path argument, so one method reaches two
         * endpoints. "save" posts to address-save and "update" posts to address-update. Fields are
         * form URL-encoded and the session key travels as a header.
         */
        @FormUrlEncoded
        @POST("address-{path}")
        Observable<BaseModel<Object>> editAddress(
                @Path("path") String path,
                @Header("sessionKey") String sessionKey,
                @Field("id") String id,
                @Field("contactName") String name,
                @Field("contactPhone") String phone,
                @Field("district") String district,
                @Field("detailAddress") String address,
                @Field("postalCode") String postName,
                @Field("isDefault") int isDefault
        );
    }
}
