/*
 * Declares the contract for creating and editing rush-buy goods: loading goods types and discount
 * options, uploading images, and saving or updating an entity. The view gets a success and failure
 * pair for each of these five actions. Stores defines the Retrofit endpoints, each returning an
 * RxJava Observable wrapped in BaseModel.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseView;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RushbuyGoodsEditCovenant {
    interface View extends BaseView {
        void onGetGoodsTypeSuccess(BaseModel<List<GoodsTypeEntity>> model);

        void onGetGoodsTypeFailure(BaseModel<Object> model);

        void onUpImgSuccess(BaseModel<String> model);

        void onUpImgFailure(BaseModel<Object> model);

        /**
         * Discount options arrive as a list of Double values, one per selectable option.
         */
        void onGetBuyingDiscountOptionsSuccess(BaseModel<List<Double>> model);

        void onGetBuyingDiscountOptionsFailure(BaseModel<Object> model);

        void onSaveGoodsSuccess(BaseModel<String> model);

        void onSaveGoodsFailure(BaseModel<Object> model);

        void onEditGoodsSuccess(BaseModel<String> model);

        void onEditGoodsFailure(BaseModel<Object> model);
    }

    interface Presenter {
        void getGoodsType();

        /**
         * Takes an index together with the list of file paths, so the caller can say where in the
         * list the upload applies.
         */
        void uploadImages(int index, ArrayList<String> files);

        void getBuyingDiscountOptions();

        /**
         * saveGoods and updateGoods both take a whole RushBuyEntity. The implementation must turn
         * it into the RequestBody that the matching Stores call sends.
         */
        void saveGoods(RushBuyEntity entity);

        void updateGoods(RushBuyEntity entity);
    }

    /**
     * uploadImages and uploadImage post to the same path, one with a list of parts and one with a
     * single part. Both return a list of strings, while onUpImgSuccess takes BaseModel of String,
     * so the presenter has to convert between them. Neither upload sends the sessionKey header
     * that the other calls carry. Save and update post an octet-stream body.
     */
    interface Stores {
        //查询商品类别
        @GET("sysConfig-findBuyingGoodsType")
        Observable<BaseModel<List<GoodsTypeEntity>>> getGoodsType(@Header("sessionKey") String sessionKey);

        //上传图片
        @Multipart
        @POST("file-upload/uploadTempFiles")
        Observable<BaseModel<List<String>>> uploadImages(@Part List<MultipartBody.Part> files);

        //上传图片
        @Multipart
        @POST("file-upload/uploadTempFiles")
        Observable<BaseModel<List<String>>> uploadImage(@Part MultipartBody.Part file);

        //获取抢购比例配置
        @GET("sysConfig-getBuyingDiscountOptions")
        Observable<BaseModel<List<Double>>> getBuyingDiscountOptions(@Header("sessionKey") String sessionKey);

        //保存商品
        @Headers("Content-type:application/octet-stream")
        @POST("buying_goods_save")
        Observable<BaseModel<String>> saveGoods(@Header("sessionKey") String sessionKey, @Body RequestBody body);

        //编辑商品
        @Headers("Content-type:application/octet-stream")
        @POST("buying_goods_updateGoods")
        Observable<BaseModel<String>> updateGoods(@Header("sessionKey") String sessionKey, @Body RequestBody body);
    }
}
