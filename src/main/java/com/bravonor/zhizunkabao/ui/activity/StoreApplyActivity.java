/*
 * Drives the screen where a merchant applies to open a store, or edits an earlier application, and
 * then submits it through StoreApplyPresenter. beforeSetView decides whether an existing
 * StoreInfoEntity was passed in. initView loads store types from the local database, or from the
 * server when the cache is empty, and showData fills the form for an existing store. Click
 * handlers, permission callbacks, the gallery picker, the type picker and the map-choice event all
 * write into the shared mStoreInfo. The submit click validates the form, copies the fields into
 * mStoreInfo and hands it to the presenter, whose callbacks close the screen or show the error.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.base.AppClient;
import com.bravonor.zhizunkabao.App;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.StoreApplyEvent;
import com.bravonor.zhizunkabao.model.CustomerLocationEntity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.StoreTypeEntity;
import com.bravonor.zhizunkabao.mvp.store.StoreApplyCovenant;
import com.bravonor.zhizunkabao.mvp.store.StoreApplyPresenter;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.LogTools;
import com.bravonor.zhizunkabao.utils.RmbUtil;
import com.bravonor.zhizunkabao.widget.dialog.OnStringPickerItemChangeListener;
import com.bravonor.zhizunkabao.widget.dialog.OnePickerDialog;
import com.bravonor.zhizunkabao.widget.dialog.SimpleStringPickerAdapter;
import com.bravonor.zhizunkabao.widget.dialog.StringPicker;
import com.bravonor.zhizunkabao.widget.dialog.StringPickerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 申请开通
 */
