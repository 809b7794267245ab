/*
 * Submits user feedback in up to three stages: image compression, image upload, then a JSON save.
 * saveFeedBack validates the text and, when the view has image paths, compresses them off the main
 * thread and passes the files to upLoadImages; the strings the upload returns feed save, which
 * posts content, phone and those strings. Without images it goes straight to save with an empty
 * list, and the loading indicator shown at the start is hidden in save's callbacks.
 */
package com.bravonor.zhizunkabao.mvp.mine;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import top.zibin.luban.Luban;

public class FeedbackPresenter extends BasePresenter<FeedbackCovenant.View,
        FeedbackCovenant.Stores>
        implements FeedbackCovenant.Presenter {

    public FeedbackPresenter(FeedbackCovenant.View view) {
        attachView(view);
    }

    @Override
    public void saveFeedBack() {
        // Only null or whitespace-only content is rejected here, with code 703, before any loading
        // indicator or network call.
        if (StringUtils.isTrimEmpty(mvpView.getContent())) {
            mvpView.onSaveFailure(new BaseModel<>(false, 703, "请填写10个字以上的问题描述以便我们提供更好的帮助"));
        } else {
            mvpView.showLoading("正在提交");
            if (mvpView.getImages() != null && mvpView.getImages().size() > 0) {
                Observable.create(new ObservableOnSubscribe<List<File>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<File>> e) throws Exception {
                        try {
                            // Luban's get compresses synchronously and returns the compressed
                            // files; it runs on an io thread because of subscribeOn below, and any
                            // exception is forwarded as an error.
                            List<File> result = Luban.with(mvpView.getMContext())
                                    .load(mvpView.getImages()).get();
                            e.onNext(result);
                        } catch (Exception ex) {
                            e.onError(ex);
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .compose(this.<List<File>>bindUntilEvent())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<File>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull List<File> fileList) {
                                //压缩成功回调方法
                                upLoadImages(fileList);
                            }

                            // A compression error ends the submission with code 701, with no
                            // upload or save.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                //压缩失败回调方法
                                mvpView.onSaveFailure(new BaseModel<>(false, 701, "图片处理失败"));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } else {
                // An empty list makes save send printScreenList as an empty JSON array.
                save(new ArrayList<String>());
            }
        }
    }

    @Override
    public void upLoadImages(List<File> index) {
        List<MultipartBody.Part> part = new ArrayList<>();
        // Each file becomes one multipart part named files with its own file name and an image/png
        // media type; files a.jpg and b.jpg give two parts, both named files.
        for (int i = 0; i < index.size(); i++) {
            File file = index.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            part.add(MultipartBody.Part.createFormData("files", file.getName(), requestBody));
        }
        addSubscription(appStores.upLoadImages(part),
                new ApiCallback<BaseModel<List<String>>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<List<String>> model) {
                        // Only the response code is checked here, not the success flag; code 200
                        // with a non-empty list continues to save, while an empty list or any
                        // other code fails with the server's code.
                        if (model.getCode() == 200) {
                            if (model.getData() != null && model.getData().size() > 0) {
                                save(model.getData());
                            } else {
                                mvpView.onSaveFailure(new BaseModel<>(false, model.getCode(), "提交失败"));
                            }
                        } else {
                            mvpView.onSaveFailure(new BaseModel<>(false, model.getCode(), "提交失败"));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Transport failures are reported with code 701 instead of the code
                        // ApiCallback supplied.
                        mvpView.onSaveFailure(new BaseModel<>(false, 701, "提交失败"));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void save(List<String> data) {
        LogUtils.e("img-str:", data.toString());
        // The body is an org.json object with content, contact taken from getPhone, and
        // printScreenList; for content slow and one upload reference r1 it has those three keys,
        // with printScreenList holding r1.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("content", mvpView.getContent());
        dataMap.put("contact", mvpView.getPhone());
        dataMap.put("printScreenList", data);
        JSONObject jsonObject = new JSONObject(dataMap);
        RequestBody param = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        addSubscription(appStores.saveFeedBack(mvpView.getSessionKey(), param),
                new ApiCallback<BaseModel<Object>>(mvpView) {
                    @Override
                    public void onSuccess(BaseModel<Object> model) {
                        mvpView.hide();
                        // Success requires the flag and code 200; a server rejection keeps its
                        // code but replaces the message with a generic one.
                        if (model.isSuccess() && model.getCode() == 200) {
                            mvpView.onSaveSuccess(model);
                        } else {
                            mvpView.onSaveFailure(new BaseModel<>(false, model.getCode(), "提交失败"));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.hide();
                        mvpView.onSaveFailure(new BaseModel<>(false, code, msg));
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }


}
