/*
 * Loads a store's VIP card settings into a form, checks the merchant's edits and saves them.
 * beforeSetView reads the store id from the intent extras. initView installs input filters on the
 * threshold and commission boxes and asks the presenter for store info. onGetStoreInfoSuccess
 * keeps the result in mStoreInfo, and setCardData fills the header and, when a card exists, every
 * input box. Tapping submit parses all eight boxes through getEditValue, requires each tier's
 * discount and threshold to be set and strictly ordered, and passes a VipCardEntity to the
 * presenter; the page closes only after onSaveCardSuccess.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BaseMvpActivity;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.model.VipCardEntity;
import com.bravonor.zhizunkabao.mvp.vip.VipCardSettingCovenant;
import com.bravonor.zhizunkabao.mvp.vip.VipCardSettingPresenter;
import com.bravonor.zhizunkabao.utils.ProjectTools;
import com.bravonor.zhizunkabao.widget.MoneyEditText;
import com.bravonor.zhizunkabao.widget.transform.GlideCircleTransform;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * VIP商家会员卡设置页面
 */
public class VipCardSettingActivity extends BaseMvpActivity<VipCardSettingPresenter>
        implements VipCardSettingCovenant.View {

    @BindView(R.id.iv_store_icon)
    RoundedImageView mIvStoreIcon;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_store_discount)
    TextView mTvStoreDiscount;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.layout)
    LinearLayout rootLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.normal_discount_edit)
    MoneyEditText normalDiscountEdit;
    @BindView(R.id.silver_money_edit)
    EditText silverMoneyEdit;
    @BindView(R.id.silver_discount_edit)
    MoneyEditText silverDiscountEdit;
    @BindView(R.id.gold_money_edit)
    EditText goldMoneyEdit;
    @BindView(R.id.gold_discount_edit)
    MoneyEditText goldDiscountEdit;
    @BindView(R.id.diamond_money_edit)
    EditText diamondMoneyEdit;
    @BindView(R.id.diamond_discount_edit)
    MoneyEditText diamondDiscountEdit;
    @BindView(R.id.commission_edit)
    EditText commissionEdit;

    /**
     * Empty when the extras lack "storeId" or map it to null, and null when the intent carries no
     * extras at all; getStoreId returns it unchanged.
     */
    private String mStoreId;
    /**
     * Assigned only in onGetStoreInfoSuccess, right before setCardData reads it, so setCardData
     * must not run before a successful store info response.
     */
    private StoreInfoEntity mStoreInfo;
    // 抽佣输入框修改前的内容
    private String commissionBeforeValue;

    /**
     * 获取布局文件
     *
     * @return 布局文件ID
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_vip_card_setting;
    }

    /**
     * 在View创建前的处理
     */
    @Override
    protected void beforeSetView() {
        // Read here, before any view exists, so the id is already stored when initView starts the
        // store info request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStoreId = bundle.getString("storeId", "");
        }
        //adjustPan 模式，避免虚拟键盘遮挡输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 设置标题栏
     */
    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText(getString(R.string.string_vipcsz));
    }

    /**
     * 处理View、数据初始话操作
     *
     * @param savedInstanceState 存储的状态
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Only the gold and diamond threshold boxes are forced to a single line here.
        goldMoneyEdit.setLines(1);
        goldMoneyEdit.setSingleLine();
        diamondMoneyEdit.setLines(1);
        diamondMoneyEdit.setSingleLine();

        // Each of the three threshold boxes gets a watcher that empties it whenever its text
        // starts with "0".
        formatEdit(silverMoneyEdit);
        formatEdit(goldMoneyEdit);
        formatEdit(diamondMoneyEdit);
        //格式化编辑框
        commissionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace text is left alone, so the user can always clear the box
                // without it being reverted.
                if (StringUtils.isTrimEmpty(commissionEdit.getText().toString())) {
                    return;
                }
                // A leading dot is undone by restoring the text from before the edit; typing "."
                // into an empty box restores "".
                if (s.toString().startsWith(".")) {
                    commissionEdit.setText(commissionBeforeValue);
                    commissionEdit.setSelection(commissionEdit.getText().length());
                    return;
                }
                // If the old text already had a dot and the new text is the old text plus one more
                // ".", the edit is undone; "1.5" becoming "1.5." goes back to "1.5". There is no
                // return here, so the checks below still run on s.
                if (commissionBeforeValue.contains(".") && s.length() > commissionBeforeValue.length()) {
                    String substring = s.toString().replace(commissionBeforeValue, "");
                    if (substring.equals(".")) {
                        commissionEdit.setText(commissionBeforeValue);
                        commissionEdit.setSelection(commissionEdit.getText().length());
                    }
                }
                // For example "05" becomes "5", while "0.5" and a lone "0" are kept.
                if (s.toString().startsWith("0")
                        && s.toString().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    //第一位是0第二位不是点的话，就去掉0
                    String toString = s.toString().substring(1, s.toString().length());
                    commissionEdit.setText(toString);
                    commissionEdit.setSelection(commissionEdit.getText().length());
                    return;
                }
                //最多保留两位小数
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    // For "12.345" the dot is at index 2 and 6 - 1 - 2 = 3 digits follow it, so
                    // the text is cut to index 5, giving "12.34".
                    CharSequence substring = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    commissionEdit.setText(substring);
                    commissionEdit.setSelection(commissionEdit.getText().length());
                    return;
                }
                // Any value above 100 is replaced by "100", so "150" becomes "100". Text that
                // cannot be parsed is only logged and stays as typed.
                try {
                    float v = Float.parseFloat(s.toString());
                    if (v > 100f) {
                        commissionEdit.setText("100");
                        commissionEdit.setSelection(commissionEdit.getText().toString().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text before every edit so that onTextChanged can put it back when it
                // rejects a change.
                commissionBeforeValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // When the box loses focus the text is rewritten with pattern "0.##", so "12.50" becomes
        // "12.5" and "7." becomes "7". Blank or unparsable text fails to parse and is left
        // unchanged.
        commissionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        String s = commissionEdit.getText().toString();
                        double value = Double.parseDouble(s);
                        NumberFormat nf = new DecimalFormat("0.##");
                        commissionEdit.setText(nf.format(value));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //发起新数据请求
        mvpPresenter.getStoreInfo();
    }


    /**
     * On each layout pass, a hidden strip of more than 100 px below the visible frame is taken to
     * mean the keyboard is open. Root is then scrolled so that the bottom of scrollToView lines up
     * with the bottom of the visible frame; otherwise the scroll is reset. Example: root view
     * height 1920 and rect.bottom 1200 leave 720 hidden; a view at window y 1100 with height 200
     * gives 1300 - 1200, a scroll of 100.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);

                    //计算root滚动高度，使scrollToView在可见区域
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, srollHeight);
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 获取编辑框的值
     *
     * @param editText 编辑框
     * @return 获取编辑框的值
     */
    private double getEditValue(EditText editText) {
        // Returns 0 for blank or unparsable text, and a single trailing dot is dropped first, so
        // "8." yields 8. Because onViewClicked treats 0 as "not set", unparsable input is reported
        // as missing.
        double result = 0d;
        try {
            String value = editText.getText().toString();
            if (!StringUtils.isTrimEmpty(value)) {
                if (value.endsWith(".")) {
                    value = value.substring(0, value.length() - 1);
                }
                result = Double.parseDouble(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Only the first failed check produces a toast. Nothing is sent unless every check passes.
        double mormalDiscount = getEditValue(normalDiscountEdit);
        double silverMoney = getEditValue(silverMoneyEdit);
        double silverDiscount = getEditValue(silverDiscountEdit);
        double goldDiscount = getEditValue(goldDiscountEdit);
        double diamondDiscount = getEditValue(diamondDiscountEdit);
        double goldMoney = getEditValue(goldMoneyEdit);
        double diamondMoney = getEditValue(diamondMoneyEdit);
        double commission = getEditValue(commissionEdit);

        // Every discount and upgrade amount must be non-zero. Commission is not checked and may be
        // 0.
        if (mormalDiscount == 0) {
            showToast("请设置普通VIP卡折扣");
        } else if (silverDiscount == 0) {
            showToast("请设置白银VIP卡折扣");
        } else if (goldDiscount == 0) {
            showToast("请设置黄金VIP卡折扣");
        } else if (diamondDiscount == 0) {
            showToast("请设置钻石VIP卡折扣");
        } else if (silverMoney == 0) {
            showToast("请设置升级白银VIP金额");
        } else if (goldMoney == 0) {
            showToast("请设置升级黄金VIP金额");
        } else if (diamondMoney == 0) {
            showToast("请设置升级钻石VIP金额");
        } else {
            // Discounts must strictly decrease from normal to silver to gold to diamond; 9.5, 9,
            // 8.5, 8 passes, but a silver discount equal to normal fails. Thresholds must strictly
            // increase from silver to gold to diamond.
            if (silverDiscount >= mormalDiscount) {
                showToast("白银VIP折扣需小于普通VIP折扣");
            } else if (goldDiscount >= silverDiscount) {
                showToast("黄金VIP折扣需小于白银VIP折扣");
            } else if (diamondDiscount >= goldDiscount) {
                showToast("钻石VIP折扣需小于黄金VIP折扣");
            } else if (goldMoney <= silverMoney) {
                showToast("黄金VIP升级金额需大于白银VIP升级金额");
            } else if (diamondMoney <= goldMoney) {
                showToast("钻石VIP升级金额需大于黄金VIP升级金额");
            } else {
                // Silver maps to the Low fields, gold to Middle and diamond to High, the same
                // pairing setCardData uses to fill the boxes.
                VipCardEntity vipCardEntity = new VipCardEntity();
                vipCardEntity.setDiscount(mormalDiscount);
                vipCardEntity.setLowVipThreshold(silverMoney);
                vipCardEntity.setDiscountLow(silverDiscount);
                vipCardEntity.setMiddleVipThreshold(goldMoney);
                vipCardEntity.setDiscountMiddle(goldDiscount);
                vipCardEntity.setHighVipThreshold(diamondMoney);
                vipCardEntity.setDiscountHigh(diamondDiscount);
                vipCardEntity.setBrokerage(commission);
                mvpPresenter.saveCard(vipCardEntity);
            }

        }

    }

    /**
     * 格式化金额
     *
     * @param money   金额
     * @param pattern 格式
     * @return 格式化后的金额
     */
    private String formatMoney(double money, String pattern) {
        // Falls back to the plain Double text if the pattern is rejected. With pattern "0", 1999.6
        // becomes "2000"; with "0.##", 8.50 becomes "8.5".
        String result = money + "";
        try {
            NumberFormat numberFormat = new DecimalFormat(pattern);
            //按格式保留小数
            result = numberFormat.format(money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 创建View层 Presenter
     *
     * @return View层 Presenter
     */
    @Override
    protected VipCardSettingPresenter createPresenter() {
        return new VipCardSettingPresenter(this);
    }

    /**
     * 获取商家信息成功
     *
     * @param baseModel Model层返回数据
     */
    @Override
    public void onGetStoreInfoSuccess(BaseModel<StoreInfoEntity> baseModel) {
        // The response data is kept before setCardData runs, because that method reads only this
        // field.
        mStoreInfo = baseModel.getData();
        setCardData();
    }

    /**
     * 设置会员卡数据
     */
    private void setCardData() {
        //设置商家名称
        mTvStoreName.setText(mStoreInfo.getStorename());
        //设置商家会员卡编号
        mTvCardNum.setText(mStoreInfo.getId());
        //加载商家icon
        Glide.with(mContext)
                .load(mStoreInfo.getLogoImg())
                .centerCrop()
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.color.colorBackground)
                .error(R.color.colorBackground)
                .into(mIvStoreIcon);
        //SVIP/VIP
        mTvCardType.setText("1".equals(mStoreInfo.getStoreType()) ? "SVIP卡" : "VIP卡");
        //VIP卡设置信息
        VipCardEntity vipCard = mStoreInfo.getVipcard();
        // With no card, only the discount label is set, using 0, and the input boxes keep whatever
        // they already hold. Thresholds are shown as whole numbers and discounts and commission
        // with up to two decimals.
        if (vipCard != null) {
            //设置折扣数据
            ProjectTools.cardDiscountLogic(mTvStoreDiscount, "尊享折上", "折", vipCard.getDiscount());
            //设置普通会员折扣
            normalDiscountEdit.setText(formatMoney(vipCard.getDiscount(), "0.##"));
            //设置白银会员升级金额和消费折扣
            silverMoneyEdit.setText(formatMoney(vipCard.getLowVipThreshold(), "0"));
            silverDiscountEdit.setText(formatMoney(vipCard.getDiscountLow(), "0.##"));
            //设置黄金会员升级金额和消费折扣
            goldMoneyEdit.setText(formatMoney(vipCard.getMiddleVipThreshold(), "0"));
            goldDiscountEdit.setText(formatMoney(vipCard.getDiscountMiddle(), "0.##"));
            //设置钻石会员升级金额和消费折扣
            diamondMoneyEdit.setText(formatMoney(vipCard.getHighVipThreshold(), "0"));
            diamondDiscountEdit.setText(formatMoney(vipCard.getDiscountHigh(), "0.##"));
            //设置介绍费比例
            commissionEdit.setText(formatMoney(vipCard.getBrokerage(), "0.##"));
        } else {
            //设置折扣数据
            ProjectTools.cardDiscountLogic(mTvStoreDiscount, "尊享折上", "折", 0d);
        }

    }

    /**
     * 格式化输入框
     *
     * @param editText 需要格式化的输入框
     */
    private void formatEdit(EditText editText) {
        // Text starting with "0", such as "0" or "05", is wiped. The resulting empty text returns
        // early in the next callback, so the clearing does not repeat.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isTrimEmpty(editText.getText().toString())) {
                    return;
                }
                if (s.toString().startsWith("0")) {
                    editText.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取商家信息失败
     *
     * @param baseModel Model层返回数据
     */
    @Override
    public void onGetStoreInfoFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    /**
     * 保存会员卡设置成功
     *
     * @param baseModel Model层返回数据
     */
    @Override
    public void onSaveCardSuccess(BaseModel<Object> baseModel) {
        // The server's message is shown when present and a default text otherwise. The page then
        // closes, so a save failure keeps the form open for correction.
        showToast(TextUtils.isEmpty(baseModel.getMessage()) ? "保存成功" : baseModel.getMessage());
        finish();
    }

    /**
     * 保存会员卡设置失败
     *
     * @param baseModel Model层返回数据
     */
    @Override
    public void onSaveCardFailure(BaseModel<Object> baseModel) {
        showToast(baseModel.getMessage());
    }

    /**
     * 获取 商家ID
     *
     * @return 商家ID
     */
    @Override
    public String getStoreId() {
        // Value read in beforeSetView; it may be empty or null as described on mStoreId.
        return mStoreId;
    }
}
