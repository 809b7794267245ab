/*
 * Lets a store owner write a text post, attach up to nine gallery images and submit them for the
 * store whose id arrives in the launching intent. The launch helper puts the store id into the
 * intent, the screen reads it back before building its views and disables sending when it is
 * blank. Adding images goes through a camera/storage permission request, then the gallery picker,
 * whose result replaces the selection list and rebuilds the image box in the same order. The
 * presenter loads the weekly free-post count on start and performs the save; its callbacks update
 * the label or close the screen.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.DynamicSendEvent;
import com.bravonor.zhizunkabao.mvp.store.SendDynamicCovenant;
import com.bravonor.zhizunkabao.mvp.store.SendDynamicPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import org.greenrobot.eventbus.EventBus;

public class SendDynamicActivity extends BaseMvpActivity<SendDynamicPresenter>
        implements SendDynamicCovenant.View {

    @BindView(R.id.et_send_content)
    EditText mEtSendContent;

    @BindView(R.id.zz_image_box)
    ZzImageBox mZzImageBox;

    @BindView(R.id.tv_send)
    TextView mTvSend;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.issue_count_tv)
    TextView issueCountTV;

    /**
     * Kept in the same order as the images shown in mZzImageBox, so a box position is also an
     * index into this list; it is also passed to the gallery as the preselection.
     */
    private ArrayList<MediaBean> selImageList = new ArrayList<>();
    private String storeId;
    /**
     * Holds 1 until the weekly count response arrives and overwrites it.
     */
    private int freeCount = 1;

    /**
     * 页面跳转
     *
     * @param activity
     * @param storeId
     */
    public static void show(Activity activity, String storeId) {
        // The "storeId" extra key must match the key read back in beforeSetView.
        Intent intent = new Intent(activity, SendDynamicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        // With no extras at all storeId stays null; with extras but no "storeId" key it becomes
        // ""; both cases leave the send button disabled in initView.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeId = bundle.getString("storeId", "");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("发布活动消息");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // isTrimEmpty is true for null, "" and whitespace such as "  ", so only a real store id
        // enables sending.
        mTvSend.setEnabled(!StringUtils.isTrimEmpty(storeId));
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        // The box does not load pictures itself; each path or URL it shows is loaded through Glide
        // into the given ImageView.
        mZzImageBox.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView imageView, String url) {
                Glide.with((Activity)mContext).load(url).into(imageView);
            }
        });
        mZzImageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String imagePath, ImageView imageView) {


            }

            @Override
            public void onDeleteClick(int position, String imagePath) {
                LogUtils.e("position:",position);
                LogUtils.e("filePath:",imagePath);
                LogUtils.e("selImageList.size():",selImageList.size());
                // Removing the same position from both the list and the box keeps them aligned;
                // with three images, deleting position 1 drops the second entry from each, leaving
                // two in matching order.
                selImageList.remove(position);
                mZzImageBox.removeImage(position);
            }

            @Override
            public void onAddClick() {
                // The add tile never opens the gallery directly; the gallery opens only after both
                // permissions are granted.
                applyCameraPermission();
            }
        });

        // The count arrives asynchronously in onGetDynamicCountSuccess, which fills the
        // weekly-quota label.
        mvpPresenter.getDynamicCount(storeId);
    }


    private void applyCameraPermission() {
        AndPermission.with(this)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        openGalleryFinal();

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // If the user chose never to ask again, only the system settings dialog
                        // can grant access; it reuses request code 300, the same code given to
                        // this request. Otherwise a toast asks the user to enable the camera
                        // permission.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(mContext, 300).show();
                        } else {
                            showToast("请在权限管理中开启相机权限");
                        }
                    }
                })
                .requestCode(300)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // The rationale dialog lets the user resume or cancel the pending request.
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }


    private void openGalleryFinal() {
        // Allows multiple images up to 9 and preselects the current list, so reopening the picker
        // keeps earlier picks checked and the result is the whole new selection, not an addition.
        RxGalleryFinal.with(mContext)
                .image()
                .maxSize(9)
                .multiple()
                .selected(selImageList)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        LogUtils.e("ChooseSize:", imageMultipleResultEvent.getResult().size());

                        // Clearing before adding and emptying the box before reverse() rebuilds
                        // both from one list, so positions used by onDeleteClick stay matched.
                        selImageList.clear();
                        selImageList.addAll(imageMultipleResultEvent.getResult());

                        mZzImageBox.removeAllImages();
                        reverse();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                })
                .openGallery();
    }

    @Override
    protected SendDynamicPresenter createPresenter() {
        return new SendDynamicPresenter(this);
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // The paths come from the image box, not from selImageList, so the box contents are what
        // gets uploaded along with the text.
        mvpPresenter.saveDynamic(storeId, mEtSendContent.getText().toString(), mZzImageBox.getAllImages());
    }

    /**
     * Adds each selected image's original path to the box in list order, keeping box positions
     * equal to list indices.
     */
    private void reverse() {
        for (MediaBean mediaBean : selImageList) {
            mZzImageBox.addImage(mediaBean.getOriginalPath());
        }
    }

    @Override
    public void onSaveSuccess(BaseModel<String> baseModel) {
        // DynamicSendEvent is posted before finish() so screens listening on the EventBus can
        // refresh their post lists.
        this.hide();
        showToast("发布成功");
        EventBus.getDefault().post(new DynamicSendEvent());
        finish();
    }

    private void lazyBack(String action) {
        // After a 500 ms delay the emission is delivered on the main thread, where onComplete
        // hides the loading view and goes back; bindToLifecycle drops the emission if the activity
        // is destroyed first.
        Observable.just(action)
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        hide();
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onSaveFailure(BaseModel<Object> baseModel) {
        this.hide();
        // The failure message comes from the server response.
        showToast(baseModel.getMessage());
    }

    @Override
    public void onGetDynamicCountSuccess(BaseModel<String> baseModel) {
        // The data must be a decimal integer string, or parseInt throws NumberFormatException; for
        // "3", freeCount becomes 3 and the label shows 3 remaining free posts.
        freeCount = Integer.parseInt(baseModel.getData());
        issueCountTV.setText("本周还可以免费发布" + baseModel.getData() + "次活动消息");
    }

    @Override
    public void onGetDynamicCountFailure(BaseModel<Object> baseModel) {

    }
}
