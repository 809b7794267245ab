/*
 * Drives the home screen. initView builds the title bar with a search action and an area label,
 * puts the loading layout into its loading state, and asks the presenter for the slideshow and
 * goods types. A goods-type success builds one child page per type and then posts
 * StartLocationEvent; EventBus location events fill mLocation or switch the layout to an error
 * state. Tapping the area label loads province.json once on a worker thread, steered by mHandler
 * messages and isAreaLoadStatus, then opens a three-level picker whose choice rewrites mLocation
 * and posts HomeChangeAreaEvent.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONArray;
import com.aries.ui.view.title.TitleBarView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.weavey.loading.lib.LoadingLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.pageadapter.FragmentViewPagerAdapter;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpFragment;
import com.bravonor.zhizunkabao.event.BackToMainHomeEvent;
import com.bravonor.zhizunkabao.event.HomeChangeAreaEvent;
import com.bravonor.zhizunkabao.event.LocationFailureEvent;
import com.bravonor.zhizunkabao.event.LocationSuccessEvent;
import com.bravonor.zhizunkabao.event.StartLocationEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.GoodsTypeEntity;
import com.bravonor.zhizunkabao.model.JsonBean;
import com.bravonor.zhizunkabao.model.SlideShowEntity;
import com.bravonor.zhizunkabao.mvp.main.HomeCovenant;
import com.bravonor.zhizunkabao.mvp.main.HomePresenter;
import com.bravonor.zhizunkabao.ui.activity.CardBagActivity;
import com.bravonor.zhizunkabao.ui.activity.PartakeRushBuyActivity;
import com.bravonor.zhizunkabao.ui.activity.SearchActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreHomeActivity;
import com.bravonor.zhizunkabao.ui.activity.WebViewActivity;
import com.bravonor.zhizunkabao.utils.GetJsonDataUtil;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 首页Fragment
 */

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeCovenant.View {

    /**
     * These seven annotated views are assigned by HomeFragment_ViewBinding; tvAddress below is
     * not, so it stays null until initView runs.
     */
    @BindView(R.id.titleBar)
    TitleBarView mTitleBar;
    /**
     * Taken from the inflated left title view in initView, and rewritten by location events and by
     * picker choices.
     */
    TextView tvAddress;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.bga_tj_banner)
    BGABanner mBgaTjBanner;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.stl_type_table)
    SlidingTabLayout mStlTypeTable;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.vp_type_view_pager)
    ViewPager mVpTypeViewPager;
    private String[] mTitles;
    /**
     * Stays null until goods types load; the reload listener checks it to decide whether to retry
     * the requests or the location.
     */
    private List<GoodsTypeEntity> goodsTypeEntityList;
    /**
     * A private copy of the last location, null until the first LocationSuccessEvent; both title
     * actions return early while it is null, and the picker edits it in place.
     */
    private LocationSuccessEvent mLocation;
    /**
     * Picker preselection, filled by name matching in initJsonData and by the last accepted pick.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    /**
     * initTab appends to this list and never clears it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Inflated with no parent, since the title bar takes ownership through ViewAction.
        View leftView = View.inflate(mActivity, R.layout.title_home_left, null);
        View centerView = View.inflate(mActivity, R.layout.title_sou_suo, null);
        tvAddress = leftView.findViewById(R.id.left_text);
        mTitleBar.addCenterAction(mTitleBar.new ViewAction(centerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The search screen is started with the current location, so taps before the first
                // location fix do nothing.
                if (mLocation == null) {
                    return;
                }
                SearchActivity.startSearchActivity(mActivity, mLocation);

            }
        })).addLeftAction(mTitleBar.new ViewAction(leftView, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mLocation == null) {
                    return;
                }
                // -1 means the area data is not loaded (or failed), so loading is started; 0 means
                // the worker is parsing, so the tap is ignored; 1 means data is ready and the
                // picker opens at once. The literal 1 sent here equals MSG_LOAD_DATA.
                if (isAreaLoadStatus == -1) {
                    showLoading(" ");
                    mHandler.sendEmptyMessage(1);
                } else if (isAreaLoadStatus == 0) {
                    return;
                } else {
                    showCityPicker();
                }
            }
        }));
        loadingLayout.setErrorImage(R.drawable.ic_kjm);
        loadingLayout.setReloadButtonBackgroundResource(R.mipmap.icon_empty_state_btn);
        loadingLayout.setReloadButtonTextColor(R.color.colorWhite);
        // Stays in Loading until onGetGoodsTypeSuccess or a failure callback changes it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload retries both requests while goods types are still missing; if they loaded
                // but location did not, it restarts location instead; with both present the tap
                // does nothing.
                if (goodsTypeEntityList == null) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                    mvpPresenter.getSlideShow();
                    mvpPresenter.getGoodsType();
                } else if (mLocation == null) {
                    EventBus.getDefault().post(new StartLocationEvent());
                }
            }
        });
        mvpPresenter.getSlideShow();
        mvpPresenter.getGoodsType();
    }

    private void initTab(List<GoodsTypeEntity> lists) {
        // Titles and pages are built in the same loop so index i of both refers to lists.get(i).
        mTitles = new String[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            mFragments.add(HomeChildFragment.getInstance(lists.get(i).getValue()));
            mTitles[i] = lists.get(i).getName();
        }
        mVpTypeViewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        mStlTypeTable.setViewPager(mVpTypeViewPager);
        // The limit equals the tab count so no child page is destroyed on swipes; with 5 types all
        // 5 stay alive.
        mVpTypeViewPager.setOffscreenPageLimit(mTitles.length);
        mVpTypeViewPager.setCurrentItem(0);
        mStlTypeTable.setCurrentTab(0);

        // Location is requested only after the tabs exist, so location always follows a successful
        // goods-type load.
        EventBus.getDefault().post(new StartLocationEvent());
    }

    private void initBanner(List<SlideShowEntity> models) {
        LogUtils.e("initBanner", models.size());
        mBgaTjBanner.setAdapter(new BGABanner.Adapter<ImageView, SlideShowEntity>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, SlideShowEntity model, int position) {
                // The background colour serves as both placeholder and error image, so a failed
                // load shows a plain block.
                Glide.with(mActivity).load(model.getImage()).centerCrop().
                        error(R.color.colorBackground).placeholder(R.color.colorBackground).into(itemView);
            }
        });
        mBgaTjBanner.setDelegate(new BGABanner.Delegate<View, SlideShowEntity>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, SlideShowEntity model, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                //1首页2门店3我的4卡包5商家详情6拼团详情9h5页面
                switch (model.getType()) {
                    case "1":
                        BackToMainHomeEvent backToMainHomeEvent = new BackToMainHomeEvent();
                        backToMainHomeEvent.setIndex(1);
                        EventBus.getDefault().post(backToMainHomeEvent);
                        break;
                    case "2":
                        BackToMainHomeEvent backToMainHomeEvent1 = new BackToMainHomeEvent();
                        backToMainHomeEvent1.setIndex(2);
                        EventBus.getDefault().post(backToMainHomeEvent1);
                        break;
                    case "3":
                        BackToMainHomeEvent backToMainHomeEvent2 = new BackToMainHomeEvent();
                        backToMainHomeEvent2.setIndex(3);
                        EventBus.getDefault().post(backToMainHomeEvent2);
                        break;
                    case "4":
                        CardBagActivity.show(mActivity);
                        break;
                    case "5":
                        StoreHomeActivity.show(mActivity, model.getTag());
                        break;
                    case "6":
                        PartakeRushBuyActivity.show(mActivity, model.getTag(), true);
                        break;
                    case "9":
                        WebViewActivity.show(mActivity, model.getTag());
                        break;
                }
            }
        });
        mBgaTjBanner.setData(models, null);
        // Slides change every 3000 ms, and autoplay is on only with more than one slide, so a
        // single image stays still.
        mBgaTjBanner.setAutoPlayInterval(3000);
        mBgaTjBanner.setAutoPlayAble(models.size() > 1);
    }

    @Override
    public void onGetGoodsTypeSuccess(BaseModel<List<GoodsTypeEntity>> baseModel) {

        loadingLayout.setStatus(LoadingLayout.Success);
        // Stored before initTab so a later reload sees the types as loaded.
        goodsTypeEntityList = baseModel.getData();
        initTab(baseModel.getData());
    }

    @Override
    public void onGetGoodsTypeFailure(BaseModel<Object> baseModel) {
        loadingLayout.setStatus(LoadingLayout.Error);
        loadingLayout.setErrorImage(R.drawable.ic_kjm);
        loadingLayout.setErrorText("获取分类信息失败");
        loadingLayout.setReloadButtonText("重新获取");
    }

    @Override
    public void onGetSlideShowSuccess(BaseModel<List<SlideShowEntity>> baseModel) {
        initBanner(baseModel.getData());
    }

    @Override
    public void onGetSlideShowFailure(BaseModel<Object> baseModel) {
    }


    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent event) {

        // Clears only an error state, such as one left by an earlier location failure; other
        // states are kept.
        if (loadingLayout.getStatus() == LoadingLayout.Error) {
            loadingLayout.setStatus(LoadingLayout.Success);
        }

        // Fields are copied into a new object, so picker edits to mLocation never change the event
        // instance other subscribers received.
        mLocation = new LocationSuccessEvent();
        mLocation.setProvince(event.getProvince());
        mLocation.setCity(event.getCity());
        mLocation.setDistrict(event.getDistrict());
        mLocation.setLat(event.getLat());
        mLocation.setLng(event.getLng());
        tvAddress.setText(event.getDistrict());
    }

    @Subscribe
    public void onLocationFailureEvent(LocationFailureEvent event) {
        // With this error showing, the reload button posts StartLocationEvent again, provided
        // goods types already loaded.
        loadingLayout.setStatus(LoadingLayout.Error);
        loadingLayout.setErrorImage(R.mipmap.ic_dw_empty);
        loadingLayout.setErrorText("请前往 设置-权限管理 中开启位置权限");
        loadingLayout.setReloadButtonText("重新获取");
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    private void showCityPicker() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking the district already shown is ignored, with no event posted; only the
                // district name is compared.
                if (mLocation.getDistrict().equals(options1Items.get(options1).getCityList().get(options2).getArea().get(options3))) {
                    return;
                }
                // Indices are kept so the next opening of the picker starts at this choice.
                provinceIndex = options1;
                cityIndex = options2;
                districtIndex = options3;
                String province = options1Items.get(options1).getName();
                String city = options1Items.get(options1).getCityList().get(options2).getName();
                String district = options1Items.get(options1).getCityList().get(options2).getArea().get(options3);
                tvAddress.setText(district);
                mLocation.setProvince(province);
                mLocation.setCity(city);
                mLocation.setDistrict(district);
                EventBus.getDefault().post(new HomeChangeAreaEvent(mLocation.getProvince(), mLocation.getCity(), mLocation.getDistrict()));
            }
        }).setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleText("城市选择")
                .setTitleSize(16)
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#636363"))//取消按钮文字颜色
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(17)//设置滚轮文字大小
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#636363"))//设置未选中项文字颜色
                .setSubmitColor(Color.parseColor("#636363"))//确定按钮文字颜色
                .setSubCalSize(14)//确定和取消文字大小
                .build();
        // The three lists are parallel: options2Items.get(i) holds the cities of province i, and
        // options3Items.get(i).get(c) the districts of city c.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.setSelectOptions(provinceIndex, cityIndex, districtIndex);//设置选中项
        pvOptions.show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 解析省市区
    ///////////////////////////////////////////////////////////////////////////


    private Thread thread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * -1 not loaded or failed, 0 loading on the worker thread, 1 loaded; read by the area click
     * handler.
     */
    private int isAreaLoadStatus = -1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A thread is created only when none exists or the last one has terminated;
                    // otherwise the existing one is reused.
                    if (thread == null || thread.getState() == Thread.State.TERMINATED) {//未创建或已结束时才new一个
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Set on the worker thread before parsing, so taps arriving
                                // meanwhile are ignored by the click handler.
                                isAreaLoadStatus = 0;
                                initJsonData();
                            }
                        });
                    }
                    thread.start();
                    break;
                case MSG_LOAD_SUCCESS:
                    // hide() runs on both outcomes, pairing with the showLoading call made before
                    // MSG_LOAD_DATA was sent.
                    hide();
                    isAreaLoadStatus = 1;
                    // The picker opens automatically once loading succeeds, completing the tap
                    // that started it.
                    showCityPicker();
                    break;
                case MSG_LOAD_FAILED:
                    hide();
                    // Going back to -1 lets the next tap start loading again.
                    isAreaLoadStatus = -1;
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread: reads province.json, parses it, builds the three picker lists,
     * and sets the preselected indices from mLocation's names. mLocation must be non-null here,
     * which the click handler ensures.
     */
    private void initJsonData() {

        String JsonData = GetJsonDataUtil.getJson(mActivity, "province.json"); //读取province.json数据

        // Empty or whitespace-only content ends loading with MSG_LOAD_FAILED.
        if (StringUtils.isTrimEmpty(JsonData)) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            return;
        }
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Each index ends as the last position whose name matched, searched across every province
        // and city; a district found at position 3 of its city list gives districtIndex 3.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            if (jsonBean.get(i).getName().equals(mLocation.getProvince())) {
                provinceIndex = i;
            }

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                if (cityName.equals(mLocation.getCity())) {
                    cityIndex = c;
                }
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                for (int ci = 0; ci < jsonBean.get(i).getCityList().get(c).getArea().size(); ci++) {
                    if (jsonBean.get(i).getCityList().get(c).getArea().get(ci).equals(mLocation.getDistrict())) {
                        districtIndex = ci;
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }

        // Reached after the lists are built; the handler then marks the data loaded and shows the
        // picker.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * fastjson splits the text into array elements and Gson turns each element's string into a
     * JsonBean. On any exception it posts MSG_LOAD_FAILED and returns the beans parsed so far,
     * possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = JSONArray.parseArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.size(); i++) {
                JsonBean entity = gson.fromJson(data.getString(i), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
}
