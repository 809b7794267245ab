package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.view.View;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * Share to earn, from the mine tab of the seed member: the promotion figures, the goods that pay a commission,
 * the income records and the fans on ShareMoneyActivity's tabs; the income list and one record's details, and
 * the income red dot that opening the list clears.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMoneyActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void theTabsShowTheIncomeFiguresGoodsRecordsAndFans() throws Exception {
        Activity share = StandIn.openFromMine(server, StandIn.MEMBER, "收益");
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
        Activity main = StandIn.mineTab(server, StandIn.MEMBER);
        View redDot = main.findViewById(R.id.tv_personal_income_red_tips);
        assertEquals(View.VISIBLE, redDot.getVisibility());

        Activity income = StandIn.open(main, "收入明细");
        StandIn.waitFor(income, "今日推广收入");
        StandIn.waitFor(income, "¥4.5");
        StandIn.waitUntil("the income red dot stays", () -> redDot.getVisibility() == View.GONE);
        assertEquals("0", server.find("users", "id", "u1").get("incomeChangeRead").getAsString());

        Activity details = StandIn.open(income, "(推广 - 黔味小厨)");
        StandIn.waitFor(details, "推广收入");
        StandIn.waitFor(details, "扣取服务费 10.0%");
        StandIn.waitFor(details, "到账金额 ¥4.5");
    }
}
