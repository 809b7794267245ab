/*
 * Validates a rush-buy goods entity, compresses and uploads its images, then submits it to a save
 * or update endpoint; it also loads discount options and goods types for the editing screen.
 * saveGoods and updateGoods share one pipeline: checkParams runs first, then compressGoodsImages,
 * compressDescImages, upLoadMainImages and upLoadDescImages each start the next step when they
 * finish, ending in requestSaveGoods or requestUpdateGoods as chosen by isUpdate. The upload steps
 * send one image per request and collect the returned URLs in the mainPaths and descPaths fields,
 * which the final request copies into the entity. Every outcome is reported back through the
 * attached view's callbacks.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bravonor.zhizunkabao.base.AppClient;
import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.utils.FileUtils;
import com.bravonor.zhizunkabao.utils.LogTools;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * The fields below carry state across the asynchronous upload chain, from the first upload
 * callback to the final submit; initValues resets them at the start of each save or update.
 */
public class RushBuyGoodsEditPresenter extends BasePresenter<RushbuyGoodsEditCovenant.View,RushbuyGoodsEditCovenant.Stores> implements RushbuyGoodsEditCovenant.Presenter {

    /**
     * Position of the next main-image part to upload, which also equals the number of main images
     * already uploaded in this run.
     */
    private int mainIndex = 0;
    /**
     * Server URLs returned for each uploaded main image, in upload order; requestSaveGoods and
     * requestUpdateGoods write them into goodsImages.
     */
    private List<String> mainPaths  = new ArrayList<>();
    /**
     * Position of the next detail-image part to upload, which also equals the count already
     * uploaded.
     */
    private int descIndex = 0;
    /**
     * Server URLs for uploaded detail images, written into masterMap before submitting.
     */
    private List<String> descPaths = new ArrayList<>();
    /**
     * Set to false by saveGoods and true by updateGoods, and read only after the last detail image
     * uploads, to pick the endpoint.
     */
    private boolean isUpdate = false;

    public RushBuyGoodsEditPresenter(RushbuyGoodsEditCovenant.View mvpView){
        attachView(mvpView);
    }

    /**
     * Clears the upload state; the upload steps append URLs and index parts by these counters, so
     * leftovers from an earlier run would be submitted again or skip images.
     */
    private void initValues(){
        mainIndex = 0;
        descIndex = 0;
        mainPaths.clear();
        descPaths.clear();
    }

    //获取商品折扣数据
    @Override
    public void getBuyingDiscountOptions() {
        mvpView.showLoading("加载中");
        addSubscription(appStores.getBuyingDiscountOptions(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<Double>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<Double>> response) {
                // Both the success flag and code 200 are required; otherwise the server's own code
                // and message are forwarded to the view.
                if(response.isSuccess()&&response.getCode()==200){
                    if(response.getData()!=null&&response.getData().size()>0){
                        mvpView.onGetBuyingDiscountOptionsSuccess(response);
                    }else {
                        // A missing or empty list is reported as a failure with local code 1000,
                        // so onGetBuyingDiscountOptionsSuccess only ever receives at least one
                        // discount value.
                        mvpView.onGetBuyingDiscountOptionsFailure(new BaseModel(false,1000,"暂无折扣数据"));
                    }
                }else {
                    mvpView.onGetBuyingDiscountOptionsFailure(new BaseModel(false,response.getCode(),response.getMessage()));
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // Transport or parse failures from ApiCallback pass their code and message through
                // unchanged.
                mvpView.onGetBuyingDiscountOptionsFailure(new BaseModel(false,code,msg));
            }
            @Override
            public void onFinish() {

            }
        });
    }

