package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Scanning from the pay-bill tab: MipcaActivityCapture reads the QR code in front of the camera (the image that
 * zhizunkabao.camera names), MainPresenter lets only the platform's codes with their b/v parameters through, and
 * the stand-in acts on them: a store's payment code opens the payment with its card, a store's card code adds the
 * card once, and the store's staff redeem a won flash-sale item once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {

    private static final String SCAN = "https://scan-portal.example/Platform/pf/qrcode/scan";

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void aStoresPaymentCodeOpensThePaymentWithItsCard() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        StandIn.scan(main, StandIn.qrCode(SCAN + "?b=5&v=v1"));
        Activity paySure = StandIn.next(main);
        assertEquals(StorePaySureActivity.class, paySure.getClass());
        assertTrue(StandIn.waitFor(paySure, "VIP卡尊享8.5折").containsAll(Arrays.asList("黔味小厨", "黄金VIP")));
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

    /** 扫描内容为 code 的二维码，等到提示 toast */
    private static void scan(Activity main, String code, String toast) throws Exception {
        Activity capture = StandIn.scan(main, StandIn.qrCode(code));
        StandIn.waitForToast(toast);
        assertTrue(capture.isFinishing());
    }
}
