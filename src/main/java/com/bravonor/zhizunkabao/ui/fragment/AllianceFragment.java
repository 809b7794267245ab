/*
 * Shows a scrollable list of alliance entries whose row layout, header text and paging depend on
 * the "type" argument: type 1 pages with load-more, while types 2 and 3 load only by refresh. A
 * refresh sets pageNo to 1 and asks the presenter for a page. The presenter answers through the
 * success or failure callbacks, which fill or clear the shared listData and advance pageNo. Row
 * buttons send start, accept/reject or delete requests to the presenter. Those success callbacks
 * remove the row whose index arrives as the model code. Tapping a contact number opens a call
 * dialog, which dials after a runtime CALL_PHONE check.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpLazyLoadFragment;
import com.bravonor.zhizunkabao.event.AlignmentChangeEvent;
import com.bravonor.zhizunkabao.event.AllianceRedChangeEvent;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.model.AllianceEntity;
import com.bravonor.zhizunkabao.model.CustomerLocationEntity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.mvp.alliance.AllianceCovenant;
import com.bravonor.zhizunkabao.mvp.alliance.AlliancePresenter;
import com.bravonor.zhizunkabao.ui.activity.MapLocationActivity;
import com.bravonor.zhizunkabao.ui.activity.StoreHomeActivity;
import com.bravonor.zhizunkabao.utils.BundleBuilder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 结盟
 */

public class AllianceFragment extends BaseMvpLazyLoadFragment<AlliancePresenter> implements AllianceCovenant.View {

    /**
     * These five view fields are assigned by AllianceFragment_ViewBinding from the inflated layout
     * and set back to null by its unbind. They are package-private so that class can write them.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_head_tips_container)
    RelativeLayout rl_head_tips_container;
    @BindView(R.id.tv_head_text)
    TextView tv_head_text;
    /**
     * Read from the "APP_LOGIN_INFO" preferences in initView, with an empty string when the key is
     * absent. It is handed to the presenter only through getStoreId.
     */
    private String mStoreId;
    /**
     * 数据适配器
     */
    private CommonAdapter<AllianceEntity> listAdapter;
    /**
     * 相关数据
     */
    private List<AllianceEntity> listData;
    /**
     * 页码
     */
    private int pageNo = 1;
    /**
     * Comes from the arguments. While it is above zero, each successful list load asks the
     * presenter to update the red mark. onUpdateRedSuccess sets it to 0, so the request stops
     * after it first succeeds.
     */
    private int pageRed;
    /**
     * 1 结盟大厅
     * 2 结盟消息
     * 3 结盟合作
     */
    private int type;

    /**
     * Holds the number last tapped in a row, because the framework permission callback cannot
     * carry it. Both callPhone and onRequestPermissionsResult dial this field.
     */
    private String phoneNumber;

    /**
     * Stores type and pageRed in the argument Bundle, so the values survive re-creation of the
     * fragment. initView reads them back with defaults of 1 and 0.
     */
    public static AllianceFragment getInstance(int type, int pageRed) {
        AllianceFragment fragment = new AllianceFragment();
        fragment.setArguments(new BundleBuilder()
                .putInt("type", type)
                .putInt("pageRed", pageRed)
                .create());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alliance;
    }

