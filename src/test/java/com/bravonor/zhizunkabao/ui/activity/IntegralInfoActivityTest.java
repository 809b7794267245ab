/*
 * Checks the points screens opened from the mine tab: the record list, and gift orders placed from
 * the gift page through the confirm page. The points and gifts helpers open those pages and wait
 * for a seeded text, so callers always start with a loaded screen. tap changes a gift's quantity
 * by its row's name, and exchange submits the order and returns the screen that opens next.
 * Refusals are checked from both sides: the app's own check against the 1200 points it shows, and
 * the server's check after the stored points are lowered.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points and gifts for points, from the mine tab: the points records and their total; a gift order takes the
 * points and keeps the address; an order the points don't cover is refused by the app, and by the server when
 * the points it holds are fewer, and takes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralInfoActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void thePointsRecordsAddUpToTheTotal() throws Exception {
        Activity record = StandIn.open(points(), "积分明细");
        // The record list must show the +1200 total and both grant descriptions.
        StandIn.waitFor(record, "+1200");
        StandIn.waitFor(record, "领取VIP卡赠送积分");
        StandIn.waitFor(record, "注册赠送积分");
        Date registered = new Date(server.find("integralRecords", "id", "i1").get("createTime").getAsLong());
        // Record i1's time is formatted in the JVM's default zone, as two separate texts: the date
        // (MM-dd) and the time (HH:mm:ss).
        StandIn.waitFor(record, new SimpleDateFormat("MM-dd").format(registered));
        StandIn.waitFor(record, new SimpleDateFormat("HH:mm:ss").format(registered));
    }

    @Test
    public void aGiftOrderTakesThePointsAndKeepsTheAddress() throws Exception {
        Activity gifts = gifts();
        // Two taps raise the cup's quantity to 2. The confirm page must show the seeded address.
        tap(gifts, "保温杯", R.id.tv_item_add_num);
        tap(gifts, "保温杯", R.id.tv_item_add_num);
        Activity sure = exchange(gifts);
        StandIn.waitFor(sure, "林城西路88号");
        StandIn.tap(sure.findViewById(R.id.tv_do_exchange));
        StandIn.waitForToast("兑换成功");
        // After success the app opens the orders list, which must hold one order with quantity x2.
        Activity orders = StandIn.next(sure);
        StandIn.waitFor(orders, "全部订单（1）");
        StandIn.waitFor(orders, "x2");
        // 1200 points less the 600 the two cups cost leaves 600. The new record stores that 600 as
        // -600.
        assertEquals(600, server.find("users", "id", "u1").get("integral").getAsInt());
        JsonObject order = server.table("giftOrders").get(0).getAsJsonObject();
        // The order keeps a1, the address shown on the confirm page.
        assertEquals("a1", order.get("addressId").getAsString());
        assertEquals(-600, server.find("integralRecords", "description", "兑换礼品").get("integral").getAsInt());
    }

    @Test
    public void anOrderBeyondThePointsIsRefusedAndTakesNothing() throws Exception {
        Activity gifts = gifts();
        // Three umbrellas cost more than the 1200 points, so the app refuses and no activity is
        // started.
        for (int i = 0; i < 3; i++) {
            tap(gifts, "折叠雨伞", R.id.tv_item_add_num);
        }
        StandIn.tap(gifts.findViewById(R.id.tv_do_exchange));
        StandIn.waitForToast("积分不足");
        assertNull(shadowOf(gifts).getNextStartedActivity());

        // Two taps on minus bring the count back to 1, which the page accepts against its 1200.
        tap(gifts, "折叠雨伞", R.id.tv_item_sub_num);
        tap(gifts, "折叠雨伞", R.id.tv_item_sub_num);
        Activity sure = exchange(gifts);
        StandIn.waitFor(sure, "林城西路88号");
        // 另一台设备上已花掉积分：页面仍记着1200，由服务器拒绝
        server.find("users", "id", "u1").addProperty("integral", 100);
        StandIn.tap(sure.findViewById(R.id.tv_do_exchange));
        StandIn.waitForToast("可用积分不足");
        // After the server's refusal the points stay at 100, no order row exists and no exchange
        // record was written.
        assertEquals(100, server.find("users", "id", "u1").get("integral").getAsInt());
        assertEquals(0, server.table("giftOrders").size());
        assertNull(server.find("integralRecords", "description", "兑换礼品"));
    }

    /** 从“我的”页进入积分页 */
    private Activity points() throws Exception {
        Activity integral = StandIn.openFromMine(server, StandIn.MEMBER, "积分");
        StandIn.waitFor(integral, "1200积分");
        return integral;
    }

    /** 从积分页进入兑换礼品页 */
    private Activity gifts() throws Exception {
        Activity gifts = StandIn.open(points(), "兑换礼品");
        StandIn.waitFor(gifts, "折叠雨伞");
        return gifts;
    }

    /** 点礼品那一行的“+”或“-” */
    private static void tap(Activity activity, String name, int button) throws InterruptedException {
        // Only rows currently attached to the list are searched. If no row matches the name,
        // nothing is tapped and no error is raised.
        ViewGroup list = activity.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_item_goods_name)).getText().toString())) {
                StandIn.tap(row.findViewById(button));
            }
        }
    }

    private static Activity exchange(Activity gifts) throws Exception {
        // Returns the activity started by the exchange tap, which is the confirm page when the
        // points suffice.
        StandIn.tap(gifts.findViewById(R.id.tv_do_exchange));
        return StandIn.next(gifts);
    }
}
