/*
 * Checks store payments under Robolectric for the seeded member, who is logged in before every
 * test. Most tests come through the store page helper to StorePaySureActivity, then
 * StoreOrderPayActivity, and then check the server's payOrders, payments and userVipcards rows.
 * Paying is finished by hand: the test marks the payOrder paid on the server and then passes
 * WeChat's OK answer, because the payment services alone leave it unpaid.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying a store with its card, from the pay-bill tab's store page: StorePaySureActivity shows the member's
 * discount and hands the typed amount to StoreOrderPayActivity, whose total the stand-in computes from the
 * member's level. The payment services answer unpaid; once the test marks the order paid and hands the app
 * WeChat's answer, the receipt shows, the total spent rises and the level follows the card's thresholds. The
 * payment history lists the paid payments.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePaySureActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Before
    public void logIn() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
    }

    @Test
    public void aBillIsPaidAtTheLevelsDiscountAndRaisesTheLevel() throws Exception {
        Activity paySure = payFromTheStorePage();
        StandIn.waitFor(paySure, "黄金VIP");
        assertEquals("VIP卡尊享8.5折", StandIn.text(paySure, R.id.zhekou));
        assertEquals("黄金VIP", StandIn.text(paySure, R.id.card_type));
        type(paySure, "2000");
        // At level 2 the discount is 8.5: 2000 × 0.85 = 1700.00.
        assertEquals("1700.00", StandIn.text(paySure, R.id.discount_amount));

        Activity order = StandIn.open(paySure, "确认付款");
        StandIn.waitFor(order, "¥1700.00");
        StandIn.click(order, "支付宝支付");
        StandIn.click(order, "确认支付");
        // Alipay answers with a failure, but a payOrder for 1700 and a payment with payType "0"
        // have already been created.
        StandIn.waitForToast("支付失败");
        JsonObject unpaid = StandIn.payOrder(server, 1);
        assertEquals(1700.0, unpaid.get("amount").getAsDouble(), 0);
        assertEquals("0", server.find("payments", "id", unpaid.get("payNo").getAsString()).get("payType").getAsString());
        StandIn.click(order, "微信支付");
        StandIn.click(order, "确认支付");
        // Paying by WeChat creates a second payOrder; the order screen stays open until WeChat
        // answers.
        JsonObject payOrder = StandIn.payOrder(server, 2);
        assertFalse(order.isFinishing());

        server.paid(payOrder.get("payNo").getAsString());
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        StandIn.fromWeChat(paid);
        Activity receipt = StandIn.next(order);
        StandIn.waitFor(receipt, "付款成功");
        assertEquals("1700.00", StandIn.text(receipt, R.id.tv_total_charge));
        JsonObject card = server.find("userVipcards", "id", "uv1");
        // The card's total goes up by the 1700 paid: it held 620.5 before, and 620.5 + 1700 =
        // 2320.5.
        assertEquals(2320.5, card.get("payAmount").getAsDouble(), 0);
        assertEquals("3", card.get("cardLevel").getAsString());
    }

    @Test
    public void eachLevelPaysItsDiscount() throws Exception {
        // Levels 0 to 3 on an amount of 100 give discounts of 9.5, 9, 8.5 and 8.
        String[] totals = {"¥95.00", "¥90.00", "¥85.00", "¥80.00"};
        for (int level = 0; level < totals.length; level++) {
            // The server row is changed before each start, so every new StoreOrderPayActivity
            // loads the level just set.
            server.find("userVipcards", "id", "uv1").addProperty("cardLevel", String.valueOf(level));
            StandIn.waitFor(StandIn.start(new Intent(RuntimeEnvironment.getApplication(), StoreOrderPayActivity.class)
                    .putExtra("store_id", "s1").putExtra("amount", "100")), totals[level]);
        }
    }

    @Test
    public void anEmptyOrZeroAmountIsNotPaid() throws Exception {
        Activity paySure = payFromTheStorePage();
        type(paySure, "12.345");
        // The input keeps only two decimals, and a lone point becomes "0.".
        assertEquals("12.34", StandIn.text(paySure, R.id.card_amount_input));
        type(paySure, ".");
        assertEquals("0.", StandIn.text(paySure, R.id.card_amount_input));
        StandIn.click(paySure, "确认付款");
        StandIn.waitForToast("金额不能为0");
        type(paySure, "");
        StandIn.click(paySure, "确认付款");
        // Both "0." and empty input are refused with the same toast, and no payOrder is created.
        StandIn.waitForToast("金额不能为0");
        assertEquals(0, server.table("payOrders").size());
    }

    @Test
    public void theHistoryListsThePaidPaymentsNewestFirst() throws Exception {
        Activity paySure = payFromTheStorePage();
        Activity history = StandIn.open(paySure, "付款记录");
        List<String> texts = StandIn.waitFor(history, "170.00");
        assertTrue(texts.contains("-¥272.0"));
        // The newer payment, 102.00, comes before 170.00.
        assertTrue(texts.indexOf("102.00") < texts.indexOf("170.00"));

        texts = StandIn.waitFor(StandIn.open(history, "102.00"), "付款成功");
        // The details show the 120.00 bill at 8.5折: 120 × 0.85 = 102.00.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("黔味小厨", "102.00元", "120.00元", "付款成功", "8.5折")));
    }

    /** 从买单页的附近门店进入黔味小厨的主页，点“立即付款” */
    private static Activity payFromTheStorePage() throws Exception {
        Activity main = StandIn.launch();
        StandIn.tab(main, 1);
        return StandIn.open(StandIn.open(main, "黔味小厨"), "立即付款");
    }

    private static void type(Activity activity, String amount) {
        StandIn.type(activity, R.id.card_amount_input, amount);
    }
}
