package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.bravonor.zhizunkabao.TestActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning from the pay-bill tab: MipcaActivityCapture reads the QR code in front of the camera (the image that
 * zhizunkabao.camera names), MainPresenter lets only the platform's codes with their b/v parameters through, and
 * the stand-in acts on them: a store's payment code opens the payment with its card, a store's card code adds the
 * card once, and the store's staff redeem a won flash-sale item once. Without f=json the scan path answers the QR
 * code of its own address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    private static final String SCAN = "https://scan-portal.example/Platform/pf/qrcode/scan";

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @After
    public void stopServer() {
        StandIn.closeAll();
        server.stop();
        System.clearProperty("zhizunkabao.camera");
    }

    @Test
    public void aStoresPaymentCodeOpensThePaymentWithItsCard() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        StandIn.scan(main, StandIn.qrCode(SCAN + "?b=5&v=v1"));
        Activity paySure = StandIn.next(main);
        assertEquals(StorePaySureActivity.class, paySure.getClass());
        assertTrue(StandIn.texts(paySure).containsAll(Arrays.asList("黔味小厨", "VIP卡尊享8.5折", "黄金VIP")));
    }

    @Test
    public void onlyThePlatformsCodesWithDataReachTheServer() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        scan(main, "https://www.example.com/shop?b=1&v=v1", "此二维码非VIP购平台二维码");
        scan(main, "http://scan-portal.example/q?x=1", "二维码数据错误");
        scan(main, SCAN + "?b=5&v=v9", "该会员卡不存在");
    }

    @Test
    public void aStoresCardCodeAddsTheCardOnlyOnce() throws Exception {
        StandIn.login(server, StandIn.FRIEND);
        Activity main = StandIn.launch();
        scan(main, SCAN + "?b=1&v=v1", "恭喜领卡成功");
        StandIn.waitFor(StandIn.next(main), "黔味小厨");
        scan(main, SCAN + "?b=1&v=v1", "您已持有该店铺的会员卡");
        int held = 0;
        for (JsonElement e : server.table("userVipcards")) {
            held += "u3".equals(e.getAsJsonObject().get("userId").getAsString()) ? 1 : 0;
        }
        assertEquals(1, held);
    }

    @Test
    public void theStoresStaffRedeemAWonItemOnce() throws Exception {
        JsonObject won = new JsonObject();
        won.addProperty("id", "b9");
        won.addProperty("userId", "u1");
        won.addProperty("goodsId", "g1");
        won.addProperty("storeId", "s1");
        won.addProperty("status", 2);
        server.table("buyings").add(won);
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        scan(main, SCAN + "?b=6&v=b9", "您不是该门店的店员，不能核销");

        StandIn.login(server, StandIn.OWNER);
        scan(main, SCAN + "?b=6&v=b9", "核销成功");
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_NoTouchViewPager)).getCurrentItem());
        assertEquals(3, won.get("status").getAsInt());
        scan(main, SCAN + "?b=6&v=b9", "该抢购券已核销");
    }

    @Test
    public void withoutJsonTheScanPathAnswersTheQrCodeOfItsAddress() throws Exception {
        ImageView image = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class))
                .findViewById(R.id.image_bitmap);
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            StandIn.idle();
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(SCAN + "?b=8&v=469", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }

    @Test
    public void withoutACameraTheScannerSaysSo() {
        Robolectric.buildActivity(MipcaActivityCapture.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开相机出错", ShadowToast.getTextOfLatestToast());
    }

    /** 扫描内容为 code 的二维码，等到提示 toast */
    private static void scan(Activity main, String code, String toast) throws Exception {
        Activity capture = StandIn.scan(main, StandIn.qrCode(code));
        StandIn.toast(toast);
        assertTrue(capture.isFinishing());
    }
}