    //上传图片
    @Override
    public void uploadImages(int action, ArrayList<String> filePaths) {
        // An empty list is rejected with code 701 before showLoading is called.
        if(filePaths.size()<1){
            mvpView.onUpImgFailure(new BaseModel(false,701,"文件不存在"));
            return;
        }
        mvpView.showLoading("上传图片");
        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<File>> emitter) throws Exception {
                try{
                    // Luban's get() compresses synchronously, so subscribeOn(Schedulers.io())
                    // below keeps it off the main thread; any compression exception becomes
                    // onError and is reported as an upload failure with code 701.
                    List<File> fileList = Luban.with(mvpView.getMContext()).load(filePaths).get();
                    emitter.onNext(fileList);
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<List<File>>bindUntilEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<File> files) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mvpView.onUpImgFailure(new BaseModel(false,701,"文件上传失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveGoods(RushBuyEntity entity) {
        // checkParams returns true when a rule fails and has already reported the message to the
        // view.
        if(checkParams(entity)){
            return;
        }
        // False makes the end of the upload chain call requestSaveGoods.
        isUpdate = false;
        // Must run before the chain starts, because the upload callbacks append to the URL lists
        // and advance the indices.
        initValues();
        mvpView.showLoading("保存中");
        //先压缩主图：goodsImages，再压缩详情：masterMap
        compressGoodsImages(entity);
    }

    //提交保存商品
    private void requestSaveGoods(RushBuyEntity entity) {
        // Here mainPaths and descPaths are the URL fields filled by the uploads, so the local file
        // paths in the entity are replaced by server URLs; detail URLs go into masterMap while the
        // local detail paths were read from getDescImages.
        entity.setGoodsImages(mainPaths);
        entity.setMasterMap(descPaths);
        String json = new Gson().toJson(entity);
        // The entity is sent as a JSON body, not as form fields.
        final RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // The session key travels in a header rather than in the JSON body.
        Request request = new Request.Builder()
                .url(AppClient.onHost("https://api.example/Platform/buying_goods_save"))
                .header("sessionKey", mvpView.getSessionKey())
                .post(body)
                .build();
        // A new OkHttpClient is built for each submit.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Call call = okHttpClient.newCall(request);
        // Wraps the callback-based enqueue in an Observable; network failures, an empty body and
        // unparsable JSON all arrive as onNext with a failure model carrying code -700, and
        // onError fires only if enqueue itself throws.
        Observable.create(new ObservableOnSubscribe<BaseModel<String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseModel<String>> emitter) throws Exception {
                try{
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Once the view is finished, nothing is emitted.
                            if(mvpView.isFinish()){
                                return;
                            }
                            emitter.onNext(new BaseModel(false,-700,"保存失败"));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if(mvpView.isFinish()){
                                return;
                            }
                            // The body string can be read only once, so it is kept in a local and
                            // used for both the log and the parsing.
                            String stringBody = response.body().string();
                            LogTools.e(stringBody);
                            if(TextUtils.isEmpty(stringBody)){
                                emitter.onNext(new BaseModel(false,-700,"保存失败"));
                            }else {
                                try {
                                    // A TypeToken keeps the generic BaseModel<String> type, which
                                    // Gson needs to deserialize the data field.
                                    Type type = new TypeToken<BaseModel<String>>(){}.getType();
                                    BaseModel baseModel = new Gson().fromJson(stringBody, type);
                                    emitter.onNext(baseModel);
                                } catch (JsonSyntaxException e) {
                                    emitter.onNext(new BaseModel(false,-700,"保存失败"));
                                }
                            }
                        }
                    });
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).observeOn(Schedulers.io())
                .compose(this.<BaseModel<String>>bindUntilEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<String> baseModel) {
                        // The response may arrive after the screen has closed, so a null or
                        // finished view is ignored.
                        if (mvpView == null || mvpView.isFinish()) {
                            return;
                        }
                        // On success the server message is replaced by a local one and the upload
                        // state is cleared, so the next save starts with empty URL lists.
                        if (baseModel.isSuccess() && baseModel.getCode() == 200) {
                            baseModel.setMessage("保存成功");
                            initValues();
                            mvpView.onSaveGoodsSuccess(baseModel);
                        } else {
                            // A failure model from the server keeps its own code and message; the
                            // local -700 models keep theirs.
                            mvpView.onSaveGoodsFailure(new BaseModel(false, baseModel.getCode(), baseModel.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mvpView == null || mvpView.isFinish()) {
                            return;
                        }
                        // Only reached when enqueue throws, reported with code 701.
                        mvpView.onSaveGoodsFailure(new BaseModel(false,701,"保存失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //压缩主图
    private void compressGoodsImages(RushBuyEntity entity) {
        // Flowable.just followed by observeOn(Schedulers.io()) makes the map run on an IO thread,
        // so Luban compresses there; the multipart parts are then built on the main thread.
        // Exceptions from compression, from building parts or from the next steps started inside
        // doOnNext all reach the error consumer and are reported as upload failures with code 701.
        Flowable.just(entity.getGoodsImages())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> paths) throws Exception {
                        return Luban.with(mvpView.getMContext()).load(paths).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {

                        // Each compressed file becomes one part with form name files and MIME type
                        // image/png, whatever its real format; the upload steps later send these
                        // parts one at a time.
                        List<MultipartBody.Part> filepart = new ArrayList<>();
                        for (int i = 0; i < files.size(); i++) {
                            File file = files.get(i);
                            LogTools.e("压缩后的size: "+ FileUtils.formatSize(files.get(i).length()));
                            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"),file);
                            filepart.add(MultipartBody.Part.createFormData("files", file.getName(), fileBody));
                        }
                        // The main-image parts are passed along so both part lists can reach the
                        // upload step together.
                        RushBuyGoodsEditPresenter.this.compressDescImages(entity,filepart);
                    }
                }).subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.onUpImgFailure(new BaseModel(false,701,"文件上传失败"));
                    }
                });
    }

    //压缩详情图片
    private void compressDescImages(RushBuyEntity entity,List<MultipartBody.Part> mainPaths) {
        // Same compression and part building as compressGoodsImages, applied to getDescImages; the
        // parameter named mainPaths holds the main-image parts, not the URL field of the same
        // name.
        Flowable.just(entity.getDescImages())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> paths) throws Exception {
                        return Luban.with(mvpView.getMContext()).load(paths).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {

                        List<MultipartBody.Part> filepart = new ArrayList<>();
                        for (int i = 0; i < files.size(); i++) {
                            File file = files.get(i);
                            LogTools.e("压缩后的size: "+ FileUtils.formatSize(files.get(i).length()));
                            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"),file);
                            filepart.add(MultipartBody.Part.createFormData("files", file.getName(), fileBody));
                        }
                        // Uploading starts only after both image sets are compressed, main images
                        // first.
                        RushBuyGoodsEditPresenter.this.upLoadMainImages(entity,mainPaths,filepart);
                    }
                }).subscribe(Functions.emptyConsumer(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mvpView.onUpImgFailure(new BaseModel(false,701,"文件上传失败"));
                    }
                });
    }

    /**
     * Same request and response handling as requestSaveGoods, except for the update endpoint and
     * the onEditGoods callbacks on the view.
     */
    private void requestUpdateGoods(RushBuyEntity entity) {
        entity.setGoodsImages(mainPaths);
        entity.setMasterMap(descPaths);
        String json = new Gson().toJson(entity);
        final RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url(AppClient.onHost("https://api.example/Platform/buying_goods_updateGoods"))
                .header("sessionKey", mvpView.getSessionKey())
                .post(body)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // As in requestSaveGoods, network failure, an empty body and bad JSON all become onNext
        // with a -700 failure model.
        final Call call = okHttpClient.newCall(request);
        Observable.create(new ObservableOnSubscribe<BaseModel<String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseModel<String>> emitter) throws Exception {
                try{
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if(mvpView.isFinish()){
                                return;
                            }
                            emitter.onNext(new BaseModel(false,-700,"保存失败"));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if(mvpView.isFinish()){
                                return;
                            }
                            String stringBody = response.body().string();
                            LogTools.e(stringBody);
                            if(TextUtils.isEmpty(stringBody)){
                                emitter.onNext(new BaseModel(false,-700,"保存失败"));
                            }else {
                                try {
                                    Type type = new TypeToken<BaseModel<String>>(){}.getType();
                                    BaseModel baseModel = new Gson().fromJson(stringBody, type);
                                    emitter.onNext(baseModel);
                                } catch (JsonSyntaxException e) {
                                    emitter.onNext(new BaseModel(false,-700,"保存失败"));
                                }
                            }
                        }
                    });
                }catch (Exception e){
                    emitter.onError(e);
                }
            }
        }).observeOn(Schedulers.io())
                .compose(this.<BaseModel<String>>bindUntilEvent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<String> baseModel) {
                        if (mvpView == null || mvpView.isFinish()) {
                            return;
                        }
                        if (baseModel.isSuccess() && baseModel.getCode() == 200) {
                            baseModel.setMessage("保存成功");
                            // Clears the upload state after a successful update, just as a
                            // successful save does.
                            initValues();
                            mvpView.onEditGoodsSuccess(baseModel);
                        } else {
                            // Forwards the server's code and message to onEditGoodsFailure.
                            mvpView.onEditGoodsFailure(new BaseModel(false, baseModel.getCode(), baseModel.getMessage()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mvpView == null || mvpView.isFinish()) {
                            return;
                        }
                        mvpView.onEditGoodsFailure(new BaseModel(false,701,"保存失败"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //检查基本的参数
    private boolean checkParams(RushBuyEntity entity) {
        // Rules are checked in a fixed order and the first failing one stops the check, so only
        // one message is shown at a time. Each failure goes to onSaveGoodsFailure with code -701,
        // for both the saveGoods and updateGoods callers.
        if(StringUtils.isEmpty(entity.getOrderWorkdayCount())){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请填写工作日预约总数"));
            return true;
        }
        if(StringUtils.isEmpty(entity.getOrderHolidayCount())){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请填写节假日预约总数"));
            return true;
        }
         // A null or empty main-image list is rejected, so the upload chain never starts without
         // main image paths.
         if(entity.getGoodsImages()==null||entity.getGoodsImages().size()<=0){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请添加商品主图"));
            return true;
        }
        // isTrimEmpty also rejects whitespace-only names; the same applies to goods type and
        // content.
        if(StringUtils.isTrimEmpty(entity.getName())){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请输入商品名称"));
            return true;
        }
        if(StringUtils.isTrimEmpty(entity.getGoodsType())){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请选择商品类型"));
            return true;
        }
        if(entity.getPrice()<=0){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请输入大于0的价格"));
            return true;
        }
        // Any value below 1 is reported as no discount chosen.
        if(entity.getDiscount()<1){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请选择商品折扣"));
            return true;
        }
        if(entity.getStartTime()<=0){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请选择开始时间"));
            return true;
        }
        if(entity.getEndTime()<=0){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请选择抢购结束时间"));
            return true;
        }
        if(entity.getOrderEndTime()==0){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请选择预约结束时间"));
            return true;
        }
        // The start time is compared in milliseconds with the current time and must be strictly
        // later, so a start equal to the current millisecond is rejected.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        if(entity.getStartTime()<=calendar.getTimeInMillis()){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "开始时间必须大于当前时间"));
            return true;
        }
        if(entity.getInventory()<=0){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请输入大于0库存"));
            return true;
        }

        if(StringUtils.isTrimEmpty(entity.getContent())){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请输入商品简介"));
            return true;
        }
         // Detail images are required as well, so the detail upload chain also starts with at
         // least one path.
         if(entity.getDescImages()==null||entity.getDescImages().size()<=0){
            mvpView.onSaveGoodsFailure(new BaseModel(false, -701, "请添加商品详情图"));
            return true;
        }
        // False means every rule passed and the caller may start compressing and uploading.
        return false;
    }



    @Override
    public void updateGoods(RushBuyEntity entity) {
        if(checkParams(entity)){
            return;
        }
        // True makes the end of the upload chain call requestUpdateGoods instead of
        // requestSaveGoods.
        isUpdate = true;
        initValues();
        mvpView.showLoading("保存中");
        //先压缩主图：goodsImages，再压缩详情：masterMap
        compressGoodsImages(entity);
    }

    /**
     * Uploads the part at mainIndex, and its success callback calls this method again until every
     * part is sent, so the uploads run one at a time and in order. The parameter mainPaths is the
     * list of parts; the URL field of the same name is reached through
     * RushBuyGoodsEditPresenter.this.
     */
    private void upLoadMainImages(RushBuyEntity entity,List<MultipartBody.Part> mainPaths,List<MultipartBody.Part> descPaths){
        addSubscription(appStores.uploadImage(mainPaths.get(mainIndex)), new ApiCallback<BaseModel<List<String>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<String>> response) {
                // Success needs code 200 and a non-empty data list; only the first returned URL is
                // kept for each image.
                if(response.getCode()==200&&response.getData()!=null&&response.getData().size()>0){
                     // Incremented before the log line, so the logged number counts from 1.
                     mainIndex++;
                    LogTools.e("第"+mainIndex+"张上传成功："+response.getData().get(0));
                    RushBuyGoodsEditPresenter.this.mainPaths.add(response.getData().get(0));
                    // Example: with three parts, successes move mainIndex 0→1→2→3, and after the
                    // third one 3 is not less than 3, so the detail uploads begin.
                    if(mainIndex<mainPaths.size()){
                        //循环
                        upLoadMainImages(entity,mainPaths,descPaths);
                    }else {
                        //结束了主图上传
                        LogTools.e("开始上传描述的图片");
                        upLoadDescImages(entity,descPaths);
                    }
                }else {
                    // A failed upload stops the chain; URLs collected so far stay in the fields
                    // until the next initValues.
                    mvpView.onUpImgFailure(new BaseModel(false,response.getCode(),"上传失败"));
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onUpImgFailure(new BaseModel(false,701,"上传失败"));
            }
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends detail-image parts one per request in the same way, using descIndex and the descPaths
     * URL field; after the last success it submits the entity.
     */
    private void upLoadDescImages(RushBuyEntity entity,List<MultipartBody.Part> desPaths){
        addSubscription(appStores.uploadImage(desPaths.get(descIndex)), new ApiCallback<BaseModel<List<String>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<String>> response) {
                if(response.getCode()==200&&response.getData()!=null&&response.getData().size()>0){
                    descIndex++;
                    LogTools.e("第"+descIndex+"张上传成功："+response.getData().get(0));
                    // The returned URL is appended in upload order, so masterMap keeps the same
                    // order as the detail image parts.
                    RushBuyGoodsEditPresenter.this.descPaths.add(response.getData().get(0));
                    if(descIndex<desPaths.size()){
                        //循环
                        upLoadDescImages(entity,desPaths);
                    }else {
                        //结束了详情图上传
                        LogTools.e("去组装数据");
                        // isUpdate was set by saveGoods or updateGoods before the chain started.
                        if(isUpdate){
                            requestUpdateGoods(entity);
                        }else {
                            requestSaveGoods(entity);
                        }
                    }
                }else {
                    // The server's code is kept, but the message is replaced by a local
                    // upload-failed text.
                    mvpView.onUpImgFailure(new BaseModel(false,response.getCode(),"上传失败"));
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onUpImgFailure(new BaseModel(false,701,"上传失败"));
            }
            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getGoodsType() {
        mvpView.showLoading("加载中");
        addSubscription(appStores.getGoodsType(mvpView.getSessionKey()), new ApiCallback<BaseModel<List<GoodsTypeEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<GoodsTypeEntity>> response) {
                // As with discount options, both the success flag and code 200 are required.
                if(response.isSuccess()&&response.getCode()==200){
                    if(response.getData()!=null&&response.getData().size()>0){
                        mvpView.onGetGoodsTypeSuccess(response);
                    }else {
                        // An empty type list becomes a failure that keeps the server's code, here
                        // 200, unlike the local code 1000 used for empty discount data.
                        mvpView.onGetGoodsTypeFailure(new BaseModel(false,response.getCode(),"暂无商品类型数据"));
                    }
                }else {
                    mvpView.onGetGoodsTypeFailure(new BaseModel(false,response.getCode(),response.getMessage()));
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                mvpView.onGetGoodsTypeFailure(new BaseModel(false,code,msg));
            }
            @Override
            public void onFinish() {

            }
        });
    }
}