public class StoreApplyActivity extends BaseMvpActivity<StoreApplyPresenter> implements StoreApplyCovenant.View {


    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    @BindView(R.id.et_store_name)
    EditText mEtStoreName;
    @BindView(R.id.et_store_phone)
    EditText mEtStorePhone;
    @BindView(R.id.tv_cell_phone)
    TextView mTvCellPhone;
    @BindView(R.id.tv_store_type)
    TextView mTvStoreType;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.et_store_address_details)
    EditText mEtStoreAddressDetails;
    @BindView(R.id.tv_xieyi_text)
    TextView mTvXieyiText;
    @BindView(R.id.tv_xieyi_web)
    TextView mTvXieyiWeb;
    @BindView(R.id.v_xieyi_button)
    View mVXieyiButton;
    @BindView(R.id.tv_submit_data)
    TextView mTvSubmitData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_store_type_container)
    LinearLayout mLlStoreTypeContainer;     //选择商品类型控件
    @BindView(R.id.ll_store_address_container)
    LinearLayout mLlStoreAddressContainer;  //选择地址控件

    /**
     * Single entity shared by every handler on this screen. It is never null after beforeSetView,
     * and the picker, gallery, map event and submit handler all write into it before saveStore
     * sends it.
     */
    private StoreInfoEntity mStoreInfo;

    /**
     * Set to "0" by showData when editing a store that has an id, and forced to "1" at submit time
     * for a branch shop. For a new store with no branch flag it stays null when copied into
     * mStoreInfo.
     */
    private String mIsAdd;
    private boolean mIsBranchShop = false;   //  是否为子店详情
    private String mStoreId = "";             //  店铺id
    /**
     * Store types from the local DAO or the server; initStoreType removes its first element in
     * place, so afterwards index i matches mStoreTypes[i].
     */
    private List<StoreTypeEntity> mStoreTypeList;
    /**
     * Filled by initStoreType in the same order as mStoreTypeList, so a picker index can be used
     * directly on both arrays.
     */
    private String[] mStoreTypes;        //商品类型名称数组

    private int pos = -1;
    /**
     * True only when no "store_info" extra arrived; passed unchanged to saveStore to tell the
     * presenter whether this is a new record.
     */
    private boolean isNewCreate = false;

    @Override
    protected void beforeSetView() {
        // Extras are optional; without them the defaults (not a branch shop, no store info) stay
        // in place.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsBranchShop = bundle.getBoolean("is_branch_shop",false);
            mStoreInfo = (StoreInfoEntity) bundle.getSerializable("store_info");
        }

        // A missing entity becomes an empty one, so later code can call mStoreInfo methods without
        // null checks.
        if(mStoreInfo == null){
            isNewCreate = true;
            mStoreInfo = new StoreInfoEntity();
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("申请开通");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Cached types are used first. The server call only runs when the cache is empty, and its
        // result arrives later in onGetStoreTypeSuccess, which calls initStoreType again.
        mStoreTypeList = App.getInstances().getDaoSession().getStoreTypeEntityDao().loadAll();
        if (mStoreTypeList == null || mStoreTypeList.size() <= 0) {
            mvpPresenter.getStoreType();
        }
        // With an empty cache, initStoreType does nothing here because it requires more than one
        // element.
        initStoreType();
        // The agreement checkbox state lives both in the selected flag and in a Boolean tag keyed
        // by the view's own id; the submit and toggle code read the tag, so both must start as
        // true.
        mVXieyiButton.setSelected(true);
        mVXieyiButton.setTag(mVXieyiButton.getId(),true);
        showData();
    }

    private void showData(){

        // Only a store that already has a non-blank id pre-fills the form and fetches its license
        // image; a new store leaves the fields empty.
        if(!StringUtils.isTrimEmpty(mStoreInfo.getId())){
            mIsAdd = "0";
            mStoreId = mStoreInfo.getId();

            mEtStoreName.setText(mStoreInfo.getStorename());
            mEtStorePhone.setText(mStoreInfo.getContactphone());
            mTvStoreType.setText(mStoreInfo.getTypeText());

            // The stored address is split at the first space only. For example, "CityArea Room 5"
            // gives "CityArea" for the address view and "Room 5" for the details field, which
            // undoes the two-part join done at submit time.
            String [] ss = mStoreInfo.getAddress().split(" ", 2);
            if(ss != null){
                if(ss.length > 0){
                    mTvStoreAddress.setText(ss[0]);
                }
                if(ss.length > 1){
                    mEtStoreAddressDetails.setText(ss[1]);
                }
            }

            // The license is fetched by its stored file path through AppClient.onHost, decoded by
            // Glide at original size and shown in the preview.
            String paramUrl = AppClient.onHost("https://store.example/Platform/pf/common/download/userFile?filePath="+mStoreInfo.getBisinessLicense());
            Glide.with(mContext)
                    .load(paramUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            mIvBusinessLicense.setImageBitmap(bitmap);
                        }
                    });

            // Besides the preview, the same license is downloaded as a file so mStoreInfo holds a
            // File for it.
            getFile();
        }

    }
    /**
     * Runs Glide's blocking downloadOnly(...).get() inside an Observable subscribed on the io
     * scheduler, so the network wait stays off the main thread. The result is delivered on a new
     * thread, not the UI thread.
     */
    private void getFile() {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File image = Glide.with(((Activity) mContext))
                        .load(AppClient.onHost("https://store.example/Platform/pf/common/download/userFile?filePath="+mStoreInfo.getBisinessLicense()))
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                emitter.onNext(image);
                emitter.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.newThread())
        .subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                // Stores the downloaded cache file on the entity; the submit path sends mStoreInfo
                // as a whole, so this file travels with it.
                mStoreInfo.setFileAuth(file);

                File extraFile = Environment.getExternalStorageDirectory(); // 获取SD卡位置
                // 应用图片保存的目录
                File toFile = new File(extraFile, "your_picture_save_path");
                if (!toFile.exists()) { // 判断目录是否存在
                    boolean bool = toFile.mkdirs();
                }
                // 以当前时间生成图片文件名
                long time = System.currentTimeMillis();
                String fileName = time+".jpg";
                File bitmapFile = new File(toFile, fileName);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed download is only logged, and the entity's file is left as it was.
                LogUtils.e("getFile", throwable);
            }
        });
    }

    /**
     * Builds the name array only when there are at least two types. The first entry is dropped in
     * place, so a list of [A, B, C] becomes [B, C] with mStoreTypes = {"B", "C"}.
     */
    private void initStoreType() {
        if (mStoreTypeList != null && mStoreTypeList.size() > 1) {
            // This mutates the shared list itself. onGetStoreTypeSuccess writes the full list to
            // the database before calling this method, so the cache keeps the first entry.
            mStoreTypeList.remove(0);
            mStoreTypes = new String[mStoreTypeList.size()];
            for (int i = 0; i < mStoreTypeList.size(); i++) {
                mStoreTypes[i] = mStoreTypeList.get(i).getName();
            }
        }
    }

    @OnClick({R.id.ll_store_type_container,R.id.ll_store_address_container,R.id.iv_business_license,R.id.tv_cell_phone, R.id.tv_xieyi_text, R.id.tv_submit_data, R.id.tv_xieyi_web, R.id.v_xieyi_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Picking a license image first needs camera and storage permission; the gallery opens
            // only from the granted callback.
            case R.id.iv_business_license:
                applyCamearaPermission();   // 申请权限
                break;
            case R.id.ll_store_address_container:
                //选择地址
                BundleBuilder builder = new BundleBuilder();
                // Starts the map chooser from the current address text and stored coordinates; the
                // chosen place comes back through onLocationChooseEvent, not through an activity
                // result.
                CustomerLocationEntity entity = new CustomerLocationEntity(
                        mTvStoreAddress.getText().toString(),
                        mStoreInfo.getLatitude(),
                        mStoreInfo.getLongitude()
                );
                startActivity(MapChooseActivity.class,builder
                        .putSerializable("entity",entity)
                        .create());
                break;
            case R.id.ll_store_type_container:
                //选择商品类型
                if(mStoreTypeList != null){
                    LogUtils.e("mStoreTypeList,",mStoreTypeList.size());
                    //弹框
                    showPickerDialog("商品类型", mStoreTypes);
                }

                break;
            case R.id.tv_cell_phone:
                //拨打电话
                showPhoneDialog();
                break;
            case R.id.tv_submit_data:
                //提交数据
                if(!StringUtils.isTrimEmpty(mStoreInfo.getId())
                        && mStoreInfo.getAuditResult() == 0){
                    showToast("已在审核中");
                    return;
                }
                // For a branch shop, the id taken in showData becomes the store id and the request
                // is marked with "1".
                if(mIsBranchShop){
                    mStoreInfo.setStoreId(mStoreId);
                    mIsAdd = "1";
                }
                // Phone is checked before type. The first failure shows a toast and returns before
                // any form field is copied into mStoreInfo.
                if(!RmbUtil.isMobileNO(mEtStorePhone.getText().toString())){
                    showToast("请输入正确电话号码...");
                    return;
                }

                if(TextUtils.isEmpty(mTvStoreType.getText().toString())){
                    showToast("请填写商品类型");
                    return;
                }
                // The address is sent as two temp fields, the picked area and the typed details,
                // matching the space-split done in showData.
                mStoreInfo.setIsAdd(mIsAdd);
                mStoreInfo.setStorename(mEtStoreName.getText().toString());
                mStoreInfo.setContactphone(mEtStorePhone.getText().toString());
                mStoreInfo.setTempAddress1(mTvStoreAddress.getText().toString()); //地址
                mStoreInfo.setTempAddress2(mEtStoreAddressDetails.getText().toString());   // 门牌号

                // The agreement tag must be true. Otherwise nothing is sent and the user is told
                // to read the agreement.
                if((Boolean)mVXieyiButton.getTag(mVXieyiButton.getId())==true){
                    mvpPresenter.saveStore(mStoreInfo,isNewCreate);
                }else {
                    showToast("务必阅读协议");
                }

                break;
            // No break here, so tapping the agreement text falls through and toggles the checkbox
            // like tapping the button itself.
            case R.id.tv_xieyi_text:

            case R.id.v_xieyi_button:
                //选择协议
                boolean isSelect = (Boolean)mVXieyiButton.getTag(mVXieyiButton.getId());
                mVXieyiButton.setSelected(!isSelect);
                mVXieyiButton.setTag(mVXieyiButton.getId(),!isSelect);
                break;
            case R.id.tv_xieyi_web:
                //查看协议
                startActivity(WebViewActivity.class, new BundleBuilder()
                        .putString("url", "http://files.example/system/html/storeAgreement.html")
                        .create());
                break;

        }
    }


    //申请打开照相机权限（并获取相册权限）
    private void applyCamearaPermission() {
        // Request code 300 is reused for the settings dialog shown after a permanent denial, so
        // both refer to the same request.
        AndPermission.with(this)
                .permission(Permission.CAMERA,Permission.STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        //打开相册
                        openGalleryFinal();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // A permanent denial opens the system settings dialog; a plain denial only
                        // shows a toast, and the gallery is not opened in either case.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            // 第一种：用AndPermission默认的提示语。
                            AndPermission.defaultSettingDialog(mContext, 300).show();
                        } else {
                            // 用自定义的提示语。
                            showToast("请在权限管理中开启相机权限");
                        }

                    }
                })
                .requestCode(300)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    //打开相册
    private void openGalleryFinal() {
        // Single-selection gallery with at most one image. The original path becomes the temp
        // license, and a 200x200 preview replaces the image shown from the server.
        RxGalleryFinal.with(mContext).image().maxSize(1).radio().imageLoader(ImageLoaderType.GLIDE).subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                String path = imageRadioResultEvent.getResult().getOriginalPath();
                mStoreInfo.setTempBisinessLicense(path);
                Glide.with((Activity)mContext).load(path).override(200, 200).into(mIvBusinessLicense);
            }
        }).openGallery();
    }

    /**
     * Shows a one-column picker over mTypes. The listener indexes mStoreTypeList with the same
     * position, which relies on the alignment set up in initStoreType.
     */
    private void showPickerDialog(String title, final String[] mTypes) {

        final OnePickerDialog blodDialog = new OnePickerDialog(mContext);
        SimpleStringPickerAdapter simpleStringPickerAdapter = new SimpleStringPickerAdapter(mTypes);
        //设置适配
        blodDialog.setStringPickerAdapter(simpleStringPickerAdapter);

        //设置滚动监听
        blodDialog.setOnStringPickerItemChangeListener(new OnStringPickerItemChangeListener() {
            @Override
            public void onItemChange(StringPicker stringPicker, int i, StringPickerAdapter stringPickerAdapter) {
                // Each scroll change immediately updates the visible text and the entity's store
                // type value, so closing the dialog keeps the last item scrolled to.
                pos = i;
                mTvStoreType.setText(mTypes[i]);
                mStoreInfo.setStoreType(mStoreTypeList.get(i).getValue());
            }
        });
        //设置确定监听
        blodDialog.setPickerSaveBtnClickListener(new OnePickerDialog.OnePickerSaveBtnClickListener() {
            @Override
            public void saveButtonClicked() {
                // Confirm only closes the dialog, because the selection was already applied while
                // scrolling.
                blodDialog.cancel();
            }
        });
        //设置取消监听
        blodDialog.setPickerCancleBtnClickListener(new OnePickerDialog.OnePickerCancleBtnClickListener() {
            @Override
            public void cancleButtonClicked(String sure) {
            }
        }, mTvStoreType.getText().toString());
        // The wheel always opens at index 0, whatever type is currently shown.
        blodDialog.setCurrentItem(0);
        blodDialog.setPickerTitle(title);
        blodDialog.show();
    }

    @Override
    protected StoreApplyPresenter createPresenter() {
        return new StoreApplyPresenter(this);
    }

    @Override
    public void onGetStoreTypeSuccess(BaseModel<List<StoreTypeEntity>> listBaseModel) {
        // The server list is persisted whole with insertOrReplaceInTx, so repeated fetches replace
        // rows instead of adding duplicates; it is trimmed for display afterwards.
        mStoreTypeList = listBaseModel.getData();
        App.getInstances().getDaoSession().getStoreTypeEntityDao().insertOrReplaceInTx(mStoreTypeList);
        initStoreType();
    }

    @Override
    public void onGetStoreTypeFailure(BaseModel<Object> listBaseModel) {

    }

    @Override
    public void onSaveSuccess(BaseModel<String> listBaseModel) {
        // hide() is called on both save outcomes before the toast is shown.
        hide();
        showToast("提交成功");
        // Posts StoreApplyEvent to any EventBus subscriber, then closes this screen through
        // onBackPressed.
        EventBus.getDefault().post(new StoreApplyEvent());
        onBackPressed();
    }

    @Override
    public void onSaveFailure(BaseModel<Object> listBaseModel) {
        hide();
        // The server's message is shown as it is; the form stays filled so the user can retry.
        showToast(listBaseModel.getMessage());
    }

    /**
     * One listener serves both dialog buttons and tells them apart by the which code; only the
     * positive button goes on to the phone permission request.
     */
    private DialogInterface.OnClickListener onPhoneAlertClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    //拨打电话
                    applyPhonePermission();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    //取消
                    break;
            }
        }
    };

    private void showPhoneDialog() {



        // iOS-style confirm dialog showing the number that applyPhonePermission dials; dimAmount
        // 0.5 half-darkens the screen behind it.
        final UIAlertDialog dialog = new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("")
                .setMessage("000000000000")
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", onPhoneAlertClick)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("拨打", onPhoneAlertClick)
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create()
                .setDimAmount(0.5f);

        dialog.show();


    }

    //申请打电话权限
    private void applyPhonePermission() {
        // Request code 500 matches the settings dialog below. The call is placed only after the
        // phone permission is granted.
        AndPermission.with(this)
                .permission(Permission.PHONE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        //拨打电话
                        PhoneUtils.call("000000000000");
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            // 第一种：用AndPermission默认的提示语。
                            AndPermission.defaultSettingDialog(mContext, 500).show();
                        } else {
                            // 用自定义的提示语。
                            showToast("请在权限管理中开启电话权限");
                        }

                    }
                })
                .requestCode(500)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    //地图选择返回
    @Subscribe
    public void onLocationChooseEvent(CustomerLocationEntity event){

        // Coordinates are kept on the entity, so the next map-chooser click starts from the chosen
        // place. The description text replaces the address area shown in the form.
        mStoreInfo.setLatitude(event.getLat());
        mStoreInfo.setLongitude(event.getLng());
        mTvStoreAddress.setText(event.getDescription());
    }


    /**
     * Writes raw image bytes to a VIP_GO/Img folder under external storage and records the path as
     * the temp business license. If storage is not mounted, only a toast is shown.
     */
    public void saveBitmap(String paramImageName,byte[] paramArrayOfByte)
    {
        // "mounted" is the value of Environment.MEDIA_MOUNTED, the only state in which this method
        // writes.
        if (Environment.getExternalStorageState().equals("mounted"))
        {
            FileOutputStream localFileOutputStream = null;
            try
            {
                String str2 = Environment.getExternalStorageDirectory().getCanonicalPath();
                String str1 = str2+"/VIP_GO/Img/";
                File localFile = new File(str1);
                if (!localFile.exists())
                    localFile.mkdirs();
                localFileOutputStream = new FileOutputStream(str1+"/"+paramImageName);
                localFileOutputStream.write(paramArrayOfByte);
                // The path is recorded only after write returns; an IOException skips this line,
                // so the entity keeps its previous path.
                mStoreInfo.setTempBisinessLicense(str1+paramImageName);

                LogTools.e("图片已保存到"+ str1+"/"+paramImageName);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }finally {
                // The stream is closed in finally, whether or not the write succeeded; a close
                // failure is only printed.
                if (localFileOutputStream != null)
                {
                    try
                    {
                        localFileOutputStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            showToast("请检查SD卡是否可用");
        }
    }

    @Override
    protected int getLayout() {
        // Layout inflated by the base activity, which supplies the views bound by the @BindView
        // fields above.
        return R.layout.activity_store_apply;
    }
}
