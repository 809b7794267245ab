/*
 * Validates a store application form, uploads its licence image if there is one, then posts the
 * store data as JSON, reporting each outcome to the attached view. A request from saveStore passes
 * through up to three steps: validation, then compression and upload of a newly picked licence
 * image, then the JSON save. Compression runs on the io scheduler, and its result comes back on
 * the main thread before upImage is called. upImage stores the returned path on the same
 * StoreInfoEntity that save then reads, so the upload has to finish before save builds its
 * request. getStoreType is a separate one-shot fetch of the store categories.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.blankj.utilcode.util.StringUtils;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.StoreTypeEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import top.zibin.luban.Luban;

public class StoreApplyPresenter extends BasePresenter<StoreApplyCovenant.View, StoreApplyCovenant.Stores>
        implements StoreApplyCovenant.Presenter {

    /**
     * attachView runs at construction, so mvpView is set before any request method below reads it.
     */
    public StoreApplyPresenter (StoreApplyCovenant.View mvpView) {
        super();
        this.attachView(mvpView);
    }

    @Override
    public void getStoreType() {

        // Needs a session key from the view; the callback turns the server reply into exactly one
        // of the two store-type callbacks.
        addSubscription(appStores.getStoreType(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<StoreTypeEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<StoreTypeEntity>> model) {
                // Success needs both the success flag and code 200; a reply with code 200 but the
                // flag false still goes to the failure branch and carries the server's own code
                // and message.
                if (model.isSuccess() && model.getCode() == 200){
                    if (model.getData() != null) {
                        mvpView.onGetStoreTypeSuccess(model);
                    } else {
                        // A successful reply with no data is reported as failure code 1000 with a
                        // local message, so the view never receives a null list through the
                        // success callback.
                        mvpView.onGetStoreTypeFailure(new BaseModel<>(false, 1000, "暂无店铺类型"));
                    }
                } else {
                    mvpView.onGetStoreTypeFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetStoreTypeFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() { }
        });
    }

    @Override
    public void saveStore(final StoreInfoEntity storeInfo,boolean isAdd) {

        // Checks run in a fixed order and stop at the first failure, each with code 703. For
        // example, a filled name with a blank type reports only the category message, even if the
        // phone is blank too.
        if (StringUtils.isTrimEmpty(storeInfo.getStorename())){
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "请输入店铺名称"));
            return;
        }

        if (StringUtils.isTrimEmpty(storeInfo.getStoreType())){
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "请选择商品分类"));
            return;
        }

        if (StringUtils.isTrimEmpty(storeInfo.getContactphone())){
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "请输入商家电话"));
            return;
        }

        if (StringUtils.isTrimEmpty(storeInfo.getTempAddress1())){
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "请输入选择商家地址"));
            return;
        }

        // The licence check passes if either an already uploaded image path or a newly picked
        // local file is present; it fails only when both are blank.
        if ((StringUtils.isTrimEmpty(storeInfo.getVisualImg()))&&(StringUtils.isTrimEmpty(storeInfo.getTempBisinessLicense()))){
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "请上传营业执照"));
            return;
        }

        // The loading indicator is shown only after every check has passed, so a validation
        // failure never shows it.
        mvpView.showLoading("提交中");

        //压缩文件
        if (!StringUtils.isTrimEmpty(storeInfo.getTempBisinessLicense())){
            // Runs only when a new local licence file was picked; that file is compressed before
            // it is uploaded.
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<File> emitter) throws Exception {
                    try {
                        // The compression call runs synchronously inside subscribe, and any
                        // exception it throws is routed to onError rather than escaping the
                        // stream.
                        emitter.onNext(Luban.with(mvpView.getMContext())
                                .get(storeInfo.getTempBisinessLicense()));
                    } catch (Exception e){
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
              .compose(this.<File>bindUntilEvent())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<File>() {

                @Override
                public void onNext(@NonNull File file) {
                    // The compressed file goes straight into the upload, which calls save when it
                    // succeeds.
                    upImage(storeInfo, file);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // A compression failure is reported as code 701, and nothing is uploaded or
                    // saved.
                    mvpView.onSaveFailure(new BaseModel<>(false, 701, "文件上传失败"));
                }

                @Override
                public void onComplete() { }

                @Override
                public void onSubscribe(@NonNull Disposable d) { }
            });
        } else {
            // With no new licence path, an empty fileAuth file (length 0, which File also returns
            // when the file does not exist) skips the upload and saves using the existing image
            // path.
            if (storeInfo.getFileAuth().length() == 0){
                save(storeInfo);
                return;
            }
            // Otherwise the fileAuth file is uploaded as it is, without compression.
            upImage(storeInfo, storeInfo.getFileAuth());
        }
    }

    @Override
    public void upImage(final StoreInfoEntity storeInfo,  File file) {
        // The part is always labelled image/png and sent under the form field name file, whatever
        // the file's real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addSubscription(appStores.upImage(body), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                if (model.getCode() == 200 &&
                    model.getData() != null){

                    // If the view has already finished, the reply is dropped, so neither the
                    // entity nor the view is touched and save is not called.
                    if (mvpView.isFinish()) return;

                    // The server's returned path replaces visualImg; save then sends it as
                    // licenseImgTempPath.
                    storeInfo.setVisualImg(model.getData());

                    String imageURL = model.getData();
                    save(storeInfo);
                } else {
                    if (mvpView.isFinish()) return;

                    mvpView.onSaveFailure(new BaseModel<>(false, model.getCode(), "提交失败 upImage1"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView.isFinish()) return;

                mvpView.onSaveFailure(new BaseModel<>(
                        false, 701, "提交失败 upImage2"));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds the JSON body from the entity's current fields, so any changes made by upImage are
     * already included.
     */
    private void save(StoreInfoEntity storeInfo) {

        Map<String, Object> params = new HashMap<>();

        params.put("storeId",storeInfo.getStoreId());
        params.put("name", storeInfo.getStorename());
        params.put("type", storeInfo.getStoreType());
        params.put("phone", storeInfo.getContactphone());
        // The address sent is the first part, a single space, then the second part.
        params.put("address", storeInfo.getTempAddress1() + " " + storeInfo.getTempAddress2());
        // Latitude and longitude are turned into strings by concatenating them with an empty
        // string.
        params.put("latitude", "" + storeInfo.getLatitude());
        params.put("longitude", "" + storeInfo.getLongitude());
        params.put("isAdd",storeInfo.getIsAdd());
        params.put("licenseImgTempPath",storeInfo.getVisualImg());

        // Uses org.json to serialise the map into the request body.
        String json = new JSONObject(params).toString();

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        addSubscription(appStores.saveStore(mvpView.getSessionKey(), requestBody), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // Only code 200 counts as success here. Unlike getStoreType, the success flag is
                // not checked, and any other code is passed on with a local message.
                if (model.getCode() == 200){
                    mvpView.onSaveSuccess(model);
                } else {
                    mvpView.onSaveFailure(new BaseModel<>(false, model.getCode(), "提交失败 save1"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onSaveFailure(new BaseModel<>(
                        false, 701, "提交失败 save2"));
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
