/*
 * Tests the member's own flash-sale orders screen under Robolectric, along with the screens it
 * leads to. It covers tab counts before and after a join posted straight to buying_save, and
 * paying the friend's b5, where the status changes only after a successful WeChat response. It
 * also covers booking a visit, including a day that is already full, and the redeem screen with
 * its QR caption and map link. openMyOrders opens the orders screen from an already launched main
 * activity, so the test can reopen it after the server changes.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * My flash-sale orders (mine tab -> RushBuyActivity) and what the member does from them: pay a won item, book a
 * visit, redeem it; against the server stand-in with the seed's member, whose buyings b2 (booked), b1 and b4 are
 * paid, and the friend, whose b5 is won and unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RushBuyActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void theTabsCountTheBuyingsAndFollowAJoin() throws Exception {
        String session = StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        Activity orders = openMyOrders(main);
        // Before any change, three paid buyings await redemption and none are in progress.
        StandIn.waitFor(orders, "待核销(3)");
        StandIn.waitFor(orders, "抢购中(0)");

        // The direct join sets the member's buyingOneRead flag to "1" on the server.
        JsonObject joined = StandIn.post(server, session, "buying_save", "storeId", "s1", "goodsId", "g1");
        assertEquals(true, joined.get("success").getAsBoolean());
        assertEquals("1", server.find("users", "id", "u1").get("buyingOneRead").getAsString());
        // The orders screen is opened again so that it loads the new counts and the joined goods.
        orders = openMyOrders(main);
        StandIn.waitFor(orders, "抢购中(1)");
        StandIn.waitFor(orders, "酸汤鱼双人套餐");
        // The red-dot flag returns to "0" a little after the list is shown, so it is polled.
        StandIn.waitUntil("the red dot stays", () -> "0".equals(server.find("users", "id", "u1").get("buyingOneRead").getAsString()));
    }

    @Test
    public void aWonItemIsPaidOnlyWhenThePaymentServiceSaysSo() throws Exception {
        Activity orders = StandIn.openFromMine(server, StandIn.FRIEND, "我的抢购");
        StandIn.click(orders, "待支付");
        StandIn.click(orders, "去支付");
        Activity pay = StandIn.next(orders);
        // This payment path ends in 支付失败, yet it still leaves a pay order for b5 with payStatus
        // "0", and the buying stays at status 1.
        StandIn.click(pay, "支付宝支付");
        StandIn.click(pay, "立即支付");
        StandIn.waitForToast("支付失败");
        JsonObject order = server.find("payOrders", "cardId", "b5");
        // bizType "3" and amount 36.0 are what the server stores for this order, and the amount is
        // compared with a 0.001 tolerance.
        assertEquals("3", order.get("bizType").getAsString());
        assertEquals(36.0, order.get("amount").getAsDouble(), 0.001);
        assertEquals("0", order.get("payStatus").getAsString());
        assertEquals(1, server.find("buyings", "id", "b5").get("status").getAsInt());

        // the WeChat app, played by the test, answers that the order was paid
        server.paid(order.get("payNo").getAsString());
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        StandIn.fromWeChat(resp);
        StandIn.waitForToast("支付成功！");
        // The payment screen finishes itself on success.
        assertTrue(pay.isFinishing());
        assertEquals(2, server.find("buyings", "id", "b5").get("status").getAsInt());
    }

    @Test
    public void aVisitIsBookedAndAFullDayIsRefused() throws Exception {
        Activity orders = StandIn.openFromMine(server, StandIn.MEMBER, "我的抢购");
        StandIn.click(orders, "待核销");
        Activity booking = StandIn.open(orders, "预 约");
        StandIn.tap(booking.findViewById(R.id.btn_yu_yue));
        StandIn.waitForToast("预约成功");
        // A booking row now exists for b1, and the open orders list shows 已预约 without being
        // reopened.
        assertTrue(server.find("bookings", "buyingId", "b1") != null);
        StandIn.waitFor(orders, "已预约");

        // b4: the member's paid 补水美容护理 (g6), whose one booking a day is taken today by the friend's b3
        OrderStoreActivity.orderStartAty(orders, "g6", "b4", String.valueOf(System.currentTimeMillis() + 45L * 86400000));
        // The time passed is 45 days ahead (45 × 86,400,000 ms added to now) as epoch milliseconds
        // in a string, and next returns the booking screen that orderStartAty starts.
        booking = StandIn.next(orders);
        StandIn.tap(booking.findViewById(R.id.btn_yu_yue));
        StandIn.waitForToast("该日预约已满，请选择其他日期");
        // The refused booking leaves no row for b4.
        assertNull(server.find("bookings", "buyingId", "b4"));
    }

    @Test
    public void aBookedVisitShowsItsQrCodeAndTheWayToTheStore() throws Exception {
        Activity orders = StandIn.openFromMine(server, StandIn.MEMBER, "我的抢购");
        StandIn.click(orders, "待核销");
        Activity redeem = StandIn.open(orders, "核 销");
        // The redeem screen shows the QR caption and the store's name.
        StandIn.waitFor(redeem, "用于微信扫码核销抢购券");
        StandIn.waitFor(redeem, "星光KTV");
        // 到这去 opens MapLocationActivity for the way to the store.
        assertEquals(MapLocationActivity.class, StandIn.open(redeem, "到这去").getClass());
    }

    /** 我的页面 -> 我的抢购 */
    private static Activity openMyOrders(Activity main) throws Exception {
        // Tab index 3 is the mine tab, and open clicks 我的抢购 and returns the activity it starts.
        StandIn.tab(main, 3);
        return StandIn.open(main, "我的抢购");
    }
}
