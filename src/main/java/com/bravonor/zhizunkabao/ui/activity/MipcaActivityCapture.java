/*
 * Scans QR codes with a ZBarView, posts the decoded text on EventBus as a ScanResultEvent, and
 * then closes the screen. The camera follows the activity's lifecycle: it starts and begins
 * spotting in onStart, stops in onStop and is released in onDestroy. A dark-environment hint is
 * added to or removed from the scan box tip as the ambient brightness changes.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.os.Bundle;
import android.os.Vibrator;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.bravonor.zhizunkabao.event.ScanResultEvent;

import org.greenrobot.eventbus.EventBus;

public class MipcaActivityCapture extends BaseActivity implements QRCodeView.Delegate {

    private ZBarView mZBarView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // This lookup has to come after super.onCreate, because findViewById only finds the
        // scanner once the content view is set.
        mZBarView = (ZBarView) findViewById(R.id.zbarView);
        mZBarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera();
        // Starts decoding and draws the scan box. Restarting here on each onStart resumes scanning
        // after the screen returns to the foreground.
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms to confirm a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        setTitle("扫描结果为：" + result);
        vibrate();
        EventBus.getDefault().post(new ScanResultEvent(result));
        // Closes the scanner right after posting, so each opening delivers one result.
        onBackPressed();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The hint is checked before it is appended, so repeated dark reports do not stack
            // copies of it.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the start of the hint. For example, tip "T" plus the hint
                // reverts to "T".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setTitleBar() {

    }
}
