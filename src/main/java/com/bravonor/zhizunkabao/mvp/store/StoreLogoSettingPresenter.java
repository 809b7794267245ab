/*
 * Saves a store's logo or display image in three chained steps. update compresses the picked file
 * with Luban on an io thread, and upImage uploads the compressed file as a multipart part. save
 * then posts the returned server path, with the store id, to the update endpoint. Each step starts
 * the next only on success, so a failure at any point ends the chain with an onUpdateFailure call,
 * and the view's getType() decides which image field is written.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;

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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 门店logo和形象图的修改
 */

public class StoreLogoSettingPresenter extends BasePresenter<StoreLogoSettingCovenant.View,StoreLogoSettingCovenant.Stores> implements StoreLogoSettingCovenant.Presenter{

    /**
     * Attaches the view before any request, since every step reads mvpView for its context, store
     * id, session key and type.
     */
    public StoreLogoSettingPresenter(StoreLogoSettingCovenant.View mvpView) {
        attachView(mvpView);
    }
    @Override
    public void update(String filePath) {
        // The loading text is shown once for the whole three-step chain rather than once per
        // request.
        mvpView.showLoading("保存中");
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<File> e) throws Exception {
                try {
                    // Luban compression is blocking file work, which is why the source is
                    // subscribed on Schedulers.io(); a thrown exception is passed to onError
                    // instead of escaping subscribe.
                    File file = Luban.with(mvpView.getMContext()).get(filePath);
                    // The compressed file is emitted once and handed to upImage after the switch
                    // to the main thread.
                    e.onNext(file);
                } catch (Exception e1) {
                    e.onError(e1);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(this.<File>bindUntilEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull File file) {
                        upImage(file);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any compression error is reported with the fixed code 701, not with the
                        // exception's details.
                        mvpView.onUpdateFailure(new BaseModel<Object>(false,701,"保存失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void upImage(File file){
        mvpView.showCompressFile(file);
        // The part is sent under form field "file" and labeled image/png, whatever the compressed
        // file's actual type.
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(),photo);
        addSubscription(appStores.upImage(part), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // Success needs code 200 and a non-null path; for example, a 200 reply with null
                // data still fails, and the failure model carries code 200.
                if (model.getCode()==200&&model.getData()!=null){
                    save(model.getData());
                }
                else {
                    mvpView.onUpdateFailure(new BaseModel<Object>(false,model.getCode(),"保存失败"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onUpdateFailure(new BaseModel<Object>(false,701,"保存失败"));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds a two-key JSON body. With getType()==0 it is {storeId, logoImg: path} and is sent as
     * updateLogoImg; any other type gives {storeId, visualImg: path} and is sent as
     * updateVisualImg.
     */
    private void save(String path){
        Map<String,String> configs = new HashMap<>();
        configs.put("storeId",mvpView.getStoreId());
        configs.put(mvpView.getType()==0?"logoImg":"visualImg",path);
        JSONObject jsonObject = new JSONObject(configs);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObject.toString()));
        addSubscription(appStores.update(mvpView.getSessionKey(), mvpView.getType()==0?"updateLogoImg":"updateVisualImg", body), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode()==200){
                    // The server's message is replaced with the fixed success text before the view
                    // sees the model.
                    model.setMessage("保存成功");
                    mvpView.onUpdateSuccess(model);
                }
                else {
                    mvpView.onUpdateFailure(new BaseModel<Object>(false,model.getCode(),"保存失败"));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures are reported as 701 here too, so by code alone the view
                // cannot tell a network error from a compression error.
                mvpView.onUpdateFailure(new BaseModel<Object>(false,701,"保存失败"));
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
