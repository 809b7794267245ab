/*
 * Shows an upgrade prompt with the new version name and notes. "Sure" opens the download URL in a
 * viewer app. `setValues` must run before a click, because `onClick` reads the entity it stores.
 * In forced mode, the cancel button is hidden, back and outside taps cannot close the dialog, and
 * "sure" leaves the dialog showing.
 */
package com.bravonor.zhizunkabao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.model.UpgradeEntity;

/**
 * 版本更新提示：显示新版本信息，点击更新打开下载地址；强制更新时不能取消
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {

    private TextView mTvVersion;
    private TextView mTvInfo;
    private TextView mTvCancel;
    private UpgradeEntity mEntity;
    private boolean mForced;

    public UpgradeDialog(Context context) {
        super(context);
        // Must come before `setContentView`, since window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade);
        mTvVersion = (TextView) findViewById(R.id.tv_upgrade_version);
        mTvInfo = (TextView) findViewById(R.id.tv_upgrade_info);
        mTvCancel = (TextView) findViewById(R.id.tv_upgrade_cancel);
        mTvCancel.setOnClickListener(this);
        findViewById(R.id.tv_upgrade_sure).setOnClickListener(this);
    }

    /**
     * @param entity 版本信息
     * @param forced 是否强制更新
     */
    public void setValues(UpgradeEntity entity, boolean forced) {
        mEntity = entity;
        mForced = forced;
        mTvVersion.setText("发现新版本 " + entity.getVersionName());
        mTvInfo.setText(entity.getDescriptions());
        mTvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        // Both cancel paths are turned off in forced mode, so the dialog cannot be closed without
        // the button.
        setCancelable(!forced);
        setCanceledOnTouchOutside(!forced);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_upgrade_sure) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mEntity.getDownloadUrl()));
            // NEW_TASK allows the launch when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            // In forced mode the dialog stays open after starting the download. All other clicks,
            // including cancel, dismiss it.
            if (mForced) {
                return;
            }
        }
        dismiss();
    }
}
