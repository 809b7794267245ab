package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.view.View;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The store's flash-sale orders (mine tab's grid -> OrderActivity): the orders of the store's buyings, by day, on the
 * tabs 全部 / 待付款 / 已付款; an order's goods image opens the goods.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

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
    public void theStoresOrdersAreGroupedByDayAndOpenTheirGoods() throws Exception {
        Activity orders = StandIn.openFromMine(server, StandIn.OWNER, "订单管理");
        StandIn.waitFor(orders, "已付1单，待付0单");
        StandIn.waitFor(orders, "已付0单，待付1单");
        StandIn.waitFor(orders, "好友代抢");
        StandIn.click(orders, "待付款");
        View unpaid = StandIn.page(orders);
        assertFalse(StandIn.waitFor(unpaid, "刘小妹").contains("黔城小王"));
        StandIn.first(unpaid, view -> view.getId() == R.id.iv_item_goods_img).performClick();
        assertEquals(PartakeRushBuyActivity.class, StandIn.next(orders).getClass());
    }
}
