/*
 * Withdraws from the balance screen and checks the screen, the users rows and the withdrawals
 * table. Each attempt goes through withdraw, which fills the payee name and amount and taps
 * submit. Each test then waits for the toast that the attempt produces.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Balance and withdrawal, from the mine tab: a withdrawal lowers the balance and is listed with its details;
 * the app refuses less than 10 or more than the balance it holds, and the server refuses more than the balance
 * it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceInfoActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void aWithdrawalLowersTheBalanceAndIsListed() throws Exception {
        Activity balance = StandIn.openFromMine(server, StandIn.MEMBER, "余额");
        StandIn.waitFor(balance, "256.8");
        Activity putForward = StandIn.open(balance, "提现");
        // 256.8 minus 50 leaves 206.8. This must show on screen and in u1's stored balance, to
        // within 0.001.
        withdraw(putForward, "50");
        StandIn.waitForToast("提现审核中，请稍等");
        StandIn.waitFor(balance, "206.8");
        assertEquals(206.8, server.find("users", "id", "u1").get("balance").getAsDouble(), 0.001);

        Activity record = StandIn.open(balance, "提现记录");
        // The record list must show the seeded ¥150.00 entry. Opening the new ¥50 entry shows its
        // payee details.
        StandIn.waitFor(record, "¥150.00");
        StandIn.waitFor(StandIn.open(record, "¥50"), "微信钱包（王小明）");
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        Activity balance = StandIn.openFromMine(server, StandIn.FRIEND, "余额");
        StandIn.waitFor(balance, "35.5");
        Activity putForward = StandIn.open(balance, "提现");
        // 5 is below the minimum of 10 and 36 is above the 35.5 the page holds, so the app refuses
        // both without help from the server.
        withdraw(putForward, "5");
        StandIn.waitForToast("提现金额最低10元！");
        withdraw(putForward, "36");
        StandIn.waitForToast("余额不足！");

        // 另一台设备上已花掉余额：页面仍记着35.5，由服务器拒绝
        server.find("users", "id", "u3").addProperty("balance", 10);
        // 20 passes the page's own checks (at least 10, at most 35.5) but exceeds the 10 now
        // stored, so the refusal can only come from the server.
        withdraw(putForward, "20");
        StandIn.waitForToast("提现金额超过账户余额");
        assertEquals(10, server.find("users", "id", "u3").get("balance").getAsDouble(), 0.001);
        // Every withdrawal row still belongs to u1, so none of u3's three attempts was stored.
        for (JsonElement apply : server.table("withdrawals")) {
            assertEquals("u1", ((JsonObject) apply).get("userId").getAsString());
        }
    }

    private static void withdraw(Activity putForward, String amount) throws InterruptedException {
        StandIn.type(putForward, R.id.et_real_name, "王小明");
        StandIn.type(putForward, R.id.et_put_forward_money, amount);
        StandIn.tap(putForward.findViewById(R.id.tv_put_forward));
    }
}
