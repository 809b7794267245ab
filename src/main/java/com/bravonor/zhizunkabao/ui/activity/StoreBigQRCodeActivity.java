/*
 * Shows a store's QR code on a poster layout and lets the user save that poster to the device
 * gallery. The intent extras set `type`, which picks one of two poster layouts, their background
 * image and the title texts. The presenter's QR path arrives in onGetQrCodeSuccess and fills
 * `codeString`. Saving only starts once `codeString` is set. It then asks for storage permission,
 * draws the code into the visible poster, renders that layout to a bitmap and writes it as a JPEG
 * to the Pictures folder.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.base.AppClient;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.GetCardIdSuccessEvent;
import com.bravonor.zhizunkabao.mvp.vip.StoreQrCodeCovenant;
import com.bravonor.zhizunkabao.mvp.vip.StoreQrCodePresenter;
import com.bravonor.zhizunkabao.utils.Tools;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StoreBigQRCodeActivity extends BaseMvpActivity<StoreQrCodePresenter> implements StoreQrCodeCovenant.View {

    /**
     * Poster background images: TABLE_CODE_ZT is loaded when type is 1 and TABLE_CODE_TK for any
     * other type.
     */
    private static final String TABLE_CODE_ZT = "https://files.cardwallet.example/system/resource/weixin/744576820586432188.jpg";
    private static final String TABLE_CODE_TK = "https://files.cardwallet.example/system/resource/weixin/5453216456645651287.jpg";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_save_code)
    TextView tv_save_code;

    @BindView(R.id.store_name_tk_tv)
    TextView TKStoreNameTV;
    @BindView(R.id.bg_tk_img)
    ImageView TKBgImg;
    @BindView(R.id.code_tk_img)
    ImageView TKCodeImg;

    @BindView(R.id.store_name_zt_tv)
    TextView ZTStoreNameTV;
    @BindView(R.id.bg_zt_img)
    ImageView ZTBgImg;
    @BindView(R.id.code_zt_img)
    ImageView ZTCodeImg;

    /**
     * Server file path of the QR image, filled only by onGetQrCodeSuccess; while it is null or
     * blank, tapping save does nothing.
     */
    private String codeString;
    private String storeName;
    /**
     * Stays 1 when no extras arrive; 1 selects the zt layout and background, and any other value
     * selects the tk ones.
     */
    private int type = 1;

    /**
     * The "storeName" and "type" keys here must match the ones beforeSetView reads back.
     */
    public static void show(Activity activity, String storeName, int type) {
        Intent mIntent = new Intent(activity, StoreBigQRCodeActivity.class);

        Bundle mBundle = new Bundle();
        mBundle.putString("storeName", storeName);
        mBundle.putInt("type", type);
        mIntent.putExtras(mBundle);

        activity.startActivity(mIntent);
    }

    @Override
    protected void beforeSetView() {
        Bundle mBundle = getIntent().getExtras();
        // With no extras at all, type keeps its default of 1 and storeName stays null.
        if (mBundle != null) {
            type = mBundle.getInt("type", 1);
            storeName = mBundle.getString("storeName", "");
        }
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(type == 1 ? R.string.string_fkm : R.string.string_skm);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.string_yhwxsmxsjfk);
        tv_save_code.setText(type == 1 ? R.string.string_bcfkmdsj : R.string.string_bcskmdsj);

        // The QR request needs a card id; if none is stored yet, onGetCardIdSuccessEvent makes the
        // same request once the id arrives.
        if (!StringUtils.isTrimEmpty(getCardId())) {
            mvpPresenter.getQrcode(2);
        }

        TKStoreNameTV.setText(storeName);
        ZTStoreNameTV.setText(storeName);

        // Only one poster stays visible, and save captures that same layout, so this choice and
        // the one in save must agree.
        if (type == 1) {
            findViewById(R.id.layout_tk_bg).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_zt_bg).setVisibility(View.GONE);
        }

        // Loads the background asynchronously; onResourceReady runs later on the main thread and
        // must write into the layout left visible above.
        Glide.with(mContext).load(AppClient.onHost(type == 1 ? TABLE_CODE_ZT : TABLE_CODE_TK)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (type == 1) {
                    ZTBgImg.setImageBitmap(resource);
                } else {
                    TKBgImg.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Renders the visible poster into a bitmap, stores it in the gallery and reports the result
     * with a toast.
     */
    private void save() {
        View view = type == 1 ? findViewById(R.id.layout_zt_bg) : findViewById(R.id.layout_tk_bg);

        DisplayMetrics metrics = Tools.getWindowDisplayMetrics(mContext);
        // The capture height is the screen minus status bar, action bar and bottom bar; e.g. 1920
        // − 72 − 168 − 150 = 1530 pixels.
        int height = metrics.heightPixels - Tools.getStatusBarHeight(mContext) - Tools.getActionBarHeight(mContext) - getResources().getDimensionPixelSize(R.dimen.default_bottom_bar_height);

        Bitmap mBitmap = Tools.generateImageFromView(view, metrics.widthPixels, height);

        boolean success = saveImageToGallery(this, mBitmap);

        // The bitmap is recycled right after writing, so it must not be handed to any view.
        mBitmap.recycle();

        if (success) {
            showToast("已保存到系统相册！");
        } else {
            showToast("保存到系统相册失败！");
        }
    }

    @Subscribe
    public void onGetCardIdSuccessEvent(GetCardIdSuccessEvent event) {
        // The same guard as in initView, so a blank card id never triggers a request.
        if (!StringUtils.isTrimEmpty(getCardId())) {
            mvpPresenter.getQrcode(2);
        }
    }

    @OnClick(R.id.tv_save_code)
    public void onViewClicked() {
        // Without a loaded code path there is nothing to draw into the poster, so the permission
        // prompt is skipped.
        if (StringUtils.isTrimEmpty(codeString)) return;
        applyStoragePermission();
    }

    private void applyStoragePermission() {
        // Requests storage access with request code 600; onSucceed does the saving, onFailed
        // covers denial, and the rationale listener explains the request first.
        AndPermission.with(this)
                .permission(Permission.STORAGE)
                .callback(new PermissionListener() {
                    // The code image is fetched again as a Bitmap so it can be set directly on the
                    // poster's code view before the capture.
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        /**
                         * 加载图片
                         */

                        Glide.with((Activity) mContext)
                                .load(AppClient.onHost("https://platform.cardwallet.example/Platform/pf/common/download/userFile?filePath=" + codeString))
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // The target view must be the one inside the layout
                                        // initView left visible, or the saved poster lacks the
                                        // code.
                                        if (type == 1) {
                                            ZTCodeImg.setImageBitmap(resource);
                                        } else {
                                            TKCodeImg.setImageBitmap(resource);
                                        }

                                        // save runs only after the bitmap is set, so the capture
                                        // includes the code; calling it outside this callback
                                        // would race the download.
                                        save();
                                    }
                                });
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Once the user has chosen never to be asked again, only the settings
                        // dialog can grant access; it reuses request code 600.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(mContext, 600).show();
                        } else {
                            showToast("请在权限管理中文件读取权限");
                        }
                    }
                })
                .requestCode(600)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // Shows the library's rationale dialog, which lets the user continue or
                        // cancel the request.
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    @Override
    protected StoreQrCodePresenter createPresenter() {
        return new StoreQrCodePresenter(this);
    }

    /**
     * 将两个bitmap合并成一个
     *
     * @param first
     * @param second
     * @return Bitmap 返回合并后的bitmap
     */
    private Bitmap mergeThumbnailBitmap(Bitmap first, Bitmap second) {
        // The result has the size and pixel config of `first`.
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), first.getConfig());
        Canvas canvas = new Canvas(bitmap);

        float firstWidth, firstHeight, secondWidth, secondHeight;
        firstWidth = first.getWidth();
        firstHeight = first.getHeight();
        secondWidth = second.getWidth();
        secondHeight = second.getHeight();

        Matrix matrix = new Matrix();
        // 计算缩放比率
        float sw = firstWidth / secondWidth;
        // For example, first at 400×300 and second at 200×100 gives sw = 2.0 and sh = 3.0, so
        // second is stretched to cover first exactly, even if its aspect ratio changes.
        float sh = firstHeight / secondHeight;
        // 缩放图片
        matrix.setScale(sw, sh);

        Paint paint = new Paint();
        // An alpha of 150 out of 255 draws the second image at about 59% opacity over the first.
        paint.setAlpha(150);

        // First is drawn unscaled at the origin; second goes on top with the matrix and paint.
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, matrix, paint);
        return bitmap;
    }

    /**
     * 保存图片到手机SD卡
     *
     * @param name
     * @param bytes
     */
    public void savaBitmap(String name, byte[] bytes) {

        // Writing happens only when external storage is mounted; otherwise it just shows a toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            FileOutputStream fos = null;

            try {

                // Target folder VIP_GO/Img under external storage; created if missing.
                String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/VIP_GO/Img/";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                fos = new FileOutputStream(path + "/" + name);
                fos.write(bytes);
                showToast("图片已保存到" + path);
                // Besides writing the file, registers a copy with MediaStore and broadcasts a
                // media scan for the file URI so it appears in the gallery.
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), path + "/" + name, name, null);
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + "/" + name)));
            } catch (IOException e) {
                // An IOException is only printed, and the finally block still closes the stream.
                e.printStackTrace();
            } finally {

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            showToast("请检查SD卡是否可用");
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_store_big_qr_code;
    }

    @Override
    public void onGetQrCodeSuccess(BaseModel<String> model) {
        // The returned data is the file path appended to the download URL below; it stays set for
        // later save taps.
        codeString = model.getData();
        // All three code views load the same image, so whichever poster is visible already shows
        // the code.
        Glide.with(mContext).load(AppClient.onHost("https://platform.cardwallet.example/Platform/pf/common/download/userFile?filePath=" + codeString)).into(mIvQrCode);
        Glide.with(mContext).load(AppClient.onHost("https://platform.cardwallet.example/Platform/pf/common/download/userFile?filePath=" + codeString)).into(ZTCodeImg);
        Glide.with(mContext).load(AppClient.onHost("https://platform.cardwallet.example/Platform/pf/common/download/userFile?filePath=" + codeString)).into(TKCodeImg);

    }

    /**
     * Failure leaves codeString unchanged, so save stays disabled if no code was ever loaded.
     */
    @Override
    public void onGetQrCodeFailure(BaseModel<Object> baseModel) {

    }

    @Override
    public String getCardId() {
        // Reads "CARD_ID" from the "APP_LOGIN_INFO" preferences; callers treat a null or blank
        // result as no card yet.
        return SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID");
    }

    /**
     * 把图片插入到系统图库
     *
     * @param context  上下文
     * @param bitmap   Bitmap
     * @return 是否是成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // Writes into the shared Pictures directory on external storage, creating it if needed.
        String savePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES;
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs(); // 创建文件夹
        }

        // 保存图片文件
        String filename = System.currentTimeMillis() + ".jpg";
        // A millisecond timestamp name makes repeated saves produce separate files instead of
        // overwriting.
        File file = new File(savePath, filename);
        FileOutputStream fileOutputStream = null;
        boolean isSuccess = false;

        try {
            fileOutputStream = new FileOutputStream(file);
            // The result reflects compress at JPEG quality 100; an IOException from opening the
            // stream leaves it false.
            isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // After flushing, the media-scan broadcast makes the gallery pick up the new file.
            fileOutputStream.flush();
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The caller's success or failure toast depends only on this value.
        return isSuccess;
    }

}
