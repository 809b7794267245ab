/*
 * Shows one rush-buy deal and turns the buyer's progress into a single action button that starts a
 * purchase, pays, books, shares or helps a friend. The launch extras pick the path: from a list it
 * calls getBuyingDetails and preloads a QR bitmap, otherwise it calls getBuyingShareDetails and
 * then asks for the user's info to choose the button. Each successful load stores the entity in
 * mRushBuyInfo and redraws through setData, which also caches the bitmaps the share code draws.
 * Posters are rendered off-screen to bytes, written to a file on a worker thread, then added to
 * the gallery.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aries.ui.widget.BasisDialog;
import com.aries.ui.widget.action.sheet.UIActionSheetDialog;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.base.AppClient;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.PaySuccessEvent;
import com.bravonor.zhizunkabao.event.ShareInfoData;
import com.bravonor.zhizunkabao.event.ShowRushHomeEvent;
import com.bravonor.zhizunkabao.model.BuyingSuccessEntity;
import com.bravonor.zhizunkabao.model.FriendBuyingEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.UserInfoEntity;
import com.bravonor.zhizunkabao.mvp.rushbuy.PartakeRushBuyCovenant;
import com.bravonor.zhizunkabao.mvp.rushbuy.PartakeRushBuyPresenter;
import com.bravonor.zhizunkabao.ui.fragment.ImageBigActivity;
import com.bravonor.zhizunkabao.utils.BitmapUtil;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.FastStackUtil;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.utils.TimeUtil;
import com.bravonor.zhizunkabao.utils.Tools;
import com.bravonor.zhizunkabao.utils.WeiXinShareUtil;
import com.bravonor.zhizunkabao.view.ShowHelperDialog;
import com.bravonor.zhizunkabao.widget.NoScrollListView;
import com.bravonor.zhizunkabao.widget.dialog.manager.ScreenUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 参与抢购的页面
 */
public class PartakeRushBuyActivity extends BaseMvpActivity<PartakeRushBuyPresenter> implements PartakeRushBuyCovenant.View {

