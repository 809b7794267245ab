/*
 * Creates or edits one rush-buy goods entry. The entry comes from the intent extras, or is a blank
 * RushBuyEntity, and it fills the form. Image URLs already stored on the entry are downloaded to
 * local files on an IO thread and shown in two image boxes. Times, discount and goods type are
 * chosen through pickers, and gallery images through RxGalleryFinal once camera and storage
 * permission is granted. Submit copies every form field back into that same entity and asks the
 * presenter to save it when it has no id, or to update it otherwise. The presenter's callbacks
 * fill the option lists, report results, post a change event and close the screen, while
 * isUploading holds back navigation until one of them arrives.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.title.TitleBarView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.RushbuyGoodsChangeEvent;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushBuyGoodsEditPresenter;
import com.bravonor.zhizunkabao.mvp.rushbuy.RushbuyGoodsEditCovenant;
import com.bravonor.zhizunkabao.utils.AppUtil;
import com.bravonor.zhizunkabao.utils.FileUtils;
import com.bravonor.zhizunkabao.utils.LogTools;
import com.bravonor.zhizunkabao.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * Serves as the presenter's View: the presenter reports each request through the paired
 * on...Success / on...Failure methods below, and every one of them first calls hide().
 */
public class RushBuyGoodsEditActivity extends BaseMvpActivity<RushBuyGoodsEditPresenter>
		implements RushbuyGoodsEditCovenant.View {

	@BindView(R.id.titleBar)
	TitleBarView titleBar;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.tv_start_time)
	TextView tvStartTime;
	@BindView(R.id.et_goods_name)
	EditText etGoodsName;
	@BindView(R.id.et_goods_price)
	EditText etGoodsPrice;
	@BindView(R.id.et_goods_stock)
	EditText etGoodsStock;
	@BindView(R.id.et_goods_content)
	EditText etGoodsContent;
	/**
	 * Bound to the master-image box id. It is filled from the entity's master map list and is
	 * submitted through setDescImages, so it pairs with descImages, not mainImages.
	 */
	@BindView(R.id.zz_goods_master_img)
	ZzImageBox zzGoodsDescImg;
	@BindView(R.id.tv_submit)
	TextView tvSubmit;
	@BindView(R.id.tv_goods_zhekou)
	TextView tvGoodsZhekou;
	@BindView(R.id.edt_yong_jin)
	EditText edtYongJin;
	/**
	 * Bound to the description-image box id. It is filled from the entity's goods images and is
	 * submitted through setGoodsImages, so it pairs with mainImages.
	 */
	@BindView(R.id.zz_goods_description_img)
	ZzImageBox zzGoodsMainImg;
	@BindView(R.id.tv_end_time)
	TextView tvEndTime;
	@BindView(R.id.ll_end_time_container)
	LinearLayout llendContainer;
	@BindView(R.id.tv_yu_yue_end_time)
	TextView tvYuYueEndTime;
	@BindView(R.id.ll_yu_yue_end_time_container)
	LinearLayout getLlendContainer;
	@BindView(R.id.et_ri_yue_zong_shu)
	EditText etRiYueZongShu;
	@BindView(R.id.et_jie_jia_ri_yue_zong_shu)
	EditText etJieJiaRiYueZongShu;
	@BindView(R.id.tv_goods_type)
	TextView tvGoodsType;
	private String mStoreId;
	private Date pubStartTime;
	private String mHandleType;

	private List<Double> discountOptions;
	private List<GoodsTypeEntity> goodsTypeOptions;
	private OptionsPickerView<Double> discountOptionsPicker;
	private OptionsPickerView<GoodsTypeEntity> goodsTypePicker;
	private TimePickerView timePickerView;
	/**
	 * Never null after beforeSetView. The same instance is written by the pickers and submit, and
	 * is then handed to the presenter.
	 */
	private RushBuyEntity mRushBuyInfo;
	/**
	 * Gallery selections shown in zzGoodsMainImg. They are passed back to the gallery as the
	 * preselected set, and a delete removes the same index here and in the box.
	 */
	private ArrayList<MediaBean> mainImages = new ArrayList<>();
	/**
	 * Same role as mainImages, but for zzGoodsDescImg and chooseDescImages.
	 */
	private ArrayList<MediaBean> descImages = new ArrayList<>();

	private int pos = 0;
	/**
	 * Set true on submit and cleared by every upload, save and edit callback. While true,
	 * onBackPressed only shows a toast.
	 */
	private boolean isUploading = false;

	/**
	 * Chooses which field the shared time picker writes: 1 start time, 2 end time, any other value
	 * (3 here) the order end time.
	 */
	private int isEndTime = 1;

	@Override
	protected int getLayout() {
		return R.layout.activity_rush_buy_goods_edit;
	}

	@Override
	protected void beforeSetView() {
		// Extras may be missing entirely. In that case mStoreId stays null and is still written
		// into the entity below.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			mStoreId = bundle.getString("storeId", "");
			mHandleType = bundle.getString("handle_type", "");
			mRushBuyInfo = (RushBuyEntity) bundle.getSerializable("rushBuyInfo");
		}
		// A blank entity is used for the create path. Its id stays empty, which later routes
		// submit to saveGoods.
		if (null == mRushBuyInfo) {
			mRushBuyInfo = new RushBuyEntity();
		}
		mRushBuyInfo.setStoreId(mStoreId);
	}

	@Override
	protected void setTitleBar() {
		titleBar.setTitleMainText(R.string.string_spfb);
		KeyboardHelper.with(mContext)
				.setControlNavigationBarEnable(true)
				.setEnable();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Refresh and load-more are both disabled, so the layout only gives the form an
		// over-scroll bounce.
		mRefreshLayout.setEnableRefresh(false);
		mRefreshLayout.setEnableLoadMore(false);
		mRefreshLayout.setEnableOverScrollDrag(true);
		initListener();
		// initData runs after the listeners are set, so the price watcher also sees the price text
		// that initData puts in.
		initData();
		// Both option requests are asynchronous. Until their callbacks arrive, the discount and
		// type lists are null and tapping those rows shows a no-data toast.
		mvpPresenter.getBuyingDiscountOptions();
		mvpPresenter.getGoodsType();
		// 获取权限
		{

			// Request code 1 is the one onRequestPermissionsResult checks. The result is only
			// logged and does not gate anything here.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}

	/**
	 * The dialog cannot be cancelled, so the user has to press its button, which puts focus back
	 * on the price field.
	 */
	private void showFirstWarringDialog() {
		new CircleDialog.Builder()
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.setText("虚标价格会伤害到你的顾客，请按门店实际价格设置")
				.setTitle("提示")
				.setNegative("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						etGoodsPrice.requestFocus();
					}
				})
				.show(getSupportFragmentManager());
	}

	private void initListener() {
		etGoodsPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The flag is stored before the dialog is shown, so the warning appears at
					// most once per stored preferences, however focus changes later.
					if (!SPUtils.getInstance("APP_INFO").
							getBoolean("APP_GOOD_PRICE_TIPS")) {
						SPUtils.getInstance("APP_INFO").put("APP_GOOD_PRICE_TIPS", true);
						showFirstWarringDialog();
					}
				}
			}
		});
		// 输入框禁止输入框内容超过两位小数
		etGoodsPrice.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trims the text to two decimals. For "12.345", indexOf(".") is 2 and 6-1-2 = 3 >
				// 2, so the text becomes subSequence(0, 5) = "12.34" and the cursor moves to the
				// end.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						// setText fires this watcher again with the shortened text, and the check
						// then passes because only two decimals remain.
						etGoodsPrice.setText(s);
						etGoodsPrice.setSelection(s.length());
					}
				}
				// Typing a lone "." turns it into "0." with the cursor after the dot. This is why
				// submit does not need the extra "." guard that brokerage has.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					etGoodsPrice.setText(s);
					etGoodsPrice.setSelection(2);
				}

				// Blocks leading zeros that are not followed by a dot. "05" is cut back to "0",
				// and "00" to "0", while "0.5" is kept because its second character is ".".
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						etGoodsPrice.setText(s.subSequence(0, 1));
						etGoodsPrice.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 主图
		zzGoodsMainImg.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
			@Override
			public void onLoadImage(ImageView imageView, String path) {
				Glide.with((Activity) mContext)
						.load(path)
						.into(imageView);
			}
		});
		zzGoodsMainImg.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
			@Override
			public void onImageClick(int position, String path, ImageView imageView) {

			}

			@Override
			public void onAddClick() {
				// Type 1 routes the later permission success to chooseImages (up to 6 images).
				applyCameraPermission(1);
			}

			@Override
			public void onDeleteClick(int position, String path) {
				// Assumes the list index matches the box position. Both are filled in the same
				// order by initData and chooseImages.
				mainImages.remove(position);
				zzGoodsMainImg.removeImage(position);
			}
		});

		// 商品描述
		zzGoodsDescImg.setOnlineImageLoader(new ZzImageBox.OnlineImageLoader() {
			@Override
			public void onLoadImage(ImageView imageView, String path) {
				Glide.with((Activity) mContext)
						.load(path)
						.into(imageView);
			}
		});
		zzGoodsDescImg.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
			@Override
			public void onImageClick(int position, String path, ImageView imageView) {
			}

			@Override
			public void onAddClick() {
				// Type 2 routes to chooseDescImages (up to 9 images).
				applyCameraPermission(2);
			}

			@Override
			public void onDeleteClick(int position, String path) {
				descImages.remove(position);
				zzGoodsDescImg.removeImage(position);
			}
		});
	}

	private void initData() {
		// 日期
		tvStartTime.setText(mRushBuyInfo.getStartTime() == 0 ? "" : TimeUtil.stampToDate(mRushBuyInfo.getStartTime() + ""));
		mRushBuyInfo.setStartTime(mRushBuyInfo.getStartTime() == 0 ?
				0 : mRushBuyInfo.getStartTime());
		// 商品名称
		etGoodsName.setText(mRushBuyInfo.getName());
		// 商品售价
		etGoodsPrice.setText(mRushBuyInfo.getPrice() == 0 ? "" : mRushBuyInfo.getPrice() + "");
		// 商品库存
		etGoodsStock.setText(mRushBuyInfo.getInventory() == 0 ? "" :
				mRushBuyInfo.getInventory() + "");
		etGoodsContent.setText(mRushBuyInfo.getContent());
		// 折扣
		tvGoodsZhekou.setText(mRushBuyInfo.getDiscount() == 0 ? "" : mRushBuyInfo.getDiscount() + "");
		// 佣金
		edtYongJin.setText(mRushBuyInfo.getBrokerage() == 0 ? "" : mRushBuyInfo.getBrokerage() + "");
		// 结束时间
		tvEndTime.setText(mRushBuyInfo.getEndTime() == 0 ? "" : TimeUtil.stampToDateTwo(mRushBuyInfo.getEndTime() + ""));
		// A zero timestamp means unset, so the field is left blank instead of formatting epoch
		// zero.
		if (mRushBuyInfo.getOrderEndTime() == 0) {
			tvYuYueEndTime.setText("");
		} else {
			tvYuYueEndTime.setText(TimeUtil.stampToDateTwo(mRushBuyInfo.getOrderEndTime() + ""));
		}
		etRiYueZongShu.setText(mRushBuyInfo.getOrderWorkdayCount());
		etJieJiaRiYueZongShu.setText(mRushBuyInfo.getOrderHolidayCount());
		// Existing remote images are downloaded first so that the boxes and the gallery
		// preselection work on local file paths.
		if (null != mRushBuyInfo.getGoodsImages() && mRushBuyInfo.getGoodsImages().size() > 0) {
			Observable.create(new ObservableOnSubscribe<List<String>>() {
				@Override
				public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<String>> e) throws Exception {
					try {
						// 下载图片到本地
						List<String> list = new ArrayList<>();
						for (String path : mRushBuyInfo.getGoodsImages()) {
							// The file name is the last URL segment, e.g. ".../img/a1.jpg" gives
							// "a1.jpg", saved under FileUtils.getAppFilePath().
							String[] paths = path.split("/");
							String name = paths[paths.length - 1];
							Log.e("getLogo---1", path);
							Log.e("getLogo---2", FileUtils.getAppFilePath() + name);
							File f = AppUtil.downloadImage(path, FileUtils.getAppFilePath(), name);
							list.add(f.getAbsolutePath());
						}
						// The list is emitted only after every download succeeds. One failing URL
						// sends onError and none of the images are added.
						e.onNext(list);
					} catch (Exception exception) {
						e.onError(exception);
					}
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(RushBuyGoodsEditActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(new Observer<List<String>>() {
						@Override
						public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
						}

						@Override
						public void onNext(@io.reactivex.annotations.NonNull List<String> files) {
							// Each local path is added to both the box and mainImages, keeping the
							// two in the same order for later deletes.
							for (String file : files) {
								LogTools.e("pa");
								MediaBean mediaBean = new MediaBean();
								mediaBean.setOriginalPath(file);
								zzGoodsMainImg.addImage(file);
								mainImages.add(mediaBean);
							}
						}

						@Override
						public void onError(@io.reactivex.annotations.NonNull Throwable e) {
							// Failure of the goods-image download is only logged, so the box
							// simply stays empty.
							LogTools.e("img -onError --", e.getMessage());
						}

						@Override
						public void onComplete() {
						}
					});
		}
		if (null != mRushBuyInfo.getMasterMap() && mRushBuyInfo.getMasterMap().size() > 0) {
			Observable.create(new ObservableOnSubscribe<List<String>>() {
				@Override
				public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<String>> e) throws Exception {
					try {
						// 下载图片到本地
						List<String> list = new ArrayList<>();
						for (String path : mRushBuyInfo.getMasterMap()) {
							String[] paths = path.split("/");
							// The stored name has "jpg" replaced by "png", e.g. "a1.jpg" is saved
							// as "a1.png". The replace hits every occurrence of "jpg" in the
							// segment.
							String name = paths[paths.length - 1].replace("jpg", "png");
							File f = AppUtil.downloadImage(path, FileUtils.getAppFilePath(), name);
							list.add(f.getAbsolutePath());
						}

						// Emission is skipped when isFinish() returns true, so the result or error
						// is dropped instead of delivered.
						if (!isFinish()) {
							e.onNext(list);
						}
					} catch (Exception exception) {
						if (!isFinish()) {
							e.onError(exception);
						}
					}
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(RushBuyGoodsEditActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(new Observer<List<String>>() {
						@Override
						public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

						}

						@Override
						public void onNext(@io.reactivex.annotations.NonNull List<String> files) {
							for (String file : files) {
								MediaBean mediaBean = new MediaBean();
								mediaBean.setOriginalPath(file);
								zzGoodsDescImg.addImage(file);
								descImages.add(mediaBean);
							}
						}

						@Override
						public void onError(@io.reactivex.annotations.NonNull Throwable e) {
							LogTools.e("img -onError --", e.getMessage());
							// Unlike the goods-image path, a failure here also tells the user with
							// a toast.
							showToast("商品图片加载失败");

						}

						@Override
						public void onComplete() {

						}
					});
		}
	}

	@OnClick({R.id.ll_start_time_container, R.id.ll_googs_type_container, R.id.ll_end_time_container, R.id.ll_zhekou_container, R.id.tv_submit, R.id.ll_yu_yue_end_time_container})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_start_time_container:
				// The three time rows share one picker and differ only in isEndTime, which the
				// selection callback reads.
				isEndTime = 1;
				showTimePicker();
				break;
			case R.id.ll_end_time_container:
				isEndTime = 2;
				showTimePicker();
				break;
			case R.id.ll_yu_yue_end_time_container:
				isEndTime = 3;
				showTimePicker();
				break;
			case R.id.ll_zhekou_container:
				// The list is null before the option request returns and empty after a failure
				// with code 1000. Both cases show the toast instead of the picker.
				if (null != discountOptions && discountOptions.size() > 0) {
					showZheKouPicker();
				} else {
					showToast("暂无折扣数据");
				}
				break;
			case R.id.ll_googs_type_container:
				if (null != goodsTypeOptions && goodsTypeOptions.size() > 0) {
					showGoodsTypePicker();
				} else {
					showToast("暂无商品类型数据");
				}
				break;
			case R.id.tv_submit:
				// Set before the presenter call so that back navigation is blocked until a save or
				// edit callback clears it.
				isUploading = true;
				// The boxes hold local paths or URLs, and these are sent as they are. Discount,
				// type and times were already written to the entity by the pickers.
				mRushBuyInfo.setGoodsImages(zzGoodsMainImg.getAllImages());
				mRushBuyInfo.setName(etGoodsName.getText().toString().trim());
				mRushBuyInfo.setOrderWorkdayCount(etRiYueZongShu.getText().toString());
				mRushBuyInfo.setOrderHolidayCount(etJieJiaRiYueZongShu.getText().toString());
				String price = etGoodsPrice.getText().toString().trim();
				// Empty price becomes 0. The price watcher limits the text to two decimals, so
				// "12.5" is stored as 12.5f.
				mRushBuyInfo.setPrice(StringUtils.isTrimEmpty(price) ? 0 : Float.valueOf(price));
				String inventory = etGoodsStock.getText().toString().trim();
				// Empty stock becomes 0. Any other text goes straight to Integer.parseInt.
				mRushBuyInfo.setInventory(StringUtils.isTrimEmpty(inventory) ? 0 : Integer.parseInt(inventory));
				mRushBuyInfo.setContent(etGoodsContent.getText().toString().trim());
				mRushBuyInfo.setDescImages(zzGoodsDescImg.getAllImages());
				String brokerage = edtYongJin.getText().toString().trim();
				// Brokerage has no input watcher, so a lone "." is mapped to 0 here together with
				// empty text.
				mRushBuyInfo.setBrokerage(StringUtils.isTrimEmpty(brokerage) || ".".equals(brokerage) ? 0 : Float.valueOf(brokerage));
				// An empty id means a new entry and goes to saveGoods. Any id goes to updateGoods,
				// and the callbacks differ only in the event they post.
				if (StringUtils.isTrimEmpty(mRushBuyInfo.getId())) {
					mvpPresenter.saveGoods(mRushBuyInfo);
				} else {
					mvpPresenter.updateGoods(mRushBuyInfo);
				}
				break;
		}
	}

	private void applyCameraPermission(final int type) {
		// Asks for camera and storage together with request code 300. The permission library
		// reports the outcome through the callback below, not through onRequestPermissionsResult.
		AndPermission.with(this)
				.permission(Permission.CAMERA, Permission.STORAGE)
				.callback(new PermissionListener() {
					@Override
					public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
						if (type == 1) {
							chooseImages();
						} else {
							chooseDescImages();
						}
					}

					@Override
					public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
						// If the user picked "never ask again", only the system settings dialog
						// can grant access. Otherwise a toast asks for the camera permission.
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
						AndPermission.rationaleDialog(mContext, rationale).show();
					}
				}).start();
	}

	// 选择单张图片
	private void openGalleryFinal(final int type) {
		// Single-image picker. The chosen file is compressed off the main thread and added only to
		// the box picked by type (1 main, 2 description), not to the MediaBean lists.
		RxGalleryFinal.with(mContext)
				.image()
				.maxSize(1)
				.radio()
				.imageLoader(ImageLoaderType.GLIDE)
				.subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
					@Override
					protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

						final String mFilePath = imageRadioResultEvent.getResult().getOriginalPath();
						Observable.create(new ObservableOnSubscribe<File>() {
							@Override
							public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<File> e) throws Exception {
								try {
									// Luban's get() compresses synchronously, which is why it runs
									// inside an Observable subscribed on Schedulers.io().
									e.onNext(Luban.with(mContext).get(mFilePath));
								} catch (Exception exception) {
									e.onError(exception);
								}
							}
						}).subscribeOn(Schedulers.io())
								.compose(RushBuyGoodsEditActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Observer<File>() {
									@Override
									public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

									}

									@Override
									public void onNext(@io.reactivex.annotations.NonNull File file) {
										if (type == 1) {
											zzGoodsMainImg.addImage(file.getAbsolutePath());
										} else if (type == 2) {
											zzGoodsDescImg.addImage(file.getAbsolutePath());
										}
									}

									// A compression error is ignored, so the box is left
									// unchanged.
									@Override
									public void onError(@io.reactivex.annotations.NonNull Throwable e) {
									}

									@Override
									public void onComplete() {
									}
								});
					}
				})
				.openGallery();
	}

	private void chooseImages() {
		RxGalleryFinal.with(mContext)
				.image()
				.maxSize(6)
				.multiple()
				.selected(mainImages)
				.imageLoader(ImageLoaderType.GLIDE)
				.subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
					@Override
					protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
						// The result replaces the whole selection. The list and the box are
						// cleared and rebuilt from it, so they stay index-aligned for deletes.
						mainImages.clear();
						mainImages.addAll(imageMultipleResultEvent.getResult());
						zzGoodsMainImg.removeAllImages();
						LogTools.e("--------------------------------------------------------");
						for (int i = 0; i < mainImages.size(); i++) {
							LogTools.e("name:" + mainImages.get(i).getTitle() +
									" | originalSize: " + mainImages.get(i).getLength() + " | compressSize:" +
									FileUtils.formatSize(mainImages.get(i).getLength()));

							zzGoodsMainImg.addImage(mainImages.get(i).getOriginalPath());
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				})
				.openGallery();
	}

	private void chooseDescImages() {
		RxGalleryFinal.with(mContext)
				.image()
				.maxSize(9)
				.multiple()
				.selected(descImages)
				.imageLoader(ImageLoaderType.GLIDE)
				.subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
					@Override
					protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
						// Same replace-all rebuild as chooseImages, for the description list and
						// box.
						descImages.clear();
						descImages.addAll(imageMultipleResultEvent.getResult());
						zzGoodsDescImg.removeAllImages();
						for (int i = 0; i < descImages.size(); i++) {
							LogTools.e("图片大小: " + FileUtils.formatSize(descImages.get(i).getLength()));
							zzGoodsDescImg.addImage(descImages.get(i).getOriginalPath());
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				})
				.openGallery();
	}

	private void showTimePicker() {
		// The picker is rebuilt on every call. Its range runs from the moment it opens to a fixed
		// upper bound, and that moment is also the default selection.
		Calendar startDate = Calendar.getInstance();
		startDate.setTime(new Date());
		// 结束时间
		Calendar endDate = Calendar.getInstance();
		endDate.set(2050, 0, 1, 0, 0, 0);
		timePickerView = new TimePickerBuilder(this,
				new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						Calendar ca = Calendar.getInstance();
						ca.setTime(date);
						Calendar nCa = Calendar.getInstance();
						nCa.setTime(new Date());
						// Any time not later than now is rejected for all three fields, even
						// though the message only mentions the start time.
						if (ca.getTimeInMillis() <= nCa.getTimeInMillis()) {
							showToast("开始时间不能小于当前时间");
							return;
						}
						// Stored times are epoch milliseconds. The label shows minute precision
						// because the seconds wheel is hidden by setType.
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						if (isEndTime == 1) {
							tvStartTime.setText(format.format(date));
							mRushBuyInfo.setStartTime(ca.getTimeInMillis());
						} else if (isEndTime == 2) {
							tvEndTime.setText(format.format(date));
							mRushBuyInfo.setEndTime(ca.getTimeInMillis());
						} else {
							tvYuYueEndTime.setText(format.format(date));
							mRushBuyInfo.setOrderEndTime(ca.getTimeInMillis());
						}
					}
				}).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
				.setCancelText("取消")//取消按钮文字
				.setSubmitText("确定")//确认按钮文字
				.setContentTextSize(18)//滚轮文字大小
				.setTextColorOut(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))//滚轮外部文字颜色
				.setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorTextBlack))//滚轮中间文字颜色
				.setTitleSize(20)//标题文字大小
				.setTitleText("选择月份")//标题文字
				.setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
				.setTitleColor(ContextCompat.getColor(mContext, R.color.colorTextBlack))//标题文字颜色
				.setSubmitColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))
				.setCancelColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))
				.setTitleBgColor(ContextCompat.getColor(mContext, R.color.gray_eee))
				.setBgColor(ContextCompat.getColor(mContext, R.color.colorWhite))
				.setDate(startDate)// 默认选中当前时间
				.setRangDate(startDate, endDate)   // 起始终止年月日设定
				.setLabel("年", "月", "日", "时", "分", "秒")
				.isCenterLabel(true)//是否只显示中间选中项的label文字
				.isDialog(false)//是否显示为对话框样式
				.isCyclic(false)
				.build();

		timePickerView.show();
	}

	private void showZheKouPicker() {
		// Built once and then reused. The list given to setPicker on first show stays in use for
		// later shows.
		if (null == discountOptionsPicker) {
			discountOptionsPicker = new OptionsPickerBuilder(this,
					new OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int options2, int options3, View v) {
							tvGoodsZhekou.setText(discountOptions.get(options1).toString());
							mRushBuyInfo.setDiscount(discountOptions.get(options1).floatValue());
						}
					})
					.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
						// Scrolling alone already writes the discount to the label and the entity,
						// so dismissing the picker keeps the last scrolled option.
						@Override
						public void onOptionsSelectChanged(int options1, int options2, int options3) {
							tvGoodsZhekou.setText(discountOptions.get(options1).toString());
							mRushBuyInfo.setDiscount(discountOptions.get(options1).floatValue());
						}
					})
					.setCancelText("取消")//取消按钮文字
					.setSubmitText("确定")//确认按钮文字
					.setContentTextSize(18)//滚轮文字大小
					.setTextColorOut(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))//滚轮外部文字颜色
					.setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorTextBlack))//滚轮中间文字颜色
					.setTitleSize(20)//标题文字大小
					.setTitleText("选择折扣")//标题文字
					.setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
					.setTitleColor(ContextCompat.getColor(mContext, R.color.colorTextBlack))//标题文字颜色
					.setSubmitColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))
					.setCancelColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))
					.setTitleBgColor(ContextCompat.getColor(mContext, R.color.gray_eee))
					.setBgColor(ContextCompat.getColor(mContext, R.color.colorWhite))
					.setLabels("折", "", "")//设置选中项的label
					.isCenterLabel(false)//是否只显示中间选中项的label文字
					.setCyclic(false, false, false)
					.setSelectOptions(1, 1, 1)
					.setOutSideCancelable(false)// 点击外部不取消显示
					.isCenterLabel(true)
					.isDialog(false)//是否显示为对话框样式
					.isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
					.build();
			discountOptionsPicker.setPicker(discountOptions, null, null);
		}
		discountOptionsPicker.show();
	}

	private void showGoodsTypePicker() {
		// Built once like the discount picker. It uses goodsTypeOptions after the first entry has
		// been removed in onGetGoodsTypeSuccess.
		if (null == goodsTypePicker) {
			goodsTypePicker = new OptionsPickerBuilder(this,
					new OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int options2, int options3, View v) {
							tvGoodsType.setText(goodsTypeOptions.get(options1).getName());
							mRushBuyInfo.setGoodsType(goodsTypeOptions.get(options1).getValue());
						}
					})
					.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
						@Override
						public void onOptionsSelectChanged(int options1, int options2, int options3) {
							// Like the discount picker, the entity's goods type follows the wheel
							// while scrolling, not only on confirm.
							tvGoodsType.setText(goodsTypeOptions.get(options1).getName());
							mRushBuyInfo.setGoodsType(goodsTypeOptions.get(options1).getValue());
						}
					})
					.setCancelText("取消")//取消按钮文字
					.setSubmitText("确定")//确认按钮文字
					.setContentTextSize(18)//滚轮文字大小
					.setTextColorOut(ContextCompat.getColor(mContext, R.color.colorTextBlackLightPressed))//滚轮外部文字颜色
					.setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorTextBlack))//滚轮中间文字颜色
					.setTitleSize(20)//标题文字大小
					.setTitleText("选择类型")//标题文字
					.setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
					.setTitleColor(ContextCompat.getColor(mContext, R.color.colorTextBlack))//标题文字颜色
					.setSubmitColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))
					.setCancelColor(ContextCompat.getColor(mContext, R.color.colorTextBlackLight))
					.setTitleBgColor(ContextCompat.getColor(mContext, R.color.gray_eee))
					.setBgColor(ContextCompat.getColor(mContext, R.color.colorWhite))
					.setLabels("", "", "")//设置选中项的label
					.isCenterLabel(false)//是否只显示中间选中项的label文字
					.setCyclic(false, false, false)
					.setSelectOptions(1, 1, 1)
					.isDialog(false)//是否显示为对话框样式
					.isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
					.build();
			goodsTypePicker.setPicker(goodsTypeOptions, null, null);
		}
		goodsTypePicker.show();
	}


	@Override
	protected RushBuyGoodsEditPresenter createPresenter() {
		return new RushBuyGoodsEditPresenter(this);
	}

	@Override
	public void onGetBuyingDiscountOptionsSuccess(BaseModel<List<Double>> successModel) {
		hide();
		// The list is stored without a UI update. It is read when the discount row is tapped.
		discountOptions = successModel.getData();
	}

	@Override
	public void onGetBuyingDiscountOptionsFailure(BaseModel<Object> failedModel) {
		hide();
		showToast(failedModel.getMessage());
		// With code 1000 the list becomes empty. With other codes it keeps its earlier value, null
		// before any success.
		if (failedModel.getCode() == 1000) {
			discountOptions = new ArrayList<>();
		}
	}

	@Override
	public void onGetGoodsTypeSuccess(BaseModel<List<GoodsTypeEntity>> successModel) {
		hide();
		goodsTypeOptions = successModel.getData();
		// The label is matched against the full list before the first entry is dropped, so an
		// entity whose type equals that first entry still shows its name.
		for (GoodsTypeEntity type : goodsTypeOptions) {
			if (type.getValue().equals(mRushBuyInfo.getGoodsType())) {
				tvGoodsType.setText(type.getName());
				break;
			}
		}
		// The first entry is removed after the lookup, so the picker never offers it.
		goodsTypeOptions.remove(0);
	}

	@Override
	public void onGetGoodsTypeFailure(BaseModel<Object> failedModel) {
		hide();
		showToast(failedModel.getMessage());
		if (failedModel.getCode() == 1000) {
			goodsTypeOptions = new ArrayList<>();
		}
	}

	@Override
	public void onUpImgSuccess(BaseModel<String> model) {
		hide();
		isUploading = false;
		// The model's code is used as the target selector: 1 adds the returned path to
		// zzGoodsMainImg, 2 to zzGoodsDescImg.
		if (model.getCode() == 1) {
			zzGoodsMainImg.addImage(model.getData());
		} else if (model.getCode() == 2) {
			zzGoodsDescImg.addImage(model.getData());
		}
	}

	@Override
	public void onUpImgFailure(BaseModel<Object> model) {
		hide();
		isUploading = false;
		showToast(model.getMessage());
	}

	@Override
	public void onSaveGoodsSuccess(BaseModel<String> model) {
		hide();
		// Cleared before onBackPressed below. Otherwise the override would block closing and only
		// show the waiting toast.
		isUploading = false;
		showToast(model.getMessage());
		// The second argument, 0 here, separates a save from an edit, which posts 1.
		EventBus.getDefault().post(new RushbuyGoodsChangeEvent(-1, 0));
		onBackPressed();
	}

	@Override
	public void onSaveGoodsFailure(BaseModel<Object> model) {
		hide();
		isUploading = false;
		showToast(model.getMessage());
	}

	@Override
	public void onEditGoodsSuccess(BaseModel<String> model) {
		hide();
		isUploading = false;
		showToast(model.getMessage());
		EventBus.getDefault().post(new RushbuyGoodsChangeEvent(-1, 1));
		onBackPressed();
	}

	@Override
	public void onEditGoodsFailure(BaseModel<Object> model) {
		hide();
		isUploading = false;
		showToast(model.getMessage());
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed while a submit is waiting for its result, so the screen cannot close
		// mid-request.
		if (!isUploading) {
			super.onBackPressed();
		} else {
			showToast("正在上传，请稍等");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only code 1, the storage request from initView, is handled. A grant is logged and
		// nothing else changes.
		if (requestCode == 1) {
			// 请求被中断时结果数组为空
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				LogTools.e("权限获取成功");
			}
		}
	}
}
