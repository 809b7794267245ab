/*
 * Stand-in for BGAQRCode's QRCodeView (camera scanner, not served by any registry). There is no
 * camera here: the frame the camera would see is the image file that the Java system property
 * zhizunkabao.camera names. Without it the camera does not open and the delegate hears
 * onScanQRCodeOpenCameraError. Spotting reads the frame, reports a change of ambient brightness,
 * and hands a decoded code to the delegate's onScanQRCodeSuccess on the main thread.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;

public abstract class QRCodeView extends RelativeLayout {

    private static final int DARK_BRIGHTNESS = 60;

    private Delegate mDelegate;
    private ScanBoxView mScanBoxView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mFramePath;
    private boolean mSpotting;
    private boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        String path = System.getProperty("zhizunkabao.camera");
        if (path == null || !new File(path).isFile()) {
            mFramePath = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        mFramePath = path;
    }

    public void stopCamera() {
        mSpotting = false;
        mFramePath = null;
    }

    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
        mSpotting = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                spotFrame();
            }
        });
    }

    public void onDestroy() {
        stopCamera();
        mHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    private void spotFrame() {
        if (!mSpotting || mFramePath == null || mDelegate == null) {
            return;
        }
        Bitmap frame = BitmapFactory.decodeFile(mFramePath);
        if (frame == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        long brightness = 0;
        for (int pixel : pixels) {
            brightness += (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        }
        boolean dark = pixels.length > 0 && brightness / pixels.length < DARK_BRIGHTNESS;
        if (dark != mDark) {
            mDark = dark;
            mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
        String result = decode(pixels, width, height);
        if (result != null && mDelegate != null) {
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /**
     * 识别一帧图像，识别不出时返回 null
     */
    protected abstract String decode(int[] pixels, int width, int height);

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
