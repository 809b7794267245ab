/*
 * Lets the user create or edit one address. The entity from the intent, or a new one, fills the
 * form. The user can flip the default flag and pick a province, city and district. The save button
 * copies the form back into the entity and passes it to the presenter, but only if the phone and
 * zip checks pass. The region list is read from "province.json" on a worker thread, and mHandler
 * uses isAreaLoadStatus to decide what a tap on the address row does: start a load, ignore the tap
 * while loading, or open the picker. After a successful save, an event whose type depends on
 * isChoose is posted and the screen closes.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.AddressChangeEvent;
import com.bravonor.zhizunkabao.event.AddressEditEvent;
import com.bravonor.zhizunkabao.model.AddressEntity;
import com.bravonor.zhizunkabao.model.JsonBean;
import com.bravonor.zhizunkabao.mvp.address.AddressEditCovenant;
import com.bravonor.zhizunkabao.mvp.address.AddressEditPresenter;
import com.bravonor.zhizunkabao.utils.GetJsonDataUtil;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.utils.RmbUtil;
import com.bravonor.zhizunkabao.widget.ClearEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddressEditActivity extends BaseMvpActivity<AddressEditPresenter> implements AddressEditCovenant.View {
    @BindView(R.id.user_name)
    ClearEditText mUserName;
    @BindView(R.id.user_phone)
    ClearEditText mUserPhone;
    @BindView(R.id.user_address)
    TextView mUserAddress;
    @BindView(R.id.user_address_details)
    ClearEditText mUserAddressDetails;
    @BindView(R.id.user_zip_code)
    ClearEditText mUserZipCode;
    @BindView(R.id.default_address_iv)
    ImageView defaultAddressIV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Never null once beforeSetView has run. The form is filled from this object, saving writes
     * the typed values back into it, and the presenter receives it.
     */
    private AddressEntity mAddressEntity;
    /**
     * Starts as getIsDefault() == 1, so any other stored value counts as not default. It always
     * matches the toggle icon.
     */
    private boolean isDefault = false;
    /**
     * Chooses which event onEditSuccess posts: AddressEditEvent when true, AddressChangeEvent when
     * false.
     */
    private boolean isChoose;
    /**
     * The last indexes chosen in the picker, used to preselect it when it opens again. They start
     * at 0, so the first opening shows the first province, city and district.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    /**
     * Codes for the mHandler messages: request a load, load finished, load failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * The worker that parses the region data. It is kept so a second load request while it runs
     * does not start another worker.
     */
    private Thread thread;
    /**
     * These three lists feed the picker's three columns and must line up by index.
     * options1Items[i] is a province, options2Items[i] holds its city names, and
     * options3Items[i][c] holds the district names of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private static final int isAreaLoaded_doing = 0, isAreaLoaded_done = 1, isAreaLoaded_failed = -1;
    /**
     * Starts in the failed state, so the first tap on the address row starts a load.
     */
    private int isAreaLoadStatus = isAreaLoaded_failed;

    /**
     * Puts the entity and the flag under the keys "entity" and "isChoose", which beforeSetView
     * reads back. A null entity is replaced there with an empty one.
     */
    public static void show(Activity activity, AddressEntity addressEntity, boolean isChoose) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("isChoose", isChoose);
        b.putSerializable("entity", addressEntity);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAddressEntity = (AddressEntity) bundle.getSerializable("entity");
            isChoose = bundle.getBoolean("isChoose", false);
        }
        // The extras may be missing, for example when a new address is added. A fresh entity keeps
        // setTitleBar, initView and saving free of null checks.
        if (mAddressEntity == null) {
            mAddressEntity = new AddressEntity();
        }
    }

    @Override
    protected void setTitleBar() {
        // An id that is null, empty or only whitespace means a new address and gets
        // string_xzengdz. Any other id means an edit and gets string_xgdz.
        titleBar.setTitleMainText(getResources().getString(StringUtils.isTrimEmpty(mAddressEntity.getId()) ? R.string.string_xzengdz : R.string.string_xgdz));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Refresh and load-more are turned off, so the layout only gives over-scroll dragging on a
        // plain form.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mUserName.setText(mAddressEntity.getContactName());
        mUserPhone.setText(mAddressEntity.getContactPhone());
        mUserAddress.setText(mAddressEntity.getDistrict());
        mUserAddressDetails.setText(mAddressEntity.getDetailAddress());
        mUserZipCode.setText(mAddressEntity.getPostalCode());
        isDefault = mAddressEntity.getIsDefault() == 1;
        defaultAddressIV.setImageResource(isDefault ? R.mipmap.icon_tts_open : R.mipmap.icon_tts_close);
        // Only shows an inline error; it does not block saving. For example, "10000" (5
        // characters) shows the error and "100000" clears it. Saving is checked separately with
        // RmbUtil.isZipNO.
        mUserZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() != 6) {
                    mUserZipCode.setError("邮政编码格式不对");
                } else {
                    mUserZipCode.setError(null);
                }
            }
        });

        // Same inline check for the phone field: any length other than 11 characters shows the
        // error.
        mUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() != 11) {
                    mUserPhone.setError("请输入11位手机号码");
                } else {
                    mUserPhone.setError(null);
                }
            }
        });
    }

    @OnClick({R.id.default_address_iv, R.id.address_layout, R.id.bottom_textview})
    public void onViewClicked(View view) {
        // One guard covers all three buttons, so a fast repeat tap on any of them is dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.default_address_iv:
                // Only the local flag and icon change here. The entity gets the value when the
                // user saves.
                isDefault = !isDefault;
                defaultAddressIV.setImageResource(isDefault ? R.mipmap.icon_tts_open : R.mipmap.icon_tts_close);
                break;
            case R.id.address_layout:
                // Failed, which is also the starting state, shows loading and asks the handler to
                // load. Loading ignores the tap. Done opens the picker at once.
                if (isAreaLoadStatus == isAreaLoaded_failed) {
                    showLoading(" ");
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                } else if (isAreaLoadStatus == isAreaLoaded_doing) {
                    //正在加载，不处理
                } else {
                    showCityPicker();
                }
                break;
            case R.id.bottom_textview:
                // Every field is written into the entity before validation, so a rejected save
                // still leaves the typed values in it.
                mAddressEntity.setContactName(mUserName.getText().toString().trim());
                mAddressEntity.setContactPhone(mUserPhone.getText().toString().trim());
                mAddressEntity.setDistrict(mUserAddress.getText().toString().trim());
                mAddressEntity.setDetailAddress(mUserAddressDetails.getText().toString().trim());
                mAddressEntity.setPostalCode(mUserZipCode.getText().toString().trim());
                mAddressEntity.setIsDefault(isDefault ? 1 : 0);
                // The phone is checked first, then the zip, and only one toast is shown. The
                // presenter is called only when both checks pass, and replies through
                // onEditSuccess or onEditFailure.
                if (!RmbUtil.isMobileNO(mUserPhone.getText().toString().trim())) {
                    showToast("请输入正确的手机号码");
                } else if (!RmbUtil.isZipNO(mUserZipCode.getText().toString())) {
                    showToast("请填写正确的邮政编码，第一位不能位0");
                } else {
                    mvpPresenter.editAddress(mAddressEntity);
                }
                break;
        }
    }

    /**
     * Must only run once the three option lists are filled. The selection callback reads names
     * from the JsonBean tree in options1Items, not from the string lists. For example, picking (2,
     * 0, 3) joins the name of the third province, the name of its first city and its fourth
     * district with no separator.
     */
    private void showCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceIndex = options1;
                cityIndex = options2;
                districtIndex = options3;
                String province = options1Items.get(options1).getName();
                String city = options1Items.get(options1).getCityList().get(options2).getName();
                String district = options1Items.get(options1).getCityList().get(options2).getArea().get(options3);
                mUserAddress.setText(province + city + district);
            }
        }).setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setTitleText("城市选择")
                .setTitleSize(16)
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelText("取消")
                .setCancelColor(Color.parseColor("#636363"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(17)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#636363"))
                .setSubmitColor(Color.parseColor("#636363"))
                .setSubCalSize(14)
                .build();
        // setPicker comes before setSelectOptions, so the saved indexes refer to the data just
        // given. Preselecting puts the last choice back on view.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//添加数据
        pvOptions.setSelectOptions(provinceIndex, cityIndex, districtIndex);//设置选择上次处理的结果
        pvOptions.show();
    }

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    public void onEditSuccess(BaseModel<Object> model) {
        showToast("保存成功");
        // AddressListActivity subscribes to AddressChangeEvent and reloads its list; onBackPressed
        // then closes this screen.
        if (isChoose) {
            EventBus.getDefault().post(new AddressEditEvent());
        } else {
            EventBus.getDefault().post(new AddressChangeEvent());
        }
        onBackPressed();
    }

    @Override
    public void onEditFailure(BaseModel<Object> model) {

    }

    /**
     * Created while the activity is built, so its messages are handled on that thread. The worker
     * sends its result through it, and hide() and the picker then run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A new thread is made only if none exists or the last one has ended. A thread
                    // that is still running is kept.
                    if (thread == null || thread.getState() == Thread.State.TERMINATED) {//如果子线程未结束就不再重新创建了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                isAreaLoadStatus = isAreaLoaded_doing;
                                initJsonData();
                            }
                        });
                    }
                    // Only a NEW thread is started. Calling start() on a running or finished
                    // Thread throws IllegalThreadStateException.
                    if (thread.getState() == Thread.State.NEW) {
                        isAreaLoadStatus = isAreaLoaded_doing;
                        thread.start();
                    }
                    break;

                // Marks the data ready and opens the picker right away, which completes the tap
                // that started the load.
                case MSG_LOAD_SUCCESS:
                    hide();
                    isAreaLoadStatus = isAreaLoaded_done;
                    showCityPicker();
                    break;

                // Going back to failed lets the next tap on the address row try the load again.
                case MSG_LOAD_FAILED:
                    hide();
                    isAreaLoadStatus = isAreaLoaded_failed;
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. A result is sent to mHandler only when the file text is blank,
     * when parsing fails (parseData sends that one), or after every list is built.
     */
    private void initJsonData() {//解析数据

        String JsonData = GetJsonDataUtil.getJson(mContext, "province.json");//获取json文件数据

        if (StringUtils.isTrimEmpty(JsonData)) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            return;
        }
        // A null result means parseData has already sent MSG_LOAD_FAILED, so this method just
        // stops.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        if (jsonBean == null) {
            return;
        }

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Goes through the cities in the same order as each province's city list, so the picker
        // indexes match the lookups in showCityPicker's callback.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A new list per city, holding that city's district names in their original order.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                for (int t = 0; t < jsonBean.get(i).getCityList().get(c).getArea().size(); t++) {//该省下该城市的地区
                    String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(t);
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * fastjson splits the text into an array, then Gson reads each element's JSON text into a
     * JsonBean. An empty array gives an empty list. Any exception sends MSG_LOAD_FAILED and
     * returns null.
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
            return null;
        }
        return detail;
    }

}
