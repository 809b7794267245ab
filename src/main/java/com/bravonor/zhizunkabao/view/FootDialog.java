/*
 * Bottom sheet with two share choices. Picking one posts a ShareInfoData event on the default
 * EventBus and closes the sheet, leaving the actual sharing to whichever subscriber receives it.
 */
package com.bravonor.zhizunkabao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.event.ShareInfoData;

import org.greenrobot.eventbus.EventBus;

public class FootDialog extends BottomBaseDialog<FootDialog> {
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_img_pt)
    TextView tvImgPt;

    public FootDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.r_item_foot_dialog, null);
        // Binds the annotated fields and the click handler against the inflated layout, which must
        // contain both ids.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }


    @OnClick({R.id.tv_img_pt, R.id.tv_wx})
    public void onViewClicked(View view) {
        // Each choice posts its code, 0 for tv_wx and 1 for tv_img_pt, then dismisses. Any other
        // id matches no case, and nothing happens.
        switch (view.getId()) {
            case R.id.tv_wx:
                EventBus.getDefault().post(new ShareInfoData(0));
                dismiss();
                break;
            case R.id.tv_img_pt:
                EventBus.getDefault().post(new ShareInfoData(1));
                dismiss();
                break;
        }
    }
}
