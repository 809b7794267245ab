/*
 * Lets the user replace one of two store images, the round logo or the figure image, with a photo
 * picked from the gallery. Store data comes in as a serialized entity in the intent and fills both
 * image views on start. A tap on either row records the target image in type, requests camera and
 * storage permission, and on grant opens a single-image picker. The picked file's path goes to the
 * presenter's update. getStoreId and getType give the presenter the store id and target through
 * the view contract, and results return through showCompressFile and the update callbacks.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.LogoChangeEvent;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.mvp.store.StoreLogoSettingCovenant;
import com.bravonor.zhizunkabao.mvp.store.StoreLogoSettingPresenter;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreLogoSettingActivity extends BaseMvpActivity<StoreLogoSettingPresenter>
        implements StoreLogoSettingCovenant.View {

    @BindView(R.id.iv_logo_icon)
    RoundedImageView mIvLogoIcon;
    @BindView(R.id.iv_figure_icon)
    RoundedImageView mIvFigureIcon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Never null after beforeSetView. When the extra is missing it falls back to an empty entity,
     * so the image loads and getStoreId call getters on an object rather than on null.
     */
    private StoreInfoEntity mStoreInfo;

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Reads the entity stored under the key "entity". The cast throws at runtime if
            // something of another type was stored there.
            mStoreInfo = (StoreInfoEntity) bundle.getSerializable("entity");
        }

        if (mStoreInfo == null){
            mStoreInfo = new StoreInfoEntity();
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_logo_sz));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Refresh and load-more are switched off, so the layout serves only for its over-scroll
        // bounce.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        // Only the logo goes through GlideCircleTransform; the figure image keeps its shape. Both
        // show the background color while loading and on error.
        Glide.with(mContext).load(mStoreInfo.getLogoImg())
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.color.colorBackground)
                .error(R.color.colorBackground)
                .into(mIvLogoIcon);
        Glide.with(mContext).load(mStoreInfo.getVisualImg())
                .placeholder(R.color.colorBackground)
                .error(R.color.colorBackground)
                .into(mIvFigureIcon);
    }

    @OnClick({R.id.rl_logo_layout, R.id.rl_figure_layout})
    public void onViewClicked(View view) {
        // Returns early on a tap the utility reports as a repeat, so one quick double tap does not
        // start two permission requests or pickers.
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }

        switch (view.getId()){
            case R.id.rl_logo_layout:
                // type must be set before the permission flow starts, because showCompressFile
                // later picks the target view through getType: 0 is the logo, 1 is the figure.
                type=0;
                applyCamearaPermission();
                break;
            case R.id.rl_figure_layout:
                type=1;
                applyCamearaPermission();
                break;
            default:break;
        }
    }

    private void applyCamearaPermission() {
        // Asks for camera and storage together under request code 300. Results land in mListener,
        // and when the system asks for a rationale, a dialog built from it is shown first.
        AndPermission.with(this)
                .permission(Permission.CAMERA,Permission.STORAGE)
                .callback(mListener)
                .requestCode(300)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * The picker opens only on success. On denial the user gets either the settings dialog or a
     * toast asking them to enable camera permission.
     */
    private PermissionListener mListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            openGalleryFinal();
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A permission that was always denied will not be prompted for again, so the settings
            // dialog, under the same code 300, is the only way left to grant it.
            if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                AndPermission.defaultSettingDialog(mContext, 300).show();
            }else{
                showToast("请在权限管理中开启相机权限");
            }
        }
    };

    private void openGalleryFinal() {
        // Radio mode with maxSize 1 allows exactly one image, and Glide loads the thumbnails. The
        // result event carries the chosen file.
        RxGalleryFinal
                .with(mContext)
                .image()
                .maxSize(1)
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // The original full-size path goes to the presenter without a local check.
                        // This activity changes its views only in showCompressFile and the update
                        // callbacks.
                        String mOreginalPath =  imageRadioResultEvent.getResult().getOriginalPath();
                        mvpPresenter.update(mOreginalPath);
                    }
                })
                .openGallery();
    }

    @Override
    protected StoreLogoSettingPresenter createPresenter() {
        return new StoreLogoSettingPresenter(this);
    }

    @Override
    public void onUpdateSuccess(BaseModel<Object> baseModel) {
        // Posts LogoChangeEvent so other EventBus subscribers can reload the store images, then
        // shows the server message.
        hide();
        EventBus.getDefault().post(new LogoChangeEvent());
        showToast(baseModel.getMessage());
    }

    @Override
    public void onUpdateFailure(BaseModel<Object> baseModel) {
        hide();
        showToast(baseModel.getMessage());
    }

    @Override
    public String getStoreId() {
        return mStoreInfo.getId();
    }


    @Override
    public void showCompressFile(File file) {
        // Branches on the type set by the last row tap. For example, after a logo tap type is 0,
        // so the file loads circular into mIvLogoIcon; any other value fills mIvFigureIcon.
        if (getType() == 0) {
            Glide.with(mContext).load(file)
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.color.colorBackground)
                    .error(R.color.colorBackground)
                    .into(mIvLogoIcon);
        } else {
            Glide.with(mContext).load(file)
                    .placeholder(R.color.colorBackground)
                    .error(R.color.colorBackground)
                    .into(mIvFigureIcon);
        }
    }

    /**
     * Target of the current pick: 0 for the logo, 1 for the figure. It starts at 0.
     */
    private int type;

    @Override
    public int getType() {
        return type;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_store_logo_setting;
    }
}
