/*
 * Collects feedback: a phone number, a message and up to four pictures from the gallery. The image
 * box's add tile asks for the camera permission through AndPermission; once it is granted,
 * RxGalleryFinal opens with the current selection. The gallery result replaces selImageList, and
 * the box is rebuilt from it, so list and box share order and a delete removes the same index from
 * both. The send button hands off to the presenter, which reads content, phone and images back
 * through the getters. Success closes the screen.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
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
import com.bravonor.zhizunkabao.mvp.mine.FeedbackCovenant;
import com.bravonor.zhizunkabao.mvp.mine.FeedbackPresenter;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzimagebox.ZzImageBox;

public class FeedBackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackCovenant.View {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.zz_image_box)
    ZzImageBox mZzImageBox;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * The picked MediaBeans, in the same order as the image box. This list is passed back to the
     * gallery as the preselected set.
     */
    private ArrayList<MediaBean> selImageList = new ArrayList<>();


    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_yjfk));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Over-scroll drag only; refresh and load-more are disabled.
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mZzImageBox.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
            @Override
            public void onLoadImage(ImageView ivView, String ivUrl) {
                // Images the box treats as online are loaded by Glide straight into its view.
                Glide.with((Activity) mContext).load(ivUrl).into(ivView);
            }
        });


        mZzImageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int position, String filePath, ImageView ivView) {

            }

            @Override
            public void onDeleteClick(int position, String filePath) {
                LogUtils.e("position:",position);
                LogUtils.e("filePath:",filePath);

                LogUtils.e("selImageList.size():",selImageList.size());

                // Removes from the list and then from the box at the same position, so the two
                // stay aligned. The index must be valid in both.
                selImageList.remove(position);
                mZzImageBox.removeImage(position);
            }

            @Override
            public void onAddClick() {
                applyCameraPermission();
            }
        });

    }

    /**
     * Requests CAMERA with request code 300. AndPermission's rationale dialog is shown when it
     * asks for one. A permanent denial opens its settings dialog with the same code, and any other
     * denial only shows a toast.
     */
    private void applyCameraPermission() {
        AndPermission.with(FeedBackActivity.this)
                .permission(Permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // 权限申请成功回调。
                        openGalleryFinal();

                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {

                            // 用AndPermission默认的设置对话框。
                            AndPermission.defaultSettingDialog(mContext, 300).show();

                        } else {
                            showToast("请在权限管理中开启相机权限");
                        }

                    }
                }).requestCode(300)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();

                    }
                })
                .start();
    }

    /**
     * maxSize(4) caps the pick at four images, and selected() reopens the gallery with the current
     * picks marked.
     */
    private void openGalleryFinal() {
        RxGalleryFinal
                .with(mContext)
                .image()
                .maxSize(4)
                .multiple()
                .selected(selImageList)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent event) throws Exception {

                        LogUtils.e("ChooseSize:",event.getResult().size());
                        // The gallery returns the whole selection, not just new picks, so the list
                        // and box are cleared and rebuilt instead of appended to.
                        selImageList.clear();
                        selImageList.addAll(event.getResult());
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


    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // The presenter gathers input itself through getContent, getPhone and getImages; nothing
        // is checked here.
        mvpPresenter.saveFeedBack();
    }

    /**
     * Adds each picked image's original path to the box in list order, keeping box positions equal
     * to list indices for onDeleteClick.
     */
    private void reverse() {
        for (MediaBean bean : selImageList) {

            mZzImageBox.addImage(bean.getOriginalPath());
        }
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void onSaveSuccess(BaseModel<Object> model) {
        hide();
        showToast("提交成功");
        onBackPressed();
    }

    @Override
    public void onSaveFailure(BaseModel<Object> model) {
        hide();
        showToast(model.getMessage());
    }

    @Override
    public String getContent() {
        return mEtSendContent.getText().toString();
    }

    @Override
    public List<String> getImages() {
        // Images are read from the box rather than from selImageList, so the presenter receives
        // the paths the box holds.
        return mZzImageBox.getAllImages();
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

}
