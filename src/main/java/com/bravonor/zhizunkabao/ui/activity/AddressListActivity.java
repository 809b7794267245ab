/*
 * Lists the user's saved addresses in two modes, chosen by the isChoose extra. In choose mode,
 * tapping a row posts an AddressChooseEvent with that entity and closes the screen. Otherwise the
 * tap opens AddressEditActivity for that address. Each row has a delete button; the presenter
 * deletes by id and sends the row position back, and onDeleteSuccess uses it to post
 * AddressDeleteEvent and remove the row. The list loads in initView and loads again whenever an
 * AddressChangeEvent arrives, which the edit screen posts after a save outside choose mode.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.AddressChangeEvent;
import com.bravonor.zhizunkabao.event.AddressChooseEvent;
import com.bravonor.zhizunkabao.event.AddressDeleteEvent;
import com.bravonor.zhizunkabao.model.AddressEntity;
import com.bravonor.zhizunkabao.mvp.address.AddressListCovenant;
import com.bravonor.zhizunkabao.mvp.address.AddressListPresenter;
import com.bravonor.zhizunkabao.utils.NoDoubleClickUtils;
import com.bravonor.zhizunkabao.widget.SwipeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressListActivity extends BaseMvpActivity<AddressListPresenter> implements AddressListCovenant.View {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter holds this same list, so its contents are swapped in place and the list is never
     * reassigned.
     */
    private List<AddressEntity> addressData;
    private CommonAdapter<AddressEntity> addressAdapter;
    private boolean isChoose;

    public static void show(Activity activity, boolean isChoose) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("isChoose", isChoose);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isChoose = bundle.getBoolean("isChoose", false);
        }
    }

    @Override
    protected void setTitleBar() {
        // Choose mode uses string_xzdz and management mode uses string_dzgl.
        titleBar.setTitleMainText(getString(isChoose ? R.string.string_xzdz : R.string.string_dzgl));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        addressData = new ArrayList<>();
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        addressAdapter = new CommonAdapter<AddressEntity>(mContext, R.layout.r_item_address, addressData) {
            @Override
            protected void convert(ViewHolder holder, AddressEntity addressEntity, int position) {
                // The title combines contact name and phone, and the detail line combines district
                // and detail address. Both use format string resources with two slots.
                holder.setText(R.id.tv_item_address_title, String.format(getResources().getString(R.string.string_s___s), addressEntity.getContactName(), addressEntity.getContactPhone()));
                holder.setText(R.id.tv_item_address_details, String.format(getResources().getString(R.string.string_s_s), addressEntity.getDistrict(), addressEntity.getDetailAddress()));
                // The default badge shows only when getIsDefault() is exactly 1.
                holder.setVisible(R.id.default_tv, addressEntity.getIsDefault() == 1);
                holder.getView(R.id.rl_item_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // When closeMenu returns true, the tap does nothing else.
                        if (!SwipeView.closeMenu(view)) {
                            if (isChoose) {
                                EventBus.getDefault().post(new AddressChooseEvent(addressEntity));
                                onBackPressed();
                            } else {
                                // Passing false makes the edit screen post AddressChangeEvent
                                // after a save, which reloads this list.
                                AddressEditActivity.show(AddressListActivity.this, addressEntity, false);
                            }
                        }
                    }
                });
                holder.getView(R.id.tv_usb_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        SwipeView.closeMenu(view);
                        // position is the adapter position captured when the row was bound. The
                        // presenter gets it with the id and returns it in onDeleteSuccess's model.
                        mvpPresenter.deleteAddress(position, addressEntity.getId());
                    }
                });
            }
        };
        mRecycler.setAdapter(addressAdapter);
        // The first load; later reloads come from onAddressChangeEvent.
        mvpPresenter.getAddressList();
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    public void onGetAddressListSuccess(BaseModel<List<AddressEntity>> model) {
        // The old rows are cleared before the new ones are added, so a reload replaces the list
        // instead of appending to it.
        addressData.clear();
        addressData.addAll(model.getData());
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAddressListFailure(BaseModel<Object> model) {

    }

    @Override
    public void onDeleteSuccess(BaseModel<Integer> model) {
        if (model.getData() != null) {
            int position = model.getData();
            // Skips positions the list no longer covers. For example, with 3 items a returned
            // position of 3 does nothing. The event reads the id before the row is removed,
            // because after removal that index points to another entry or none.
            if (addressAdapter != null && addressData != null && addressData.size() > position) {
                EventBus.getDefault().post(new AddressDeleteEvent(addressData.get(position).getId()));
                addressData.remove(position);
                addressAdapter.notifyDataSetChanged();
                showToast(R.string.string_sccg);
            }
        }
    }

    @Override
    public void onDeleteFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    @Subscribe
    public void onAddressChangeEvent(AddressChangeEvent event) {
        mvpPresenter.getAddressList();
    }

    @OnClick(R.id.tv_add_address)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Opens the edit screen to add an address. When no entity extra arrives, that screen
        // starts from an empty entity with isChoose false.
        startActivity(AddressEditActivity.class);
    }
}