    /**
     * Request code sent with the storage permission request in initView;
     * onRequestPermissionsResult reacts only to results carrying this code.
     */
    public static final int REQUESTCODE = 100;

    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.function_tv)
    TextView functionTV;
    @BindView(R.id.lv_image_list)
    NoScrollListView mLvImageList;
    @BindView(R.id.rv_user_list)
    RecyclerView rv_user_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;                             //下拉刷新Layout
    /**
     * Stays empty when no extras arrive, in which case initView starts no request and the views
     * keep their layout defaults.
     */
    private String mRushBuyId = "";                                // 参与抢购的id
    private static final String FRIEND_BUYING = "帮好友抢购";        // 帮好友抢购
    /**
     * Null until a details call succeeds; onClick and submitData return early while it is null,
     * but the poster branch of shareFriendInfo reads it without a check, so details must have
     * loaded first.
     */
    private RushBuyEntity mRushBuyInfo;                            // 抢购商品详情信息


    @BindView(R.id.circle_one)
    View mCircleOne;
    @BindView(R.id.circle_two)
    View mCircleTwo;
    @BindView(R.id.circle_three)
    View mCircleThree;

    @BindView(R.id.line_one)
    View mLineOne;
    @BindView(R.id.line_two)
    View mLineTwo;
    @BindView(R.id.line_three)
    View mLineThree;
    @BindView(R.id.line_four)
    View mLineFour;

    @BindView(R.id.hybq_tv)
    TextView mHybqTv;
    @BindView(R.id.zhifu_tv)
    TextView mZhifuTv;
    @BindView(R.id.to_shop_tv)
    TextView mToShopTv;
    @BindView(R.id.good_name)
    TextView mGoodName;
    @BindView(R.id.original_price)
    TextView mOriginalPrice;
    @BindView(R.id.price_text)
    TextView mPriceText;
    @BindView(R.id.inventory_text)
    TextView mInventoryText;
    @BindView(R.id.person_num_text)
    TextView mPersonNumText;
    @BindView(R.id.goods_details)
    TextView mGoodsDetails;
    @BindView(R.id.share_tv)
    TextView shareTV;
    @BindView(R.id.shop_homepage_button)
    TextView mShopHomepageButton;
    @BindView(R.id.share_head_view)
    RelativeLayout mShareHeadView;
    @BindView(R.id.right_store_layout)
    LinearLayout mRightStoreLayout;

    @BindView(R.id.store_icon)
    RoundedImageView mStoreIcon;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.store_area)
    TextView mStoreArea;

    /**
     * Binds one row item per participant slot; an empty string in partakeUserList marks an open
     * slot.
     */
    private CommonAdapter<String> partakeUserAdapter;   // 参与抢购用户头像Adapter
    private List<String> partakeUserList;               // 参与抢购好友列表

    /**
     * The extra keys "isFormList" and "RushBuyId" must match the ones read in beforeSetView; true
     * selects the detail request plus QR preload, false the share-detail request.
     */
    public static void show(Activity activity, String rushId, boolean isFromList) {
        Intent intent = new Intent(activity, PartakeRushBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFormList", isFromList);
        bundle.putString("RushBuyId", rushId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        // Runs before the layout is set so initView already sees the id and the source flag;
        // without extras both keep their defaults, an empty id and false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFormList = bundle.getBoolean("isFormList", false);
            mRushBuyId = bundle.getString("RushBuyId", "");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_partake_rush_buy;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_cyqg));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUESTCODE) {
            // An empty result array, which Android delivers when the request is interrupted, is
            // treated the same as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("当前应用没有存储权限,不能使用分享功能，请前往设置");
                builder.setNegativeButton("知道了", null);
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //去系统设置中修改权限
                        startAppSettings();
                    }
                });
                // Not cancelable, so the user must pick either the dismiss button or the settings
                // button.
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

    //跳转到系统设置的权限界面开启权限
    private void startAppSettings() {
        // Opens this app's own details page in system settings, where the storage permission can
        // be turned on by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Asks only when not yet granted; the answer arrives later in onRequestPermissionsResult
        // while the rest of initView carries on.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE);
        }

        // Pull-to-refresh and load-more are both off, leaving only the over-scroll bounce.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);

        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_user_list.setLayoutManager(layout);

        partakeUserList = new ArrayList<>();
        // A blank or whitespace-only entry hides the circle background and shows the placeholder
        // icon; any other entry is loaded as an avatar URL.
        partakeUserAdapter = new CommonAdapter<String>(mContext, R.layout.r_item_user_list, partakeUserList) {
            @Override
            protected void convert(ViewHolder holER, String s, int position) {
                if (StringUtils.isTrimEmpty(s)) {
                    holER.setVisible(R.id.circle_bg, false);
                    Glide.with(mContext).load(R.mipmap.icon_group_no).into((ImageView) holER.getView(R.id.riv_user_icon));
                } else {
                    holER.setVisible(R.id.circle_bg, true);
                    Glide.with(mContext).load(s).into((ImageView) holER.getView(R.id.riv_user_icon));
                }
            }
        };
        rv_user_list.setAdapter(partakeUserAdapter);

        // An empty id starts no request, so the page stays unfilled.
        if (!StringUtils.isTrimEmpty(mRushBuyId)) {
            if (isFormList) {
                mvpPresenter.getBuyingDetails(mRushBuyId);
                String url = "https://www.qr-service.example/Platform/pf/qrcode/scan?b=8&v=" + mRushBuyId;
                // The scan link carries its own query string, so it is URL-encoded before being
                // embedded as the content parameter of the generate request.
                String encodeUrl = EncodeUtils.urlEncode(url);
                String ewmUrl = AppClient.onHost("https://www.qr-service.example/Platform/pf/qrcode/generate?content=" + encodeUrl);

                // Loads the QR image at 150 by 150 into bitmgEWM, which shareFriendCircle draws
                // onto the poster; only this list path fills it.
                Glide.with(this).load(ewmUrl)
                        .asBitmap()
                        .centerCrop()
                        .override(150, 150)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bitmgEWM = resource;
                            }
                        });

            } else {
                mvpPresenter.getBuyingShareDetails(mRushBuyId);
            }
        }

    }

    /**
     * Set from the launch extras; also decides which detail request onDoFriendBuyingSaveSuccess
     * repeats.
     */
    private boolean isFormList = false;


    /**
     * Filled asynchronously by Glide callbacks in setData (shop image, store logo) and initView
     * (QR code); each stays null until its load completes.
     */
    private Bitmap bitShop;
    private Bitmap bitLog;
    private Bitmap bitmgEWM;


    @OnClick({R.id.function_tv, R.id.share_tv, R.id.home_tv, R.id.shop_homepage_button})
    public void onClick(View v) {
        // Drops taps that NoDoubleClickUtils reports as repeats, so one quick double tap cannot
        // send two purchase requests.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.function_tv:
                if (mRushBuyInfo == null) {
                    return;
                }
                submitData();
                break;
            case R.id.home_tv:
                // Posts ShowRushHomeEvent, leaves this page, then asks FastStackUtil to pop every
                // activity except MainActivity.
                EventBus.getDefault().post(new ShowRushHomeEvent());
                onBackPressed();
                FastStackUtil.getInstance().popAllExceptCurrent(MainActivity.class);
                break;
            case R.id.share_tv:
                ShowHelperDialog.showFootDialog(this);
                break;
            case R.id.shop_homepage_button:
                //去店铺主页

                if (mRushBuyInfo == null) {
                    return;
                }

                // The store id travels to StoreHomeActivity as a Serializable extra under
                // "storeId".
                startActivity(StoreHomeActivity.class, new BundleBuilder().putSerializable("storeId", mRushBuyInfo.getStoreId()).create());

                break;
            default:
                break;
        }
    }

    /**
     * Copied from the share-detail response; false starts the user-info lookup that turns the
     * button into status 99 or 100.
     */
    boolean isBuying = true;
    /**
     * Participants from the share-detail response, compared with the current user's id in
     * onGetUserInfoSuccess; stays null on the list path.
     */
    List<UserInfoEntity> userList;

    /**
     * Formatted deadlines filled by shareFriendInfo just before shareFriendCircle reads them, so
     * shareFriendCircle needs that handler to run first.
     */
    String endTime;
    String OrderEndTime;


    /**
     * Runs on the main thread because it builds views; number 0 shares the goods card, any other
     * number builds and saves a poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareFriendInfo(ShareInfoData shareInfoData) {
        // 分享数据
        if (shareInfoData.getNumber() == 0) {
            share(false);
        } else {
            endTime = TimeUtil.stampToDate(mRushBuyInfo.getEndTime() + "");
            OrderEndTime = TimeUtil.stampToDate(mRushBuyInfo.getOrderEndTime() + "");


            // An empty goods poster means bitShop holds the first banner image, so the full layout
            // with prices, dates and QR code is built; otherwise bitShop already holds the ready
            // poster and is only wrapped.
            if (StringUtils.isEmpty(mRushBuyInfo.getGoodsPoster())) {
                shareFriendCircle();
            } else {
                shareFriendCircleTwo();
            }
        }
    }

    private void shareFriendCircleTwo() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.r_item_image, null);

        ImageView image = view.findViewById(R.id.img_hai_bao);

        // Square side is the screen width minus 20dp, e.g. a 1080px screen at density 3 gives 1080
        // - 60 = 1020 px.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20);
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        image.setLayoutParams(layoutParams);

        image.setImageBitmap(bitShop);

        Bitmap s = BitmapUtil.getView2Bitmap(mContext, view);
        byte[] bytes = BitmapUtil.bmpToBytes(s, true);

        // The loading dialog opened here is closed by updateToSystemAlbum on the UI thread once
        // the save finishes.
        showLoading("请稍后...");
        savePicture(bytes);
    }

    /**
     * Maps the buying record's status to one action: -1 means no record yet, 0 to 5 come from the
     * server, and 99 and 100 are only set in memory by onGetUserInfoSuccess.
     */
    private void submitData() {

        if (mRushBuyInfo == null) return;

        // Not logged in: the login screen opens after a short delay instead of any action.
        if (!isLogin()) {
            lazyGotoLogin();
            return;
        }

        // Stays -1 when there is no buying record or its id is blank, which starts a new purchase.
        int mStatus = -1;  //这里是 未抢购的
        String id = mRushBuyInfo.getBuyingBO() == null ? null : mRushBuyInfo.getBuyingBO().getId();
        if (!StringUtils.isTrimEmpty(id)) {
            mStatus = mRushBuyInfo.getBuyingBO().getStatus();
        }

        switch (mStatus) {
            case -1:
                // On success onDoBuyingSaveSuccess reloads the details so the new record shows in
                // the progress bar.
                mvpPresenter.doBuyingSave(mRushBuyInfo.getStoreId(), mRushBuyInfo.getId());
                break;
            case 0:
                //邀请好友帮抢

                if (shareDialog == null) {
                    // The sheet is created once and reused until onDestroy clears it.
                    initShareDialog();
                }
                shareDialog.show();

                break;
            case 1:
                //去支付

                startActivity(RushBuyPayActivity.class, new BundleBuilder().putSerializable("entity", mRushBuyInfo).create());

                break;
            // A blank order time means nothing is booked yet, so the booking screen opens with the
            // order deadline passed as text; otherwise the consume page opens.
            case 2:
                // 判断有没有订单的时间; 没有的话就是去预约,

                if (StringUtils.isEmpty(mRushBuyInfo.getBuyingBO().getOrderTime())) {
                    //去预约
                    OrderStoreActivity.orderStartAty(mContext, mRushBuyId, mRushBuyInfo.getBuyingBO().getId(), "" + mRushBuyInfo.getOrderEndTime());
                } else {
                    //去消费
                    startActivity(RushBuySureActivity.class, new BundleBuilder().putSerializable("entity", mRushBuyInfo).create());
                }

                break;
            case 3:
                //邀请好友帮拼
                share(false);

                break;
            // 99 means the visitor already joined or the record is past status 0; returns toward
            // MainActivity and asks it to show the rush-buy home.
            case 99:
                //我也要抢购

                FastStackUtil.getInstance().popAllExceptCurrent(MainActivity.class);
                EventBus.getDefault().post(new ShowRushHomeEvent());
                break;
            // 100 means a visitor who has not joined helps the record's owner; success reloads
            // through onDoFriendBuyingSaveSuccess.
            case 100:
                //帮好友抢购
                mvpPresenter.doFriendBuyingSave(mRushBuyInfo.getBuyingBO().getId());

                break;
            // Any other status, including 4 and 5, opens the consume page.
            default:
                //去消费

                startActivity(RushBuySureActivity.class, new BundleBuilder().putSerializable("entity", mRushBuyInfo).create());
                break;


        }

    }

    /**
     * Builds the full poster off-screen from the cached bitmaps and the detail entity, then
     * renders it to bytes and saves it. The logo is set only when loaded, while bitShop and
     * bitmgEWM are set as they are, even if null.
     */
    private void shareFriendCircle() {
        View view = View.inflate(this, R.layout.r_item_posters, null);
        TextView tv_data = view.findViewById(R.id.tv_date);
        TextView tv_yuyue = view.findViewById(R.id.tv_yu_yue);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_men_shi_money = view.findViewById(R.id.tv_men_shi_money);
        TextView tv_nick_shop = view.findViewById(R.id.tv_nick_shop);
        TextView tv_shop_name = view.findViewById(R.id.tv_shop_name);
        TextView tv_adress = view.findViewById(R.id.tv_adress);
        ImageView imgEwm = view.findViewById(R.id.img_ewm);
        RoundedImageView imgLogo = view.findViewById(R.id.img_logo);
        ImageView imgHaiBao = view.findViewById(R.id.img_pt);
        // The poster image takes the full screen width and full screen height, so the poster is at
        // least one screen tall.
        int screenWidth1 = ScreenUtil.getScreenHeight(this);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = imgHaiBao.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth1;
        imgHaiBao.setLayoutParams(layoutParams);
        // Measured with no size limit so the view takes its natural size, then laid out at that
        // size so it can be drawn without being attached to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        view.setDrawingCacheEnabled(true);
        if (bitLog != null) {
            imgLogo.setImageBitmap(bitLog);
        }
        imgHaiBao.setImageBitmap(bitShop);
        imgEwm.setImageBitmap(bitmgEWM);
        tv_title.setText(mRushBuyInfo.getStoreBO().getStorename());
        // Keeps the formatted end time minus its last five characters.
        tv_data.setText("抢购日期:  即日起至" + endTime.substring(0, endTime.length() - 5));

        tv_yuyue.setText("预约日期:  即日起至" + OrderEndTime.substring(0, endTime.length() - 5));


        // Deal price is price times discount over ten, e.g. price 100 and discount 8 give 80.0,
        // the same formula setData uses.
        tv_money.setText(String.format(getResources().getString(R.string.string_only_float), (mRushBuyInfo.getPrice() * mRushBuyInfo.getDiscount()) / 10.0F));
        // Replaces all paint flags with strike-through plus anti-alias for the store price.
        tv_men_shi_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_men_shi_money.setText("门店价:" + mRushBuyInfo.getPrice() + "元");
        tv_nick_shop.setText(mRushBuyInfo.getStoreBO().getStorename());
        tv_shop_name.setText(mRushBuyInfo.getName());
        tv_adress.setText(mRushBuyInfo.getStoreBO().getAddress());
        view.setDrawingCacheEnabled(false);
        Bitmap s = BitmapUtil.getView2Bitmap(mContext, view);
        byte[] bytes = BitmapUtil.bmpToBytes(s, true);

        showLoading("请稍后...");
        savePicture(bytes);
    }

    /**
     * Glide's downloadOnly(...).get() blocks until the bytes are written to a cache file, so it
     * runs on a new thread, which then passes the file to updateToSystemAlbum. Interrupted or
     * failed loads are only printed.
     */
    private void savePicture(final byte[] bytes) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = Glide.with(PartakeRushBuyActivity.this)
                            .load(bytes)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    updateToSystemAlbum(PartakeRushBuyActivity.this, file);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Inserts the file into the MediaStore images table under its own name, broadcasts a media
     * scan for its path, and shows the saved toast.
     */
    public void updateToSystemAlbum(Context context, File file) {
        if (null == file) {
            return;
        }

        String fileAbsolutePath = file.getAbsolutePath();
        String fileName = file.getName();
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), fileAbsolutePath, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            hide();
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + fileAbsolutePath));
        context.sendBroadcast(intent);
        // Toast and hide go through runOnUiThread because this method is reached from
        // savePicture's worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "文件已保存到相册", Toast.LENGTH_SHORT).show();
                hide();
            }
        });
    }


    /**
     * @param isCircle true 邀请好友帮抢, false 分享商品
     */
    private void share(boolean isCircle) {
        // Renders a share card from the current page: the header view is snapshotted as the image,
        // and the price, struck original price and area are copied from views setData filled, so
        // setData must have run first.
        View view = LayoutInflater.from(this).inflate(R.layout.view_partke_rush_buy_share, null);
        ImageView image = view.findViewById(R.id.image);
        TextView text1 = view.findViewById(R.id.text1);

        TextView currPriceTv = view.findViewById(R.id.curr_price_tv);
        TextView oldPriceTv = view.findViewById(R.id.old_price_tv);
        TextView addressTv = view.findViewById(R.id.address_tv);

        image.setImageBitmap(BitmapUtil.getViewBitmap(mShareHeadView));
        currPriceTv.setText("¥" + mPriceText.getText());
        oldPriceTv.setText(mOriginalPrice.getText());
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        addressTv.setText(mStoreArea.getText());

        SpannableString string = new SpannableString(text1.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f5f691"));
        // Colors characters 4 and 5 of text1; the range needs that text to have at least six
        // characters.
        string.setSpan(span, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text1.setText(string);


        Bitmap bitmap = BitmapUtil.getView2Bitmap(mContext, view);
        byte[] bytes = BitmapUtil.bmpToBytes(bitmap, true);

        // The invite path builds the mini-program path from the buying id that
        // onGetBuyingDetailsSuccess saved in the APP_INFO preferences, falling back to the goods
        // id when none is stored; those preferences persist, so the value may come from an earlier
        // deal. The goods path links by mRushBuyId.
        if (isCircle) {

            String id = SPUtils.getInstance("APP_INFO").getString("xiao_cheng_xu_id", "");

            String s = id;
            if (TextUtils.isEmpty(id + "")) {
                s = mRushBuyInfo.getBuyingBO().getGoodsId() + "";
            }

            String path = "pages/buying/detail/detail?id=" + s;
            WeiXinShareUtil.shareMiniApps(path, bytes, "请帮我抢同城好货", "");
        } else {
            String path = "pages/buying/detail/detail?goodsId=" + mRushBuyId;
            WeiXinShareUtil.shareMiniApps(path, bytes, "你有十个好友正在抢购", "");
        }
    }

    private void initShareDialog() {
        // Two-column grid of two items: index 0 shares the card through share(true), index 1
        // shares a web link carrying the buying id, or mRushBuyId when that id is empty. It is
        // built only from submitData's status 0 branch, where a buying record exists.
        shareDialog = new UIActionSheetDialog.GridBuilder(this)
                .addItem("微信好友", R.mipmap.icon_shanre_wechat)
                .addItem("朋友圈", R.mipmap.icon_shanre_friend)
                .setItemsTextColorResource(R.color.colorActionSheetNormalItemText)
                .setTitle("")
                .setCancel(R.string.cancel)
                .setCanceledOnTouchOutside(false)
                .setCancelTextColorResource(R.color.colorTextBlack)
                .setCancelTextSize(17)
                .setCancelMarginTop(SizeUtils.dp2px(1))
                .setNumColumns(2)
                .setItemsTextSize(14)
                .setItemsImageWidth(SizeUtils.dp2px(45))
                .setItemsImageHeight(SizeUtils.dp2px(45))
                .setItemsClickBackgroundEnable(false)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View view, int which) {
                        if (which == 0) {
                            share(true);
                        } else if (1 == which) {
                            //  邀请好友帮抢

                            String url = mRushBuyId;

                            WeiXinShareUtil.shareUrl("https://file.card-app.example/system/html/index.html?id=" + (!TextUtils.isEmpty(mRushBuyInfo.getBuyingBO().getId()) ? mRushBuyInfo.getBuyingBO().getId() : url), "请帮我抢同城好货", mRushBuyInfo.getName(), 1);

                        }
                    }
                })
                .create();
        // Dims the page at 60 percent behind the sheet.
        shareDialog.setDimAmount(0.6f);
    }

    private UIActionSheetDialog shareDialog;


    @Override
    protected PartakeRushBuyPresenter createPresenter() {
        return new PartakeRushBuyPresenter(this);
    }

    @Override
    public void onGetBuyingDetailsSuccess(BaseModel<RushBuyEntity> data) {
        //  参与抢购 详情数据
        mRushBuyInfo = data.getData();

        if (data.getData().getBuyingBO() != null) {
            // Saved before redrawing so share(true) can read it; a response without a buying
            // record leaves the previously stored id in place.
            SPUtils.getInstance("APP_INFO").put("xiao_cheng_xu_id", data.getData().getBuyingBO().getId());
        }

        setData();
    }

    @Override
    public void onGetBuyingDetailsFailure(BaseModel<Object> data) {

    }

    /**
     * Fills every detail view from mRushBuyInfo, starts the bitmap loads the sharing code needs,
     * chooses the action button and rebuilds the avatar row; it reruns after every detail reload.
     */
    private void setData() {


        titleBar.setTitleMainText(mRushBuyInfo.getName());
        // 名称
        mGoodName.setText(mRushBuyInfo.getName());
        // 原价
        mOriginalPrice.setText(String.format(getResources().getString(R.string.string_rmb_ds), mRushBuyInfo.getPrice()));
        // 设置原价中划线
        mOriginalPrice.getPaint().setFlags(mOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 抢购以后的价格,
        mPriceText.setText(String.format(getResources().getString(R.string.string_only_float), (mRushBuyInfo.getPrice() * mRushBuyInfo.getDiscount()) / 10.0F));
        // 剩余数量
        mInventoryText.setText(String.format(getResources().getString(R.string.string_sysl_ds), mRushBuyInfo.getResidueNum()));

        // 图文详情
        mGoodsDetails.setText(mRushBuyInfo.getContent());


        // 分享海报用的商品图片
        if (StringUtils.isEmpty(mRushBuyInfo.getGoodsPoster()) && mRushBuyInfo.getMasterMap() != null && mRushBuyInfo.getMasterMap().size() > 0) {
            // No goods poster: the first banner image, at its loaded size, becomes bitShop; a set
            // poster is loaded at 150 by 150 instead.
            Glide.with(this).load(mRushBuyInfo.getMasterMap().get(0).toString().trim())
                    .asBitmap()
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            bitShop = resource;
                        }
                    });
        } else if (!StringUtils.isEmpty(mRushBuyInfo.getGoodsPoster())) {
            Glide.with(this).load(mRushBuyInfo.getGoodsPoster())
                    .asBitmap()
                    .centerCrop()
                    .override(150, 150)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            bitShop = resource;
                        }
                    });
        }
        // 店铺logo
        Glide.with(mContext).load(mRushBuyInfo.getStoreBO().getLogoImg())
                .asBitmap()
                .centerCrop()
                .override(150, 150)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Cached in bitLog for the poster and shown in the store icon in the same
                        // callback.
                        bitLog = resource;
                        mStoreIcon.setImageBitmap(resource);
                    }
                });

        // 店铺名称
        mStoreName.setText(mRushBuyInfo.getStoreBO().getStorename());
        // 店铺区域
        mStoreArea.setText(mRushBuyInfo.getStoreBO().getDistrictCounty());


        if (mRushBuyInfo.getMasterMap() != null && mRushBuyInfo.getMasterMap().size() > 0) {
            mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, final ImageView itemView, final String model, int position) {
                    // 加载图片
                    Glide.with((Activity) mContext)
                            .load(model)
                            .centerCrop()
                            .into(itemView);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every banner item opens the whole image list, whichever one was
                            // tapped.
                            ImageBigActivity.startBigAty(mContext, mRushBuyInfo.getMasterMap());


                        }
                    });
                }
            });
            mBanner.setData(mRushBuyInfo.getMasterMap(), null);
        }

        boolean isNoBuy = true;
        // A null buying record throws here; the exception is swallowed, so isNoBuy stays true and
        // the deal is treated as not yet bought.
        try {
            isNoBuy = TextUtils.isEmpty(mRushBuyInfo.getBuyingBO().getId());
        } catch (Exception e) {

        }
        if (isNoBuy) {

            int inventory = mRushBuyInfo.getResidueNum();

            // With no record the button follows stock and time: stock of zero or less shows sold
            // out; otherwise it is enabled only while the end time is not before
            // Tools.getCurrTime() and no sell-out time is set.
            if (inventory <= 0) {
                functionTV.setText("已售罄");
                functionTV.setEnabled(false);
            } else {

                long currTime = Tools.getCurrTime();

                if (mRushBuyInfo.getEndTime() >= currTime && TextUtils.isEmpty(mRushBuyInfo.getSellOutTime())) {
                    functionTV.setText("马上抢");
                    functionTV.setEnabled(true);
                } else {
                    functionTV.setText("抢购已结束");
                    functionTV.setEnabled(false);
                }
            }


        } else {
            // A record exists, so the progress bar and button text follow its status.
            int status = mRushBuyInfo.getBuyingBO().getStatus();
            setRushProgress(status);
        }

        // 参与抢购进度;
        setUserListData();

        if (mRushBuyInfo.getGoodsImages() != null) {

            // Each detail image loads at full size, then its row is resized to screen width with
            // the image's aspect ratio.
            mLvImageList.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<String>(mContext, R.layout.r_item_only_image, mRushBuyInfo.getGoodsImages()) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, String item, int position) {

                    final ImageView imageView = viewHolder.getView(R.id.iv_item_image);

                    Glide.with(mContext)
                            .load(item)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    // 计算缩放比例
                                    int calculateHeight = ScreenUtils.getScreenWidth() * height / width;

                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.height = calculateHeight;
                                    layoutParams.width = ScreenUtils.getScreenWidth();
                                    imageView.setImageBitmap(resource);

                                }
                            });

                }
            });
        }
    }

    /**
     * 设置抢购进度的提示条
     *
     * @param status
     */
    private void setRushProgress(int status) {

        // Three labels, three circles and four lines form the progress bar: status 0 selects one
        // of each, 1 two labels, circles and lines, 2, 4 and 5 all labels and circles with three
        // lines, 3 everything. Unknown statuses leave views and text unchanged.
        switch (status) {
            case 0:
                functionTV.setText("邀请好友帮抢");

                mHybqTv.setSelected(true);
                mZhifuTv.setSelected(false);
                mToShopTv.setSelected(false);

                mCircleOne.setSelected(true);
                mCircleTwo.setSelected(false);
                mCircleThree.setSelected(false);

                mLineOne.setSelected(true);
                mLineTwo.setSelected(false);
                mLineThree.setSelected(false);
                mLineFour.setSelected(false);
                // Sold out overrides the invite text and disables the button.
                if (mRushBuyInfo.getResidueNum() <= 0) {
                    functionTV.setText("已售罄");
                    functionTV.setEnabled(false);
                }
                break;
            case 1:
                //未购买
                functionTV.setText("支付");
                mHybqTv.setSelected(true);
                mZhifuTv.setSelected(true);
                mToShopTv.setSelected(false);

                mCircleOne.setSelected(true);
                mCircleTwo.setSelected(true);
                mCircleThree.setSelected(false);

                mLineOne.setSelected(true);
                mLineTwo.setSelected(true);
                mLineThree.setSelected(false);
                mLineFour.setSelected(false);
                break;
            case 2:
                //未预约
                if (StringUtils.isEmpty(mRushBuyInfo.getBuyingBO().getOrderTime())) {
                    //去预约
                    functionTV.setText("去预约");
                } else {
                    //去消费
                    functionTV.setText("去消费");
                }

                mHybqTv.setSelected(true);
                mZhifuTv.setSelected(true);
                mToShopTv.setSelected(true);

                mCircleOne.setSelected(true);
                mCircleTwo.setSelected(true);
                mCircleThree.setSelected(true);

                mLineOne.setSelected(true);
                mLineTwo.setSelected(true);
                mLineThree.setSelected(true);
                mLineFour.setSelected(false);

                break;
            case 3:
                functionTV.setText("推荐给好友");

                mHybqTv.setSelected(true);
                mZhifuTv.setSelected(true);
                mToShopTv.setSelected(true);

                mCircleOne.setSelected(true);
                mCircleTwo.setSelected(true);
                mCircleThree.setSelected(true);

                mLineOne.setSelected(true);
                mLineTwo.setSelected(true);
                mLineThree.setSelected(true);
                mLineFour.setSelected(true);

                break;
            case 4:
                // 退款中...
                functionTV.setText("退款中");

                mHybqTv.setSelected(true);
                mZhifuTv.setSelected(true);
                mToShopTv.setSelected(true);

                mCircleOne.setSelected(true);
                mCircleTwo.setSelected(true);
                mCircleThree.setSelected(true);

                mLineOne.setSelected(true);
                mLineTwo.setSelected(true);
                mLineThree.setSelected(true);
                mLineFour.setSelected(false);

                break;
            case 5:
                functionTV.setText("已退款");

                mHybqTv.setSelected(true);
                mZhifuTv.setSelected(true);
                mToShopTv.setSelected(true);

                mCircleOne.setSelected(true);
                mCircleTwo.setSelected(true);
                mCircleThree.setSelected(true);

                mLineOne.setSelected(true);
                mLineTwo.setSelected(true);
                mLineThree.setSelected(true);
                mLineFour.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * Builds personNumber + 1 slots, e.g. personNumber 2 gives three; participants' avatars fill
     * slots in order and any beyond the slot count are dropped. The text shows total slots and how
     * many are still needed, e.g. 3 and 2 with one participant; a full list shows a red success
     * message.
     */
    private void setUserListData() {


        partakeUserList.clear();
        // 先按所需人数填充空位
        for (int i = 0; i <= mRushBuyInfo.getPersonNumber(); i++) {
            partakeUserList.add("");
        }

        String id = mRushBuyInfo.getBuyingBO() == null ? null : mRushBuyInfo.getBuyingBO().getId();
        // No record: every slot is open, so both numbers equal personNumber + 1.
        if (StringUtils.isTrimEmpty(id)) {
            partakeUserAdapter.notifyDataSetChanged();
            mPersonNumText.setText(setNumberColor(String.format(getResources().getString(R.string.string_xy_ds_rbq__mqhc_ds_r),
                    (mRushBuyInfo.getPersonNumber() + 1), (mRushBuyInfo.getPersonNumber() + 1))));

        } else {
            int isJoinNum = 0;

            if (mRushBuyInfo.getBuyingPersonList() != null && mRushBuyInfo.getBuyingPersonList().size() > 0) {
                isJoinNum = mRushBuyInfo.getBuyingPersonList().size();
                for (int index = 0; index < mRushBuyInfo.getBuyingPersonList().size(); index++) {
                    if (index < partakeUserList.size()) {
                        partakeUserList.set(index, mRushBuyInfo.getBuyingPersonList().get(index).getHeadPortrait());
                    }
                }
            }

            partakeUserAdapter.notifyDataSetChanged();

            if (mRushBuyInfo.getBuyingPersonList() != null && mRushBuyInfo.getBuyingPersonList().size() >= mRushBuyInfo.getPersonNumber() + 1) {
                mPersonNumText.setText("参与抢购成功");
                mPersonNumText.setTextColor(getResources().getColor(R.color.red));
            } else {
                mPersonNumText.setText(setNumberColor(String.format(getResources().getString(R.string.string_xy_ds_rbq__mqhc_ds_r),
                        (mRushBuyInfo.getPersonNumber() + 1), (mRushBuyInfo.getPersonNumber() + 1 - isJoinNum))));
            }
        }
    }

    /**
     * Colors only the character just before the last one, e.g. length 10 colors index 8; a string
     * under two characters makes setSpan throw.
     */
    private SpannableString setNumberColor(String number) {
        SpannableString string = new SpannableString(number);
        string.setSpan(new ForegroundColorSpan(Color.RED), number.length() - 2, number.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Share path: redraws first, then, if the response says the deal is not being bought, keeps
     * the participant list and requests the current user so onGetUserInfoSuccess can reset the
     * button.
     */
    @Override
    public void onGetBuyingShareDetailsSuccess(BaseModel<RushBuyEntity> data) {
        //  分享时的参与抢购数据

        mRushBuyInfo = data.getData();

        //  参与抢购 详情数据
        setData();

        isBuying = data.getData().isBuying();
        if (!isBuying) {
            // 这里请求用户数据;
            userList = data.getData().getBuyingPersonList();
            mvpPresenter.getUserInfo();
        }


    }

    @Override
    public void onGetBuyingShareDetailsFailure(BaseModel<Object> data) {

    }

    @Override
    public void onDoBuyingSaveSuccess(BaseModel<BuyingSuccessEntity> data) {
        showToast("抢购成功");

        //  刷新详情, 在购买路线中显示
        mvpPresenter.getBuyingDetails(mRushBuyId);
    }

    @Override
    public void onDoBuyingSaveFailure(BaseModel<Object> data) {
        showToast(data.getMessage());
    }

    /**
     * Marks the user as joined when any participant's userId equals their id. A visitor not yet
     * joined, with the record at status 0 or below, gets 100 (help a friend); everyone else gets
     * 99. The status changes only in memory for submitData, and the button is re-enabled even if
     * setData disabled it; getBuyingBO() must be non-null here.
     */
    @Override
    public void onGetUserInfoSuccess(BaseModel<UserInfoEntity> data) {
        UserInfoEntity data1 = data.getData();

        boolean isJoin = false;
        for (int i = 0; userList != null && i < userList.size(); i++) {
            if (userList.get(i).getUserId().equals(data1.getId())) {
                isJoin = true;
                break;
            }
        }

        if (!isJoin && mRushBuyInfo.getBuyingBO().getStatus() <= 0) {
            mRushBuyInfo.getBuyingBO().setStatus(100);
            functionTV.setText("帮好友抢购");
        } else {
            mRushBuyInfo.getBuyingBO().setStatus(99);
            functionTV.setText("我也要参加抢购");
        }

        functionTV.setEnabled(true);
    }

    @Override
    public void onGetUserInfoFailure(BaseModel<Object> data) {

    }

    @Override
    public void onDoFriendBuyingSaveSuccess(BaseModel<FriendBuyingEntity> data) {
        // 帮好友
        showToast(data.getMessage());

        // Repeats the request the page started with, so the share path keeps its 99/100 button
        // logic.
        if (isFormList) {
            mvpPresenter.getBuyingDetails(mRushBuyId);
        } else {
            mvpPresenter.getBuyingShareDetails(mRushBuyId);
        }
    }

    @Override
    public void onDoFriendBuyingSaveFailure(BaseModel<Object> data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a still-showing sheet so its window is not left attached after the activity
        // ends; nulling it makes submitData build a fresh one.
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }

    // 延迟跳转登录
    private void lazyGotoLogin() {
        // Emits once after 500 ms; the value is ignored and gotoLogin runs in onComplete on the
        // main thread, with bindToLifecycle tying the stream to this activity's lifecycle.
        Observable.just("gotoLogin")
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Object>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object value) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        gotoLogin();
                    }
                });
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread; reloads through
     * getBuyingDetails whichever path opened the page.
     */
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // 刷新数据
        mvpPresenter.getBuyingDetails(mRushBuyId);
    }
}
