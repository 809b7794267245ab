/*
 * Base screen for the app's activities that fixes the setup and teardown order every subclass
 * relies on. onCreate pushes the activity onto the FastStackUtil stack and inflates the layout
 * from getLayout. It then binds views, creates the shared progress HUD, wires the optional title
 * bar and registers with EventBus before handing control to initView. loadData runs once on the
 * first resume, and onDestroy releases the same resources and clears the fields. It also offers
 * helpers for navigation, HUD messages, delayed closing tied to the lifecycle, hiding the keyboard
 * on outside taps and reading the stored session key.
 */
package com.bravonor.zhizunkabao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aries.ui.view.title.TitleBarView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.SVProgressHUD.SVProgressHUDMaskType;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.event.AppEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.ui.activity.LoginActivity;
import com.bravonor.zhizunkabao.utils.AppUtil;
import com.bravonor.zhizunkabao.utils.FastStackUtil;
import com.bravonor.zhizunkabao.utils.ToastTools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends RxAppCompatActivity {

	/**
	 * 控制是否第一次展示当前页面
	 */
	protected boolean mIsFirstShow = true;
	/**
	 * Set to this in onCreate and cleared in onDestroy; isFinish treats null as finished.
	 */
	protected Activity mContext;
	private Unbinder mUnBinder;
	protected View mContentView;
	/**
	 * 通用的等待提示框
	 */
	protected SVProgressHUD mSVProgressHUD;
	/**
	 * 标题栏
	 */
	protected TitleBarView titleBar;
	/**
	 * Status bar mode read from the title bar; zero or less makes the status area fully
	 * transparent.
	 */
	protected int type = 0;

	/**
	 * Layout resource inflated in onCreate; it must contain every view the subclass binds.
	 */
	protected abstract int getLayout();

	/**
	 * Called at the end of initTitle, and only when the layout has a view with id titleBar.
	 */
	protected abstract void setTitleBar();

	/**
	 *加载数据
	 */
	protected void loadData() {
	}

	/**
	 * 初始化View
	 */
	protected abstract void initView(Bundle savedInstanceState);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: binding must follow setContentView, and the HUD and EventBus registration
		// exist before initView, so subclasses can use both there.
		super.onCreate(savedInstanceState);
		mContext=this;
		isLogin();
		FastStackUtil.getInstance().push(this);//压入该页至栈
		beforeSetView();
		// Inflated without a parent; the root is kept in mContentView and is also what getRootView
		// returns.
		mContentView = View.inflate(mContext, getLayout(), null);
		setContentView(mContentView);
		mUnBinder = ButterKnife.bind(this);
		mSVProgressHUD = new SVProgressHUD(this);
		isLogin();
		initTitle();
		beforeInitView();
		initView(savedInstanceState);
		LogUtils.e("页面地址：" + getClass().toString());

	}

	protected void beforeSetView() {
	}

	protected void beforeInitTitle() {
	}

	protected void initTitle() {
		titleBar = findViewById(R.id.titleBar);
		// Layouts without a titleBar view skip the whole title setup, including setTitleBar.
		if (titleBar == null) {
			return;
		}
		type = titleBar.getStatusBarModeType();
		if (type <= 0) {
			titleBar.setStatusAlpha(0);
		}
		// The left title text acts as back, which by default finishes the activity.
		titleBar.setOnLeftTextClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				onBackPressed();
			}
		});
		// Divider is hidden unless a subclass overrides isShowLine to return true.
		setTitleLine(isShowLine());
		setTitleBar();
	}

	protected boolean isShowLine() {
		return false;
	}

	public void setTitleLine(boolean isLine) {
		titleBar.setDividerVisible(isLine);
	}

	protected void beforeInitView() {
		// The guard avoids a second registration if a subclass calls this again; EventBus needs a
		// @Subscribe method, which onAppEvent supplies.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public void startActivity(Activity context, Class<? extends Activity> classType, Bundle options) {
		AppUtil.startActivity(context, classType, options);
	}

	/**
	 * All overloads funnel into AppUtil.startActivity using mContext as the source.
	 */
	public void startActivity(Class<? extends Activity> classType, Bundle options) {
		startActivity(mContext, classType, options);
	}

	public void startActivity(Class<? extends Activity> classType) {
		startActivity(classType, null);
	}

	public void startActivityAnimBottom(Class<? extends Activity> classType) {
		startActivity(classType, null);
		// Applied right after starting, so the new screen slides in from the bottom.
		overridePendingTransition(R.anim.svslide_in_bottom, R.anim.svfade_out_center);
	}

	public View getRootView() {
		// Child 0 of android.R.id.content is the view passed to setContentView.
		ViewGroup contentView = this.findViewById(android.R.id.content);
		return contentView.getChildAt(0);
	}
	@Override
	protected void onDestroy() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
			mSVProgressHUD.dismiss();
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (mUnBinder != null) {
			mUnBinder.unbind();
		}
		super.onDestroy();
		// Pops only when this activity is the stack's current entry.
		if (FastStackUtil.getInstance().getCurrent() == this) {
			FastStackUtil.getInstance().pop(this, true);
		}
		// Fields are nulled so the null-checked HUD helpers do nothing afterwards and isFinish
		// reports true.
		titleBar = null;
		mContext = null;
		mUnBinder = null;
		mContentView = null;
		toast = null;
		mSVProgressHUD = null;
	}

	@Override
	protected void onResume() {
		// loadData runs on the first resume only, before super.onResume; later resumes do not
		// reload.
		if (mIsFirstShow) {
			mIsFirstShow = false;
			loadData();
		}
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public void onBackPressedDelayed(final long delayed, final Object obj) {
		// Emits obj after delayed milliseconds; bindToLifecycle drops it if the activity ends
		// first, and onComplete calls onBackPressed on the main thread. RxJava's just rejects
		// null, so obj must be non-null.
		Observable.just(obj)
				.delay(delayed, TimeUnit.MILLISECONDS)
				.compose(this.<Object>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<Object>() {
					@Override
					protected void onStart() {
						super.onStart();
					}

					@Override
					public void onComplete() {
						onBackPressed();
					}

					@Override
					public void onError(@NonNull Throwable e) {
					}

					@Override
					public void onNext(@NonNull Object o) {
					}
				});
	}

	public void onBackFinish(final long delayed, final Object obj) {
		// Same timing as onBackPressedDelayed, but dismisses the HUD and calls finish directly,
		// bypassing any onBackPressed override.
		Observable.just(obj)
				.delay(delayed, TimeUnit.MILLISECONDS)
				.compose(this.<Object>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DefaultObserver<Object>() {
					@Override
					protected void onStart() {
						super.onStart();
						LogUtils.e("onBackFinish-->onStart");
					}

					@Override
					public void onComplete() {
						LogUtils.e("onBackFinish-->onComplete");
						hide();
						finish();
					}

					@Override
					public void onError(@NonNull Throwable e) {
						LogUtils.e("onBackFinish-->onError");
					}

					@Override
					public void onNext(@NonNull Object o) {
						LogUtils.e("onBackFinish-->onNext");
					}
				});
	}

	private Toast toast;

	public void showToast(int resId) {
		// Resolves the string resource, then delegates to the String overload.
		String hint = getResources().getString(resId);
		showToast(hint);
	}

	public void showToast(String hint) {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		ToastTools.showShort(hint);
	}

	public void showDefault() {
		if (mSVProgressHUD != null)
			mSVProgressHUD.showWithMaskType(SVProgressHUDMaskType.Black);
	}

	public void showLoading(String hint) {
		// A null, empty or whitespace-only hint is replaced by the default loading text.
		mSVProgressHUD.showWithStatus(StringUtils.isTrimEmpty(hint) ? "加载中..." : hint, SVProgressHUDMaskType.Black);
	}

	public void showWarning(String hint) {
		if (mSVProgressHUD != null)
			mSVProgressHUD.showInfoWithStatus(StringUtils.isTrimEmpty(hint) ? "警告" : hint, SVProgressHUDMaskType.Black);
	}

	public void showSuccess(String hint) {
		mSVProgressHUD.showSuccessWithStatus(StringUtils.isTrimEmpty(hint) ? "成功!" : hint, SVProgressHUDMaskType.Black);
	}

	public void showError(String hint) {
		if (mSVProgressHUD != null)
			mSVProgressHUD.showErrorWithStatus(StringUtils.isTrimEmpty(hint) ? "出错啦～" : hint, SVProgressHUDMaskType.Black);
	}

	public void showProgress(int progress) {
		if (mSVProgressHUD != null) {
			// The bar value and the percent text are set together, e.g. 40 gives the text "进度
			// 40%".
			mSVProgressHUD.getProgressBar().setProgress(progress);
			mSVProgressHUD.showWithProgress("进度 " + progress + "%", SVProgressHUDMaskType.Black);
		}
	}

	public void setProgressValue(int progress) {
		// Updates stop once progress equals the bar's max, e.g. with max 100 and progress already
		// 100 later calls are ignored.
		if (mSVProgressHUD != null && mSVProgressHUD.getProgressBar().getMax() != mSVProgressHUD.getProgressBar().getProgress()) {
			mSVProgressHUD.getProgressBar().setProgress(progress);
			mSVProgressHUD.setText("进度 " + progress + "%");
		}
	}

	public void hide()
	{
		if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
			mSVProgressHUD.dismiss();
		}
	}

	/**
	 * Empty default; subclasses override it to react to AppEvent posts.
	 */
	@Subscribe
	public void onAppEvent(AppEvent event) {
	}

	public Context getMContext() {
		return mContext;
	}

	/**
	 * EditText 失去焦点隐藏键盘操作
	 */
	private boolean isDispatchTouchEvent = true;

	/**
	 * When false, every event takes the plain path to the window and then onTouchEvent, and no
	 * keyboard hiding happens.
	 */
	public void setDispatchTouchEvent(boolean isDispatchTouchEvent) {
		this.isDispatchTouchEvent = isDispatchTouchEvent;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Checked only on ACTION_DOWN, so the keyboard is hidden at most once per gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isDispatchTouchEvent) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because isShouldHideInput returns false for null.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}

			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {

			return true;
		}
		// Reached when no view in the window consumed the event.
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when an EditText has focus and the touch falls outside its window bounds.
	 * The comparisons are strict, e.g. with left 10 and width 100, x = 110 counts as outside.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否登录
	 */
	public boolean isLogin() {
		// A missing, empty or whitespace-only session_key in the APP_INFO preferences means not
		// logged in.
		SPUtils preference = SPUtils.getInstance("APP_INFO");
		String str = preference.getString("session_key", "");
		return !StringUtils.isTrimEmpty(str);
	}

	/**
	 * 获取SessionKey
	 */
	public String getSessionKey() {
		SPUtils preference = SPUtils.getInstance("APP_INFO");
		// Returns an empty string when no session key is stored.
		String str = preference.getString("session_key", "");
		return str;
	}

	/**
	 * 进行登陆
	 */
	public void gotoLogin() {
		// Opens the login screen over the current one without finishing it.
		startActivityAnimBottom(LoginActivity.class);
	}

	/**
	 * 查看当前Activity是否存活
	 */
	public boolean isFinish() {
		boolean result = false;
		if (mContext==null||mContext.isFinishing()) {
			result = true;
		}
		// Below API 17 isDestroyed is unavailable, so only null and isFinishing are checked.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return result;
		}
		if (result || mContext.isDestroyed() || mContext.getFragmentManager().isDestroyed()) {
			return true;
		}
		return false;
	}
}