    @Override
    protected void initView() {
        type = getArguments().getInt("type", 1);
        pageRed = getArguments().getInt("pageRed", 0);
        // Type 1 hides the header. Type 2 gets its own text, and any other value, 3 included, gets
        // the second text.
        rl_head_tips_container.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tv_head_text.setText(
                type == 1 ? "" : (type == 2 ? "接受请求后，双方即结盟关系；会员共享，广告互通。" : "最多只能同时结盟3个商家，结盟周期为30天。")
        );
        mStoreId = SPUtils.getInstance("APP_LOGIN_INFO").getString("CURRENT_STORE_ID", "");
        // Order matters here: initRecycler creates listAdapter before it is attached, and
        // isPrepared must be true before lazyLoad or that call does nothing.
        initRecycler();
        initListener();
        mRecycler.setAdapter(listAdapter);
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Sets up a single adapter over listData. The callbacks later mutate that same list and call
     * notifyDataSetChanged, so listData must never be replaced by another list.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(manager);
        listData = new ArrayList<>();
        listAdapter = new CommonAdapter<AllianceEntity>(mActivity, R.layout.r_item_alliance, listData) {
            @Override
            protected void convert(ViewHolder holder, final AllianceEntity info, final int position) {
                holder.getView(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A coordinate at or below zero counts as no location, so the tap does
                        // nothing.
                        if (info.getLatitude() > 0 && info.getLongitude() > 0) {
                            gotoMap(info.getStorename(), info.getAddress(), info.getLatitude(), info.getLongitude());
                        }
                    }
                });
                holder.getView(R.id.contactphone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only numbers are ignored. The number is stored
                        // before the dialog opens because callPhone reads the field and takes no
                        // argument.
                        if (!StringUtils.isTrimEmpty(info.getContactphone())) {
                            phoneNumber = info.getContactphone();
                            showPhoneDialog(info.getContactphone());
                        }
                    }
                });
                // The store id is read again on every bind rather than taken from mStoreId. Row
                // actions therefore use whatever id the preferences hold at bind time.
                final String mCurrentStoreId = SPUtils.getInstance("APP_LOGIN_INFO").getString("CURRENT_STORE_ID", "");
                switch (type) {
                    case 1:
                        holder.getView(R.id.alliance_msg_layout).setVisibility(View.GONE);
                        holder.getView(R.id.alliance_hezuo_layout).setVisibility(View.GONE);
                        holder.setText(R.id.store_name, info.getStorename());
                        holder.setText(R.id.people_count, "" + info.getPeopleCount());
                        holder.setText(R.id.type_text, info.getTypeText());
                        holder.setText(R.id.aliment_clause, info.getAlimentClause());
                        holder.setText(R.id.address, info.getAddress());
                        holder.setText(R.id.contactphone, info.getContactphone());
                        // Hides the request area when the card belongs to the current store. The
                        // check at the end of this case hides it again when the card matches the
                        // "STORE_ID" key.
                        if (info.getVipcard().getStoreId().equals(mCurrentStoreId)) {
                            holder.getView(R.id.alliance_hall_layout).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.alliance_hall_layout).setVisibility(View.VISIBLE);
                        }
                        holder.getView(R.id.alliance_request_button).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // On success the presenter only shows a toast; the row is not
                                // removed.
                                mvpPresenter.startAlignment(position, mCurrentStoreId, info.getId());
                            }
                        });
                        holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mActivity.startActivity(StoreHomeActivity.class, new BundleBuilder().putString("storeId", info.getId()).create());
                            }
                        });
                        if (info.getVipcard().getStoreId().equals(SPUtils.getInstance("APP_LOGIN_INFO").getString("STORE_ID", ""))) {
                            holder.getView(R.id.alliance_hall_layout).setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        holder.getView(R.id.alliance_msg_layout).setVisibility(View.VISIBLE);
                        holder.getView(R.id.alliance_hall_layout).setVisibility(View.GONE);
                        holder.getView(R.id.alliance_hezuo_layout).setVisibility(View.GONE);
                        // In type 2 the store details come from the requesting store, while the
                        // people count still comes from the entry itself.
                        holder.setText(R.id.store_name, info.getRequestPartStore().getStorename());
                        holder.setText(R.id.people_count, "" + info.getPeopleCount());
                        holder.setText(R.id.type_text, info.getRequestPartStore().getTypeText());
                        holder.setText(R.id.aliment_clause, info.getRequestPartStore().getAlimentClause());
                        holder.setText(R.id.address, info.getRequestPartStore().getAddress());
                        holder.setText(R.id.contactphone, info.getRequestPartStore().getContactphone());
                        holder.getView(R.id.accept_text).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The last argument is the decision.
                                // onProcessAlignmentRequestSuccess treats a returned message of
                                // "1" as accepted and anything else as refused.
                                mvpPresenter.processAlignmentRequest(position, info.getId(), mCurrentStoreId, info.getRequestPartStore().getId(), "1");
                            }
                        });
                        holder.getView(R.id.cancel_text).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mvpPresenter.processAlignmentRequest(position, info.getId(), mCurrentStoreId, info.getRequestPartStore().getId(), "0");
                            }
                        });
                        holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                mActivity.startActivity(StoreHomeActivity.class, new BundleBuilder().putString("storeId", info.getRequestPartStore().getId()).create());
                            }
                        });
                        break;
                    case 3:
                        holder.getView(R.id.alliance_hezuo_layout).setVisibility(View.VISIBLE);
                        holder.getView(R.id.alliance_hall_layout).setVisibility(View.GONE);
                        holder.getView(R.id.alliance_msg_layout).setVisibility(View.GONE);
                        holder.setText(R.id.people_count, "" + info.getPeopleCount());
                        final StoreInfoEntity item;
                        // Shows the other party. For example, if the current store is S1 and the
                        // offer came from S2, the offer store S2 is shown. If S1 made the offer,
                        // the align store is shown instead.
                        if (!mCurrentStoreId.equals(info.getOfferStoreEntity().getId())) {
                            item = info.getOfferStoreEntity();
                        } else {
                            item = info.getAlignStoreEntity();
                        }
                        holder.setText(R.id.store_name, item.getStorename());
                        holder.setText(R.id.type_text, item.getTypeText());
                        holder.setText(R.id.aliment_clause, item.getAlimentClause());
                        holder.setText(R.id.address, item.getAddress());
                        holder.setText(R.id.contactphone, item.getContactphone());
                        holder.getView(R.id.cancel_action).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Goes through a confirmation dialog, so the presenter is only
                                // called after the user confirms.
                                deleteAlignmentDialog(position, mCurrentStoreId, info.getId(), item.getStorename());
                            }
                        });
                        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StoreHomeActivity.show(mActivity, item.getId());
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Content is blocked while a refresh or load-more runs. Load-more is enabled only for type 1,
     * so types 2 and 3 never ask for a page past the first.
     */
    private void initListener() {
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        mRefreshLayout.setEnableLoadMore(type == 1);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting pageNo makes the success handler clear the list before adding.
                // Load-more instead uses the pageNo that the last success already advanced.
                pageNo = 1;
                mvpPresenter.getAlianceList(pageNo);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getAlianceList(pageNo);
            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Status 0 is the content state that the success handler restores. Elsewhere 1
                // goes with the empty text and 2 with the error text.
                mLoadingLayout.setStatus(0);
                mRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Fetches only when the view is built, visible, and no load has finished yet. Both list
     * callbacks set mHasLoadedOnce, so a failed first load still blocks a second automatic fetch.
     */
    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected AlliancePresenter createPresenter() {
        return new AlliancePresenter(this);
    }

    @Override
    public void onGetAllianceListSuccess(BaseModel<List<AllianceEntity>> model) {
        mHasLoadedOnce = true;
        if (mLoadingLayout.getStatus() != 0) {
            mLoadingLayout.setStatus(0);
        }
        // pageRed starts at zero unless the argument set it, so only fragments created with a
        // positive count send this request.
        if (pageRed > 0) {
            mvpPresenter.updateRed();
        }
        // The two branches differ only in clearing the list. For example, a refresh with pageNo 1
        // replaces the rows and leaves pageNo at 2, and a later load-more appends and moves it to
        // 3.
        if (pageNo == 1) {
            listData.clear();
            listData.addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        } else {
            listData.addAll(model.getData());
            listAdapter.notifyDataSetChanged();
            mRefreshLayout.setNoMoreData(false);
        }
        // pageNo is advanced after every success, even when the page came back empty.
        pageNo++;
        // Either a refresh or a load-more may have started this request, so whichever animation is
        // running is ended.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore(true);
        }
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onGetAllianceListFailure(BaseModel<Object> model) {
        mHasLoadedOnce = true;
        // Code 1000 counts as "no data". On refresh it empties the list and shows the empty state.
        // On load-more it ends paging with no more data.
        if (1000 == model.getCode()) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(true);
                listData.clear();
                listAdapter.notifyDataSetChanged();
                // The list was just cleared, so this check always passes here.
                if (listData.size() <= 0) {
                    mLoadingLayout.setStatus(1);
                    mLoadingLayout.setEmptyText("暂无数据");
                }
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // For other codes the animation ends as failed. The error page appears only when no
            // rows are held, so rows already loaded stay visible.
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(false);
            }
            if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore(false);
            }
            if (listData.size() <= 0) {
                mLoadingLayout.setStatus(2);
                mLoadingLayout.setErrorText(model.getMessage());
            }
        }
    }

    @Override
    public void onStartAlignmentSuccess(BaseModel<String> model) {
        showToast(model.getMessage());
    }

    @Override
    public void onUpdateRedSuccess(BaseModel<Object> model) {
        pageRed = 0;
        // Types 1 to 3 map to event values 0 to 2.
        EventBus.getDefault().post(new AllianceRedChangeEvent(getType() - 1));
    }

    @Override
    public void onUpdateRedFailure(BaseModel<Object> model) {

    }

    @Override
    public void onStartAlignmentFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    @Override
    public void onProcessAlignmentRequestSuccess(BaseModel<String> model) {
        // Here the message carries the accept/reject flag and the code is used as the index of the
        // row to drop.
        Toast.makeText(Utils.getApp(), "1".equals(model.getMessage()) ? "已接受" : "已拒绝", Toast.LENGTH_SHORT).show();
        listData.remove(model.getCode());
        listAdapter.notifyDataSetChanged();
        if (listData.size() == 0) {//没有下一条数据了,缺省页设置暂无数据
            // Status 1 is the empty state. The text set in onGetAllianceListFailure is not set
            // again here.
            mLoadingLayout.setStatus(1);
        }
        if ("1".equals(model.getMessage())) {
            // Only accepted requests post the event. Refused ones just leave the list.
            EventBus.getDefault().post(new AlignmentChangeEvent());
        }
    }

    @Subscribe
    public void onAlignmentChangeEvent(AlignmentChangeEvent event) {
        // Only type 3 instances react; they reload their list through an automatic refresh.
        if (type == 3) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onProcessAlignmentFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    /*取消结盟*/
    private void deleteAlignmentDialog(final int position, final String storeId, final String id, String storeName) {
        new UIAlertDialog.DividerIOSBuilder(mActivity)
                .setTitle("确定要取消结盟")
                .setMessage(storeName)
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mvpPresenter.deleteAlignment(position, storeId, id);
                    }
                })
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create()
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    public void onDeleteAlignmentSuccess(BaseModel<String> model) {
        // As in onProcessAlignmentRequestSuccess, the model code is used as the list index to
        // remove.
        listData.remove(model.getCode());
        listAdapter.notifyDataSetChanged();
        if (listData.size() == 0) {//没有下一条数据了,缺省页设置暂无数据
            mLoadingLayout.setStatus(1);
        }
    }

    @Override
    public void onDeleteAlignmentFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    /**
     * Exposed through AllianceCovenant.View, so the presenter can read the list type and store id
     * from this fragment.
     */
    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getStoreId() {
        return mStoreId;
    }

    /**
     * Packs the place into a serializable entity under the key "entity" for MapLocationActivity.
     */
    private void gotoMap(String title, String address, double lat, double lng) {
        CustomerLocationEntity entity = new CustomerLocationEntity(title, address, lat, lng);
        mActivity.startActivity(MapLocationActivity.class, new BundleBuilder().putSerializable("entity", entity).create());
    }

    /**
     * If CALL_PHONE is not granted, this only asks for it under request code 100 and returns.
     * Dialing then happens in onRequestPermissionsResult using the same phoneNumber field.
     */
    private void callPhone() {
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 100);
            return;
        }
        PhoneUtils.call(phoneNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // An empty result array, as from a cancelled request, counts as denied and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhoneUtils.call(phoneNumber);
            } else {
                showToast("请在权限管理中开启电话权限");
            }
        }
        // super is still called, so codes other than 100 reach the parent's handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dials the passed number on grant. A denial marked as permanent opens the settings dialog
     * with code 500, and any other denial shows a toast.
     */
    private void applyPhonePermission(final String phone) {
        AndPermission.with(this)
                .permission(Permission.PHONE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        PhoneUtils.call(phone);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(mActivity, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(mActivity, 500).show();
                        } else {
                            showToast("请在权限管理中开启电话权限");
                        }
                    }
                }).requestCode(500)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(mActivity, rationale).show();
                    }
                })
                .start();
    }

    /**
     * The message shows the number passed in, while "拨打" dials the phoneNumber field through
     * callPhone. The caller sets both to the same value.
     */
    private void showPhoneDialog(String phone) {
        new UIAlertDialog.DividerIOSBuilder(mActivity)
                .setTitle("")
                .setMessage(phone)
                .setMessageTextColorResource(R.color.colorTextBlack)
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is attached only to the positive button, and this switch
                        // also guards on BUTTON_POSITIVE.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                callPhone();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setPositiveButtonTextColorResource(R.color.blue_0482FF)
                .setPositiveButtonFakeBoldEnable(true)
                .setMinHeight(SizeUtils.dp2px(100))
                .create()
                .setDimAmount(0.5f)
                .show();
    }
}
