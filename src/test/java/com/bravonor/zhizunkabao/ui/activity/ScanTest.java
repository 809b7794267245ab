package com.bravonor.zhizunkabao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.event.RequestScanEvent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning: a logged-in user asks MainActivity to scan, MipcaActivityCapture reads the QR code in front
 * of the camera (the image that zhizunkabao.camera names) and hands its text back, and MainPresenter
 * lets only the platform's codes with their b/v parameters through to the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    @After
    public void clearSettings() {
        System.clearProperty("zhizunkabao.host");
        System.clearProperty("zhizunkabao.camera");
        SPUtils.getInstance("APP_INFO").remove("session_key");
    }

    @Test
    public void theScannedCodeIsCheckedBeforeItGoesToTheServer() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("zhizunkabao.host", "http://127.0.0.1:" + closedPort);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SPUtils.getInstance("APP_INFO").put("session_key", "k1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("此二维码非VIP购平台二维码", scan(main, "https://www.example.com/shop?b=1&v=2"));
        assertEquals("二维码数据错误", scan(main, "http://scan-portal.example/q?x=1"));
        assertEquals("网络连接失败", scan(main, "http://scan-portal.example/q?b=5&v=c1"));
    }

    @Test
    public void withoutACameraTheScannerSaysSo() {
        Robolectric.buildActivity(MipcaActivityCapture.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开相机出错", ShadowToast.getTextOfLatestToast());
    }

    private static String scan(MainActivity main, String code) throws Exception {
        System.setProperty("zhizunkabao.camera", qrCode(code).getAbsolutePath());
        ShadowToast.reset();
        EventBus.getDefault().post(new RequestScanEvent());
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), capture.getComponent().getClassName());
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, capture).setup().get();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(scanner.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static File qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
