/*
 * Posts a store update with images in two asynchronous stages, and separately fetches how many
 * posts the store may still make. saveDynamic checks its input, compresses the chosen images with
 * Luban on an io thread, then hands the compressed files to save on the main thread. save builds a
 * multipart form, sends it with OkHttp and feeds the parsed reply back to the main thread. Both
 * stages are tied to the view's lifecycle through bindUntilEvent, and each outcome that is
 * delivered ends in the view's onSaveSuccess or onSaveFailure.
 */
package com.bravonor.zhizunkabao.mvp.store;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bravonor.zhizunkabao.base.AppClient;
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
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class SendDynamicPresenter extends BasePresenter<SendDynamicCovenant.View, SendDynamicCovenant.Stores>
        implements SendDynamicCovenant.Presenter {

    public SendDynamicPresenter(SendDynamicCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void saveDynamic(String storeId, String content, List<String> dynamicImages) {
        // The checks run in order and return at the first failure, before loading is shown: a
        // blank store id gives 702, blank content gives 703, and a null or empty image list gives
        // 704. So a call that has blank content and no images reports 703.
        if (StringUtils.isTrimEmpty(storeId)) {
            mvpView.onSaveFailure(new BaseModel<>(false, 702, "无店铺信息"));
            return;
        }
        if (StringUtils.isTrimEmpty(content)) {
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "说点什么吧"));
            return;
        }
        if (dynamicImages == null || dynamicImages.size() <= 0) {
            mvpView.onSaveFailure(new BaseModel<>(false, 704, "请选择图片"));
            return;
        }
        mvpView.showLoading("正在保存");

        // Luban's get() compresses every path synchronously and returns the files, so subscribeOn
        // moves that work onto an io thread. Any exception is caught and sent to onError rather
        // than thrown.
        Observable.create(new ObservableOnSubscribe<List<File>>() {// 异步
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<File>> e) throws Exception {
                try {
                    e.onNext(Luban.with(mvpView.getMContext()).load(dynamicImages).get());
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent())
                .observeOn(AndroidSchedulers.mainThread())            // 执行在主线程
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull List<File> files) {
                        // Runs on the main thread after compression and starts the upload with the
                        // compressed files, not the original paths.
                        save(storeId, content, files);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any compression error becomes code 701 with an image-processing message,
                        // and nothing is uploaded.
                        mvpView.onSaveFailure(new BaseModel<>(false, 701, "图片处理失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getDynamicCount(String storeId) {
        addSubscription(appStores.getUsableDynamicCount(mvpView.getSessionKey(),
                storeId), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // Loading is hidden first, on both paths, before any result callback runs.
                mvpView.hide();
                if (model.isSuccess() && model.getCode() == 200) {
                    // A 200 reply with null data becomes the local code 1000 with a no-store-info
                    // message. Server errors keep the server's code and message.
                    if (model.getData() != null) {
                        mvpView.onGetDynamicCountSuccess(model);
                    } else {
                        mvpView.onGetDynamicCountFailure(new BaseModel<>(false, 1000, "暂无店铺信息"));
                    }
                } else {
                    mvpView.onGetDynamicCountFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int i, String msg) {
                mvpView.hide();
                mvpView.onGetDynamicCountFailure(new BaseModel<>(false, i, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Builds and sends the multipart form for one post. It is called from saveDynamic's onNext
     * once compression has finished.
     */
    private void save(String storeId, String content, List<File> files) {
        // "zzkb" is given as the multipart boundary. Each image is added as a part named fileName,
        // with the file's own name and a generic binary type, and the storeId and content text
        // parts follow after the images.
        MultipartBody.Builder builder = new MultipartBody.Builder("zzkb").setType(MultipartBody.FORM);
        for (File file : files) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("fileName", file.getName(), requestFile);
        }
        builder.addFormDataPart("storeId", storeId);
        builder.addFormDataPart("content", content);
        RequestBody requestBody = builder.build();
        // The URL is passed through AppClient.onHost, and the session key goes in a header, as it
        // does for the Retrofit calls.
        Request request = new Request.Builder()
                .url(AppClient.onHost("https://api.example/Platform/storesDynamic-saveDynamic"))
                .header("sessionKey", mvpView.getSessionKey())
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The call is only created here. It is started by enqueue inside the subscribe block
        // below, so nothing is sent until that Observable is subscribed.
        Call call = okHttpClient.newCall(request);

        Observable.create(new ObservableOnSubscribe<BaseModel<String>>() {// 异步
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseModel<String>> emitter) throws Exception {
                try {
                    // enqueue runs the request on OkHttp's own threads and returns at once, so the
                    // result is emitted later from those callbacks.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure is sent as an ordinary reply with code 705 through
                            // onNext, not onError, so it reaches the same branch as a failure
                            // reported by the server.
                            emitter.onNext(new BaseModel<>(false, 705, "保存失败"));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // The body is read as a string and parsed with Gson into BaseModel
                                // of String. The TypeToken keeps the generic type, so data is
                                // parsed as a String.
                                String result = response.body().string();
                                LogUtils.e("onResponse", result);
                                Type type = new TypeToken<BaseModel<String>>() {
                                }.getType();
                                BaseModel<String> model = new Gson().fromJson(result, type);
                                emitter.onNext(model);
                            } catch (JsonSyntaxException e1) {
                                // A body that is not valid JSON also becomes code 705.
                                emitter.onNext(new BaseModel<>(false, 705, "保存失败"));
                            }
                        }
                    });
                } catch (Exception ex) {
                    // An exception thrown while enqueueing goes to onError, and the observer turns
                    // it into code 701.
                    emitter.onError(ex);
                }
            }
        })
                .observeOn(Schedulers.io())
                .compose(bindUntilEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<String> model) {
                        // The view is checked for null and for being finished before any callback,
                        // because the reply can arrive after the screen has closed.
                        if (mvpView != null && !mvpView.isFinish()) {
                            // Success needs both the flag and code 200. Otherwise the server's
                            // code and message, or the local 705 and its message, are passed on.
                            if (model.isSuccess() && model.getCode() == 200) {
                                mvpView.onSaveSuccess(model);
                            } else {
                                mvpView.onSaveFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mvpView != null && !mvpView.isFinish()) {
                            mvpView.onSaveFailure(new BaseModel<>(false, 701, "保存失败"));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
