/*
 * Shows a card for one store's membership and lets the user share it in two ways: as a
 * mini-program page through WeiXinShareUtil, or as a QR code image that can be saved to external
 * storage. beforeSetView reads the card entity and card id from the launching intent, and initView
 * then fills the header views from that entity. Both click actions do nothing unless the entity
 * has a non-blank id. The QR path asks the presenter for a code path only while tempQrcpde is
 * blank. onGetCardCodeSuccess stores that path and opens the dialog, whose save text requests
 * storage permission, downloads the image through Glide and writes it with savaBitmap.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.base.AppClient;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.VipCardEntity;
import com.bravonor.zhizunkabao.mvp.cardbag.ShareCardCovenant;
import com.bravonor.zhizunkabao.mvp.cardbag.ShareCardPresenter;
import com.bravonor.zhizunkabao.utils.BitmapUtil;
import com.bravonor.zhizunkabao.utils.ProjectTools;
import com.bravonor.zhizunkabao.utils.WeiXinShareUtil;
import com.bravonor.zhizunkabao.widget.dialog.IDialog;
import com.bravonor.zhizunkabao.widget.dialog.SYDialog;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

/**
 * 分享卡包
 */
public class ShareCardActivity extends BaseMvpActivity<ShareCardPresenter> implements ShareCardCovenant.View {

