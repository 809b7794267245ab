package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Balance and withdrawal, from the mine tab: a withdrawal lowers the balance and is listed with its details;
 * the app refuses less than 10 or more than the balance it holds, and the server refuses more than the balance
 * it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceInfoActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndIsListed() throws Exception {
        Activity balance = ShareMoneyActivityTest.open(ShareMoneyActivityTest.mineTab(server, StandIn.MEMBER), "余额");
        StandIn.waitFor(balance, "256.8");
        StandIn.click(balance, "提现");
        Activity putForward = StandIn.next(balance);
        withdraw(putForward, "50");
        StandIn.waitFor(balance, "206.8");
        assertEquals("提现审核中，请稍等", ShadowToast.getTextOfLatestToast());
        assertEquals(206.8, server.find("users", "id", "u1").get("balance").getAsDouble(), 0.001);

        StandIn.click(balance, "提现记录");
        Activity record = StandIn.next(balance);
        StandIn.waitFor(record, "¥150.00");
        StandIn.click(record, "¥50");
        Activity details = StandIn.next(record);
        StandIn.waitFor(details, "微信钱包（王小明）");
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        Activity balance = ShareMoneyActivityTest.open(ShareMoneyActivityTest.mineTab(server, StandIn.FRIEND), "余额");
        StandIn.waitFor(balance, "35.5");
        StandIn.click(balance, "提现");
        Activity putForward = StandIn.next(balance);
        withdraw(putForward, "5");
        assertEquals("提现金额最低10元！", ShadowToast.getTextOfLatestToast());
        withdraw(putForward, "36");
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());

        // 另一台设备上已花掉余额：页面仍记着35.5，由服务器拒绝
        server.find("users", "id", "u3").addProperty("balance", 10);
        withdraw(putForward, "20");
        for (int i = 0; i < 100 && !"提现金额超过账户余额".equals(ShadowToast.getTextOfLatestToast()); i++) {
            StandIn.idle();
        }
        assertEquals("提现金额超过账户余额", ShadowToast.getTextOfLatestToast());
        assertEquals(10, server.find("users", "id", "u3").get("balance").getAsDouble(), 0.001);
        for (JsonElement apply : server.table("withdrawals")) {
            assertEquals("u1", ((JsonObject) apply).get("userId").getAsString());
        }
    }

    private static void withdraw(Activity putForward, String amount) throws InterruptedException {
        ((EditText) putForward.findViewById(R.id.et_real_name)).setText("王小明");
        ((EditText) putForward.findViewById(R.id.et_put_forward_money)).setText(amount);
        StandIn.tap(putForward.findViewById(R.id.tv_put_forward));
        StandIn.idle();
    }
}
