/*
 * Contracts for listing and deleting saved addresses. The View has separate success and failure
 * callbacks for each operation, the Presenter exposes the two actions, and Stores declares the two
 * Retrofit GET endpoints, both authenticated by the sessionKey header.
 */
package com.bravonor.zhizunkabao.mvp.address;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.AddressEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AddressListCovenant {
    interface View extends BaseView {

        void onGetAddressListSuccess(BaseModel<List<AddressEntity>> listBaseModel);

        void onGetAddressListFailure(BaseModel<Object> objectBaseModel);

        /**
         * The Integer payload is the list position supplied to deleteAddress, echoed back by the
         * presenter rather than taken from the server.
         */
        void onDeleteSuccess(BaseModel<Integer> integerBaseModel);

        void onDeleteFailure(BaseModel<Object> objectBaseModel);
    }

    interface Presenter{
        void getAddressList();

        void deleteAddress(int position, String id);
    }

    interface Stores {

        @GET("address-findList")
        Observable<BaseModel<List<AddressEntity>>> getAddressList(@Header("sessionKey") String sessionKey);

        /**
         * Deletion is a GET with the address id as a query parameter. The reply's data is typed as
         * String and is not passed on to the View.
         */
        @GET("address-delete")
        Observable<BaseModel<String>> deleteAddress(@Header("sessionKey") String sessionKey, @Query("id") String id);
    }
}