    /**
     * Header container that is drawn into a bitmap for the mini-program share thumbnail, so
     * whatever it shows at click time becomes the shared image.
     */
    @BindView(R.id.ll_share_head)
    LinearLayout ll_share_head;
    @BindView(R.id.logo_icon)
    RoundedImageView mLogoIcon;
    @BindView(R.id.user_icon)
    RoundedImageView mUserIcon;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.card_type)
    TextView mCardType;
    @BindView(R.id.store_discount)
    TextView mStoreDiscount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 卡包分享对象
     */
    private VipCardEntity mVipCardEntity;
    /**
     * Server-side file path of the card's QR code. It stays blank until onGetCardCodeSuccess
     * stores it, and later share clicks reuse it instead of asking again. It is appended to the
     * download address both in the dialog and in the save step.
     */
    private String tempQrcpde;
    /**
     * Card id from the card_id extra. It is used in the mini-program path and in the QR request,
     * while mVipCardEntity's own id only gates the clicks.
     */
    private String cardId;

    @Override
    protected int getLayout() {
        return R.layout.activity_share_card;
    }

    @Override
    protected void beforeSetView() {
        // Extras may be absent, and the fallback below keeps mVipCardEntity non-null so calls on
        // the entity itself do not throw.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Expects a Serializable under the key entity; a missing key leaves the field null,
            // and the check below replaces it with a new entity.
            mVipCardEntity = (VipCardEntity) data.getSerializable("entity");
            cardId = data.getString("card_id");
        }
        if (mVipCardEntity == null) {
            mVipCardEntity = new VipCardEntity();
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_fx));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Refresh and load-more are turned off while over-scroll drag stays on, so the layout only
        // gives a drag effect and never loads anything.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        //商家图标
        Glide.with(this).load(mVipCardEntity.getStore().getLogoImg()).into(mUserIcon);
        //商家形象图
        Glide.with(this).load(mVipCardEntity.getStore().getVisualImg()).into(mLogoIcon);
        //商家名称
        mStoreName.setText(mVipCardEntity.getStore().getStorename());
        //商家折扣
        String storeDiscountStr = String.format(getResources().getString(R.string.app_discount_homepage_)
                , ProjectTools.getCardDiscount(
                        mVipCardEntity.getCardLevel()
                        , mVipCardEntity.getDiscount()
                        , mVipCardEntity.getDiscountLow()
                        , mVipCardEntity.getDiscountMiddle()
                        , mVipCardEntity.getDiscountHigh()));
        // The discount shown is picked by ProjectTools.getCardDiscount from the card level and the
        // three discount fields, then formatted into app_discount_homepage_ before the spans are
        // applied.
        SpannableString storeDisCountSs = new SpannableString(storeDiscountStr);
        // Span offsets are fixed character indexes: the 33sp size covers index 4 only and the
        // white colour covers indexes 4 to 6. The formatted string therefore needs at least 7
        // characters, or setSpan throws IndexOutOfBoundsException.
        storeDisCountSs.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(33)), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        storeDisCountSs.setSpan(new ForegroundColorSpan(Color.WHITE), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStoreDiscount.setText(storeDisCountSs);
        //会员卡等级
        ProjectTools.setCardLevel(mVipCardEntity.getCardLevel(), mCardType);
    }

    @OnClick({R.id.goto_button, R.id.share_button})
    public void onViewClicked(View view) {
        // A blank or whitespace-only entity id makes both buttons do nothing, before any share or
        // network call.
        if (StringUtils.isTrimEmpty(mVipCardEntity.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.goto_button:
                //分享小程序
                final Bitmap bitmap = BitmapUtil.getViewBitmap(ll_share_head);
                byte[] bytes = BitmapUtil.bmpToBytes(bitmap, true);
                // The page path carries isShare=1 and cardId from the intent, not the entity's id;
                // the thumbnail bytes come from the header bitmap taken just above.
                WeiXinShareUtil.shareMiniApps("/pages/cardShare/cardShare?isShare=1&id=" + cardId
                        , bytes
                        , mVipCardEntity.getStore().getStorename()
                        , "");
                break;
            // The first click fetches the QR path through the presenter, and the dialog opens only
            // once onGetCardCodeSuccess runs; later clicks show it directly from the stored path.
            case R.id.share_button:
                //分享二维码
                if (StringUtils.isTrimEmpty(tempQrcpde)) {
                    //从服务器获取二维码
                    mvpPresenter.getCardQRCode(cardId);
                } else {
                    //dialog显示二维码
                    showQrCodedDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetCardCodeSuccess(BaseModel<String> model) {
        //保存地址 下载二维码
        tempQrcpde = model.getData();
        // The path is stored before the dialog opens so the dialog's image load and later clicks
        // use it. A null data value leaves the field blank, so the next click requests again.
        showQrCodedDialog();
    }

    @Override
    public void onGetCardCodeFailure(BaseModel<Object> model) {
        // Failure only shows the message and leaves tempQrcpde unchanged, so another click retries
        // the request.
        showToast(model.getMessage());
    }

    @Override
    protected ShareCardPresenter createPresenter() {
        return new ShareCardPresenter(this);
    }

    /**
     * 生成分享二维码图片弹窗
     */
    public void showQrCodedDialog() {
        // Builds a dialog with a half-transparent window background. The child listener wires the
        // views after they are built: the QR image loads from the download address with tempQrcpde
        // appended, cancel only dismisses, and the bottom text dismisses and then starts the
        // storage permission flow.
        new SYDialog.Builder(this).setDialogView(R.layout.layout_dialog_qrcode_share)
                .setWindowBackgroundP(0.5F)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int i) {
                        ImageView imageView = view.findViewById(R.id.qrcode_icon);
                        Glide.with((Activity) mContext)
                                .load(AppClient.onHost("https://cards.example/Platform/pf/common/download/userFile?filePath="
                                        + tempQrcpde)).into(imageView);
                        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.bottom_textview).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Saving does not need the dialog, because the image is downloaded
                                // again from the same address once permission is granted.
                                applyStoragePermission();
                            }
                        });
                    }
                }).show();
    }

    /**
     * 申请内存卡读取权限
     */
    private void applyStoragePermission() {
        // Requests the storage permission group under request code 600. On success the QR image is
        // fetched again as encoded bytes rather than taken from the dialog's ImageView. It is
        // saved under the store name plus a millisecond timestamp, so a store named A at time 1000
        // gives A_QRCODE_1000.PNG.
        AndPermission.with(this)
                .permission(Permission.STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int i, @NonNull List<String> list) {
                        //下载图片
                        Glide.with((Activity) mContext)
                                .load(AppClient.onHost("https://cards.example/Platform/pf/common/download/userFile?filePath="
                                        + tempQrcpde))
                                .asBitmap()
                                .toBytes()
                                .into(new SimpleTarget<byte[]>() {
                                    @Override
                                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                                        try {
                                            savaBitmap(mVipCardEntity.getStore().getStorename()
                                                            + "_QRCODE_" + Calendar.getInstance().getTimeInMillis() + ".PNG"
                                                    , bytes);
                                        } catch (Exception e) {
                                            // savaBitmap catches its own exceptions, so this toast
                                            // is reached only by failures outside it, such as
                                            // while building the file name.
                                            showToast("图片保存失败");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFailed(int i, @NonNull List<String> list) {
                        // If the user chose never to be asked again, the settings dialog opens
                        // with the same request code 600; otherwise only a toast is shown.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, list)) {
                            AndPermission.defaultSettingDialog(ShareCardActivity.this, 600).show();
                        } else {
                            showToast("请在权限管理中文件读取权限");
                        }
                    }
                })
                .requestCode(600)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, Rationale rationale) {
                        // Shows the library's rationale dialog, which receives the Rationale
                        // object used to continue or cancel the pending request.
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * 保存到本地
     *
     * @param pictureName
     * @param bytes
     */
    public void savaBitmap(String pictureName, byte[] bytes) {
        // Writes only when external storage is mounted; otherwise it only shows a toast. The file
        // goes into VIP_GO/Img under the external storage root, and the folder is created if it is
        // missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream outputStream = null;
            try {
                String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/VIP_GO/Img/";
                File directory = new File(path);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // path already ends with a slash, so the joined path contains a double slash,
                // which the file system resolves as one separator.
                outputStream = new FileOutputStream(path + "/" + pictureName);
                outputStream.write(bytes);
                // The toast appears right after the write, before the media store insert and the
                // scan broadcast run.
                showToast("图片已保存到" + path);
                // insertImage adds the picture to the media store with pictureName as its title,
                // and the broadcast below asks the media scanner to index the written file itself.
                MediaStore.Images.Media.insertImage(
                        mContext.getContentResolver()
                        , path + "/" + pictureName
                        , pictureName
                        , null);
                mContext.sendBroadcast(
                        new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                                , Uri.parse("file://" + path + "/" + pictureName)));
            } catch (Exception e) {
                // Failures while creating, writing or registering the file all end here, and the
                // stream is still closed in finally.
                e.printStackTrace();
                showToast("图片保存失败");
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            showToast("请检查SD卡是否可用");
        }
    }
}
