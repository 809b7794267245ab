package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Share to earn, from the mine tab of the seed member: the promotion figures, the goods that pay a commission,
 * the income records and the fans on ShareMoneyActivity's tabs; the income list and one record's details, and
 * the income red dot that opening the list clears.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMoneyActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theTabsShowTheIncomeFiguresGoodsRecordsAndFans() throws Exception {
        Activity share = open(mineTab(server, StandIn.MEMBER), "收益");
        StandIn.waitFor(share, "累计收入(元)\n20.7");
        StandIn.waitFor(share, "我的粉丝(人)\n1");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.waitFor(share, "佣金 ￥5");

        StandIn.tap(share.findViewById(R.id.rab_2));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.waitFor(share, "+4.5");
        StandIn.waitFor(share, "+9.0");

        StandIn.tap(share.findViewById(R.id.rab_3));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.waitFor(share, "刘小妹");
        StandIn.waitFor(share, "累计消费3笔,收入贡献20.7元");
    }

    @Test
    public void theIncomeListClearsTheRedDotAndOpensARecord() throws Exception {
        Activity main = mineTab(server, StandIn.MEMBER);
        View redDot = main.findViewById(R.id.tv_personal_income_red_tips);
        assertEquals(View.VISIBLE, redDot.getVisibility());

        Activity income = open(main, "收入明细");
        StandIn.waitFor(income, "今日推广收入");
        StandIn.waitFor(income, "¥4.5");
        for (int i = 0; i < 100 && redDot.getVisibility() == View.VISIBLE; i++) {
            StandIn.idle();
        }
        assertEquals(View.GONE, redDot.getVisibility());
        assertEquals("0", server.find("users", "id", "u1").get("incomeChangeRead").getAsString());

        StandIn.click(income, "(推广 - 黔味小厨)");
        Activity details = StandIn.next(income);
        StandIn.waitFor(details, "推广收入");
        StandIn.waitFor(details, "扣取服务费 10.0%");
        StandIn.waitFor(details, "到账金额 ¥4.5");
    }

    /** 以种子用户登录，从启动器进入“我的”页 */
    static Activity mineTab(StubServer server, String phone) throws Exception {
        StandIn.login(server, phone);
        Activity main = StandIn.launch();
        StandIn.tap(((ViewGroup) main.findViewById(R.id.main_PageBottomTabLayout)).getChildAt(3));
        StandIn.waitFor(main, "ID:u");
        return main;
    }

    /** 点击“我的”页上的一项（防连点：与上次点击相隔1秒），进入它打开的页面 */
    static Activity open(Activity main, String text) throws Exception {
        Thread.sleep(1000);
        StandIn.click(main, text);
        return StandIn.next(main);
    }
}
