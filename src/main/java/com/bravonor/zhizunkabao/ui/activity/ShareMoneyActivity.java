/*
 * Hosts three tab fragments in one container, switched by a radio group, and fills the tab labels
 * and income text from statistics. initView reads two intent extras, shows the first tab, wires
 * the radio group and asks the presenter for statistics, and OnGetInComeSuccess then writes the
 * income and tab texts. Fragments are created the first time their tab is selected, after a lookup
 * by tag so that instances the FragmentManager already holds are reused. Switching hides every
 * fragment and then shows or adds one. The second tab's fragment receives receiptType and
 * noRedCount, which StartMoneyAty puts into the intent.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.event.PageEvent;
import com.bravonor.zhizunkabao.model.FansEntity;
import com.bravonor.zhizunkabao.model.InComeEntity;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.mvp.main.ShareMoneyContant;
import com.bravonor.zhizunkabao.mvp.main.ShareMoneyPresenter;
import com.bravonor.zhizunkabao.ui.fragment.ShareFragmentOne;
import com.bravonor.zhizunkabao.ui.fragment.ShareFragmentThree;
import com.bravonor.zhizunkabao.ui.fragment.ShareFragmentTwo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享赚钱
 */

public class ShareMoneyActivity extends BaseMvpActivity<ShareMoneyPresenter> implements ShareMoneyContant.View {

    /**
     * Indicator images under the tabs: the checked tab's image is made visible and the others
     * INVISIBLE, which keeps their space in the layout.
     */
    @BindView(R.id.img_1)
    ImageView imgOne;
    @BindView(R.id.img_2)
    ImageView imgTwo;
    @BindView(R.id.img_3)
    ImageView imgThree;
    @BindView(R.id.fl_contain)
    FrameLayout flContain;
    @BindView(R.id.rab_1)
    RadioButton rab1;
    @BindView(R.id.rab_2)
    RadioButton rab2;
    @BindView(R.id.rab_3)
    RadioButton rab3;
    @BindView(R.id.rad_group)
    RadioGroup radGroup;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    /**
     * Cached tab fragments, null until setSelect creates them or recovers them by tag.
     */
    private ShareFragmentOne shareFragmentOne;
    private ShareFragmentTwo shareFragmentTwo;
    private ShareFragmentThree shareFragmentThree;
    /**
     * Intent extras passed unchanged to ShareFragmentTwo.newInstance; they are null if the
     * launcher left them out.
     */
    private String noRedCount;
    private String receiptType;

    @Override
    protected int getLayout() {
        return R.layout.activity_share_money;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setRightTextDrawable(R.drawable.ic_sheng_lue);
        titleBar.setTitleMainText("分享赚钱");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        receiptType = getIntent().getStringExtra("receiptType");
        noRedCount = getIntent().getStringExtra("noRedCount");
        //默认显示第一个
        setSelect(0);
        onClickListern();
        mvpPresenter.getStatistics();

    }

    private void onClickListern() {
        radGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the three tabs are ignored, leaving the current fragment shown.
                switch (checkedId) {
                    case R.id.rab_1:
                        setSelect(0);
                        hideImage();
                        imgOne.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rab_2:
                        setSelect(1);
                        hideImage();
                        imgTwo.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rab_3:
                        setSelect(2);
                        hideImage();
                        imgThree.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void hideImage() {
        imgOne.setVisibility(View.INVISIBLE);
        imgTwo.setVisibility(View.INVISIBLE);
        imgThree.setVisibility(View.INVISIBLE);
    }

    private void setSelect(int i) {
        // Tag lookups recover fragments the FragmentManager already holds, for example after the
        // activity is recreated, so a second copy is not added into fl_contain.
        FragmentManager fm = getSupportFragmentManager();
        if (shareFragmentOne == null) {
            shareFragmentOne = (ShareFragmentOne) fm.findFragmentByTag("shareFragmentOne");
        }
        if (shareFragmentTwo == null) {
            shareFragmentTwo = (ShareFragmentTwo) fm.findFragmentByTag("shareFragmentTwo");
        }
        if (shareFragmentThree == null) {
            shareFragmentThree = (ShareFragmentThree) fm.findFragmentByTag("shareFragmentThree");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Every existing fragment is hidden first in the same transaction, so one stays visible
        // after commit; setSelect(1) after tab 0 hides the first and adds or shows the second. An
        // index outside 0 to 2 hides everything and shows nothing.
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (shareFragmentOne == null) {
                    shareFragmentOne = new ShareFragmentOne();
                    transaction.add(R.id.fl_contain, shareFragmentOne, "shareFragmentOne");
                } else {
                    transaction.show(shareFragmentOne);
                }
                break;
            case 1:
                if (shareFragmentTwo == null) {
                    shareFragmentTwo = ShareFragmentTwo.newInstance(receiptType,  noRedCount);
                    transaction.add(R.id.fl_contain, shareFragmentTwo, "shareFragmentTwo");
                } else {
                    transaction.show(shareFragmentTwo);
                }
                break;
            case 2:
                if (shareFragmentThree == null) {
                    shareFragmentThree = new ShareFragmentThree();
                    transaction.add(R.id.fl_contain, shareFragmentThree, "shareFragmentThree");
                } else {
                    transaction.show(shareFragmentThree);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (shareFragmentOne != null) {
            transaction.hide(shareFragmentOne);
        }
        if (shareFragmentTwo != null) {
            transaction.hide(shareFragmentTwo);
        }
        if (shareFragmentThree != null) {
            transaction.hide(shareFragmentThree);
        }
    }

    /**
     * Runs on the main thread because it changes a view, and puts the count on a second line under
     * the first tab's label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePageNum(PageEvent num) {
        rab1.setText("商品数量(个)\n" + num.getNum());
    }

    @Override
    protected ShareMoneyPresenter createPresenter() {
        return new ShareMoneyPresenter(this);
    }

    @Override
    public void OnGetInComeSuccess(InComeEntity entity) {
        // The fans label changes only when underCount is present, while the yesterday and total
        // income texts are written every time.
        if (entity.getUnderCount() != null) {
            rab3.setText("我的粉丝(人)\n" + entity.getUnderCount());
        }

        tvIncome.setText("" + entity.getYesterdayIncome());
        rab2.setText("累计收入(元)\n" + entity.getTotalIncome());
    }

    @Override
    public void onGetFensiSuccess(BaseModel<List<FansEntity>> model) {

    }

    @Override
    public void onGetListSuccess(BaseModel<List<RushBuyEntity>> model) {

    }

    @Override
    public void onGetListFailure(BaseModel<Object> model) {
        showToast(model.getMessage());
    }

    /**
     * This getter and the four below it return null, so the activity gives the contract no type,
     * location, city or area.
     */
    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getLat() {
        return null;
    }

    @Override
    public String getLng() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getArea() {
        return null;
    }

    /**
     * statirt becomes receiptType and end becomes noRedCount, which initView reads back.
     */
    public static void StartMoneyAty(Context context, String statirt, String end) {
        Intent intent = new Intent(context, ShareMoneyActivity.class);
        intent.putExtra("receiptType", statirt);
        intent.putExtra("noRedCount", end);
        context.startActivity(intent);
    }

}
