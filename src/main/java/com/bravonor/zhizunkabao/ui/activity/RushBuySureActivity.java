/*
 * Shows a confirmation screen for one RushBuyEntity passed in the launching intent: an item card,
 * the item's store, and the order's QR code with its status. beforeSetView reads the entity and
 * initView fills the card from it. initView also asks the presenter for store details and order
 * info, and the matching success callbacks fill the store header and the QR area. The loaded store
 * is kept in a field that the call and map actions read, so those actions do nothing until store
 * details have arrived. The QR bitmap is held in a field until onDestroy recycles it.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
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
import com.bravonor.zhizunkabao.event.YuYueSuccessEvent;
import com.bravonor.zhizunkabao.model.CustomerLocationEntity;
import com.bravonor.zhizunkabao.model.NearStoreInfoEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.model.RushBuyOrderEntity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuySurePresenter;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushbuySureCovenant;
import com.bravonor.zhizunkabao.utils.AppUtil;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.bravonor.zhizunkabao.utils.TimeUtil;
import com.bravonor.zhizunkabao.widget.HomeChildHProgressBar;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RushBuySureActivity extends BaseMvpActivity<RushBuySurePresenter> implements RushbuySureCovenant.View {



    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.iv_item_goods_img)
    ImageView ivItemGoodsImg;
    @BindView(R.id.tv_item_goods_name)
    TextView tvItemGoodsName;
    @BindView(R.id.tv_item_shop_distance)
    TextView tvItemShopDistance;
    @BindView(R.id.tv_item_shop_area)
    TextView tvItemShopArea;
    @BindView(R.id.tv_item_action_button)
    TextView tvItemActionButton;
    @BindView(R.id.tv_item_goods_price)
    TextView tvItemGoodsPrice;
    @BindView(R.id.tv_item_goods_price_)
    TextView tvItemGoodsPrice_;
    @BindView(R.id.p_item_progress)
    HomeChildHProgressBar pItemProgress;
    @BindView(R.id.tv_item_sy)
    TextView tvItemSy;
    @BindView(R.id.tv_item_syb)
    TextView tvItemSyb;
    @BindView(R.id.tv_yu_yue)
    TextView tvYuYueTime;
    @BindView(R.id.rl_item_progress)
    RelativeLayout rl_item_progress;

    /**
     * Item shown on this screen, read from the "entity" extra in beforeSetView; it stays null when
     * the intent has no extras, and initData then leaves the card unfilled.
     */
    private RushBuyEntity mRushBuyEntity;

    @BindView(R.id.rl_yu_yue)
    RelativeLayout rlYueYue;

    /**
     * Set only by onGetStoreDetailsSuccess; it stays null until then, and the call and navigation
     * clicks check for that.
     */
    private StoreInfoEntity storeInfoEntity;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_qr_code_tipe)
    TextView tvQrCodeTipe;
    @BindView(R.id.tv_qr_code_date)
    TextView tvQrCodeDate;
    @BindView(R.id.v_qrcode_up)
    View vQrcodeUp;
    @BindView(R.id.rl_time)
    RelativeLayout RltlTime;

    /**
     * QR bitmap encoded in onGetOrderInfoSuccess, kept here so onDestroy can recycle it.
     */
    Bitmap bitmap = null;
    @Override
    protected void beforeSetView() {
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            mRushBuyEntity = (RushBuyEntity) bundle.getSerializable("entity");
        }

    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("确认消费");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rush_buy_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The refresh layout is used only for over-scroll drag; pull-to-refresh and load-more are
        // both off because this screen has nothing to reload.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        initData();
    }


    private void initData(){
        // The progress row and action button are hidden here, so the values set on them further
        // down are not visible on this screen.
        rl_item_progress.setVisibility(View.GONE);
        tvItemActionButton.setVisibility(View.GONE);
        // Both the store ID and the item ID must be non-blank, otherwise no request is made and no
        // view is filled.
        if (mRushBuyEntity!=null&&!StringUtils.isTrimEmpty(mRushBuyEntity.getStoreId())&&!StringUtils.isTrimEmpty(mRushBuyEntity.getId())){
            mvpPresenter.getStoreDetails(mRushBuyEntity.getStoreId());
            // Order info is requested only when the nested buying object carries an ID; without it
            // the QR area keeps its layout defaults.
            if (mRushBuyEntity.getBuyingBO()!=null&&!StringUtils.isTrimEmpty(mRushBuyEntity.getBuyingBO().getId())){
                mvpPresenter.getOrderInfo(mRushBuyEntity.getBuyingBO().getId());
            }
            // A non-blank order time shows the booking and time rows with the formatted time;
            // otherwise both rows are hidden and the placeholder text is set.
            if (mRushBuyEntity.getBuyingBO()!=null&&!StringUtils.isTrimEmpty(mRushBuyEntity.getBuyingBO().getOrderTime())){
                tvYuYueTime.setText(TimeUtil.stampToDateTwo(mRushBuyEntity.getBuyingBO().getOrderTime()));
                rlYueYue.setVisibility(View.VISIBLE);
                RltlTime.setVisibility(View.VISIBLE);
            }else {
                tvYuYueTime.setText("还未预约");
                rlYueYue.setVisibility(View.GONE);
                RltlTime.setVisibility(View.GONE);
            }


            Glide.with(mContext).load(mRushBuyEntity.getLogo()).placeholder(R.color.colorBackground).error(R.color.colorBackground).into(ivItemGoodsImg);
            tvItemGoodsName.setText(mRushBuyEntity.getName());

            // Discounted price is price × discount / 10, e.g. price 100 with discount 8 gives
            // 80.0.
            tvItemGoodsPrice.setText(String.format(mContext.getResources().getString(R.string.string_only_float),
                    (mRushBuyEntity.getPrice()*mRushBuyEntity.getDiscount())/10.0f));
            tvItemGoodsPrice_.setText(String.format(mContext.getResources().getString(R.string.string_rmb_ds),
                    mRushBuyEntity.getPrice()));
            // OR-ing the strike-through flag keeps any paint flags already set and crosses out the
            // original price.
            tvItemGoodsPrice_.getPaint().setFlags(tvItemGoodsPrice_.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG ); //中划线
            pItemProgress.setValues(mRushBuyEntity.getInventory(),mRushBuyEntity.getResidueNum());
            tvItemSy.setText(String.format(getString(R.string.string_sy_ds_j),mRushBuyEntity.getResidueNum()));
            // The helper's result is multiplied by 100 and cast to int, so any fraction is
            // truncated toward zero rather than rounded.
            tvItemSyb.setText(String.format(mContext.getResources().getString(R.string.string_bfz_int),
                    (int)(AppUtil.getDouble(mRushBuyEntity.getResidueNum(),
                            mRushBuyEntity.getInventory(),2)*100)));
            if (mRushBuyEntity.getDistance()!=null){
                tvItemShopDistance.setVisibility(View.VISIBLE);
                // Distances above 1000 are shown in km with one decimal, e.g. 1500 gives "1.5km";
                // exactly 1000 or less stays in metres, e.g. 800 gives "800m".
                if (Integer.valueOf(mRushBuyEntity.getDistance())>1000){
                    tvItemShopDistance.setText(String.format("%.1fkm", Integer.valueOf(mRushBuyEntity.getDistance()) / 1000.0F));
                }else {
                    tvItemShopDistance.setText(mRushBuyEntity.getDistance()+"m");
                }

            }else {
                tvItemShopDistance.setVisibility(View.GONE);
            }
            tvItemActionButton.setText("马上抢");
            tvItemActionButton.setBackgroundResource(R.drawable.bg_mashang_qiang);
            tvItemShopArea.setText(mRushBuyEntity.getArea());
            tvItemShopArea.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must only run after storeInfoEntity is set, which onGetStoreDetailsSuccess ensures.
     */
    private void initStore(){
        tvStoreAddress.setText(storeInfoEntity.getAddress());
        tvStoreName.setText(storeInfoEntity.getStorename());
        Glide.with(mContext).load(storeInfoEntity.getLogoImg()).placeholder(R.color.colorBackground).error(R.color.colorBackground).into(ivStoreIcon);
    }


    @Override
    protected RushBuySurePresenter createPresenter() {
        return new RushBuySurePresenter(this);
    }

    @Override
    public void onGetStoreDetailsSuccess(BaseModel<NearStoreInfoEntity> baseModel) {
        // A response without a store leaves storeInfoEntity null and the store header unfilled.
        if (baseModel.getData().getStore()!=null){
            storeInfoEntity=baseModel.getData().getStore();
            initStore();
        }
    }

    @Override
    public void onGetStoreDetailsFailure(BaseModel<Object> baseModel) {

    }

    /**
     * The image loaded by Glide and the locally encoded QR bitmap both target ivQrCode; the QR
     * string is the download URL with the order's QR file path appended.
     */
    @Override
    public void onGetOrderInfoSuccess(BaseModel<RushBuyOrderEntity> model) {
        Glide.with(mContext)
                .load(AppClient.onHost("https://cardbox.example/Platform/pf/common/download/userFile?filePath="+model.getData().getHxQrCode()))
                .into(ivQrCode);
        // Encodes a 400×400 QR code; on WriterException the trace is printed and the bitmap field
        // stays as it was.
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();

        try {
            bitmap = barcodeEncoder.encodeBitmap("https://cardbox.example/Platform/pf/common/download/userFile?filePath="+model.getData().getHxQrCode(), BarcodeFormat.QR_CODE, 400, 400);
            ivQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Each status from 2 to 5 sets its own tip text and date label; status 2 hides the overlay
        // view while 3, 4 and 5 show it. Status 3 shows the consume time, and the others show the
        // create time. Any other status leaves these views unchanged.
        if (model.getData().getStatus()==2){
            vQrcodeUp.setVisibility(View.GONE);
            tvQrCodeTipe.setVisibility(View.VISIBLE);
            tvQrCodeTipe.setText(getResources().getString(R.string.string_yyywxsmhxqgq));
            tvQrCodeDate.setText("订单日期："+model.getData().getCreateTime());
            tvQrCodeDate.setVisibility(View.VISIBLE);
        }else if (model.getData().getStatus()==3){
            vQrcodeUp.setVisibility(View.VISIBLE);
            tvQrCodeTipe.setVisibility(View.VISIBLE);
            tvQrCodeTipe.setText(getResources().getString(R.string.string_yhx));
            tvQrCodeDate.setVisibility(View.VISIBLE);
            tvQrCodeDate.setText("核销日期："+model.getData().getConsumeTime());
        }else if (model.getData().getStatus()==4){
            vQrcodeUp.setVisibility(View.VISIBLE);
            tvQrCodeTipe.setVisibility(View.VISIBLE);
            tvQrCodeTipe.setText(getResources().getString(R.string.string_tkz));
            tvQrCodeDate.setVisibility(View.VISIBLE);
            tvQrCodeDate.setText("订单日期："+model.getData().getCreateTime());
        }else if (model.getData().getStatus()==5){
            vQrcodeUp.setVisibility(View.VISIBLE);
            tvQrCodeTipe.setVisibility(View.VISIBLE);
            tvQrCodeTipe.setText(getResources().getString(R.string.string_ytk));
            tvQrCodeDate.setText("订单日期："+model.getData().getCreateTime());
            tvQrCodeDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetOrderInfoFailure(BaseModel<Object> model) {
        // INVISIBLE rather than GONE keeps the tip and date slots in place, so the layout does not
        // shift when the order info fails.
        tvQrCodeTipe.setVisibility(View.INVISIBLE);
        tvQrCodeDate.setVisibility(View.INVISIBLE);
    }

    /**
     * One handler serves all three click targets, which the binding class wires to this method by
     * ID.
     */
    @OnClick({R.id.rl_call_phone, R.id.tv_goto_here, R.id.ll_item_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_call_phone:
                // The phone dialog opens only once the store has loaded with a non-blank contact
                // phone, and showPhoneDialog and the permission callback both depend on that.
                if (storeInfoEntity!=null&&!StringUtils.isTrimEmpty(storeInfoEntity.getContactphone())){
                    showPhoneDialog();
                }

                break;
            case R.id.tv_goto_here:
                // Navigation needs a loaded store whose longitude and latitude are both above 0.0;
                // coordinates of zero or below do nothing.
                if (storeInfoEntity != null&&storeInfoEntity.getLongitude()>0.0&&storeInfoEntity.getLatitude()>0.0) {
                    CustomerLocationEntity customerLocationEntity =
                            new CustomerLocationEntity(storeInfoEntity.getStorename(),storeInfoEntity.getAddress(),storeInfoEntity.getLatitude(),storeInfoEntity.getLongitude());
                    startActivity(MapLocationActivity.class,new BundleBuilder().putSerializable("entity",customerLocationEntity).create());
                }
                break;
            case R.id.ll_item_goods:
                // Opens the item's detail screen by ID; unlike the other two clicks, this one does
                // not need the store.
                if (mRushBuyEntity!=null&&!StringUtils.isTrimEmpty(mRushBuyEntity.getId())) {
                    PartakeRushBuyActivity.show(RushBuySureActivity.this, mRushBuyEntity.getId(),true);
                }
                break;

        }
    }

    /**
     * Shared listener for both dialog buttons; only the positive button goes on to the permission
     * request, and the negative button just closes the dialog.
     */
    DialogInterface.OnClickListener onAlertClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int i) {
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    applyPhonePermission();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the store's contact phone as the message, with cancel and dial buttons that both
     * report to onAlertClick.
     */
    private void showPhoneDialog(){
        new UIAlertDialog.DividerIOSBuilder(RushBuySureActivity.this)
                .setTitle("")
                .setMessage(storeInfoEntity.getContactphone())
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", onAlertClick)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("拨打", onAlertClick)
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create().setDimAmount(0.5f).show();
    }

    /**
     * Requests the phone permission group with request code 500. On success it dials the store's
     * contact phone. On denial it opens the settings dialog if the user chose never to be asked
     * again, and otherwise shows a toast. A rationale request is answered with the library's
     * default rationale dialog.
     */
    private void applyPhonePermission() {
        AndPermission.with(this)
                .permission(Permission.PHONE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        PhoneUtils.call(storeInfoEntity.getContactphone());
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(mContext, 500).show();
                        } else {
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

    /**
     * Delivered on the main thread; it writes the event's time string as given, while initData
     * formats the time through TimeUtil. The booking row's visibility is left as initData set it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rushYueSuccess(YuYueSuccessEvent event){
        String time = event.getTime();
        tvYuYueTime.setText(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled after super.onDestroy and the field is cleared, so the check
        // stops a second recycle when encoding never ran or has already been released.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
