package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stores near the user and a store's page: the pay-bill tab lists the stores with their cards, and a store's
 * page shows the user's level and discount there, similar stores and the store's goods, calls the store and shows
 * its address on the map. A free card is added to the user's card bag at once; a paid one goes through
 * StoreOrderPayActivity, where the payment services answer unpaid, and is added only once its order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void aNearbyStoresPageShowsTheMembersLevelSimilarStoresAndGoods() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity store = openStore(StandIn.launch(), "黔味小厨");
        StandIn.waitFor(store, "花溪牛肉粉");
        StandIn.waitFor(store, "立即付款");
        List<String> texts = StandIn.waitFor(store, "酸汤鱼双人套餐");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("黄金VIP", "尊享8.5折", "立即付款")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        StandIn.click(store, "拨打电话");
        StandIn.clickInDialog("拨打");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0851-85550001", call.getDataString());

        assertEquals(MapLocationActivity.class, StandIn.open(store, "林城西路88号").getClass());
    }

    @Test
    public void aFreeCardIsAddedAtOnceAndAPaidOneOnceItsOrderIsPaid() throws Exception {
        StandIn.login(server, StandIn.FRIEND);
        Activity main = StandIn.launch();
        Activity store = openStore(main, "黔味小厨");
        StandIn.click(store, "立即领卡");
        StandIn.waitFor(store, "立即付款");
        assertNotNull(held("v1"));

        Activity noodles = openStore(main, "花溪牛肉粉");
        StandIn.click(noodles, "立即领卡");
        StandIn.clickInDialog("确定");
        Activity order = StandIn.next(noodles);
        StandIn.waitFor(order, "¥19.9");
        StandIn.click(order, "确认支付");
        JsonObject payOrder = StandIn.payOrder(server, 1);
        assertEquals("2", payOrder.get("bizType").getAsString());
        assertNull(held("v2"));

        server.paid(payOrder.get("payNo").getAsString());
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        StandIn.fromWeChat(paid);
        assertEquals(PaySuccessActivity.class, StandIn.next(order).getClass());
        assertNotNull(held("v2"));
    }

    /** 在买单页点开门店 name 的主页，等到门店的资料（领卡要用它的会员卡） */
    private static Activity openStore(Activity main, String name) throws Exception {
        StandIn.tab(main, 1);
        Activity store = StandIn.open(main, name);
        StandIn.waitUntil("no details of " + name, () -> name.equals(StandIn.text(store, R.id.tv_store_name)));
        return store;
    }

    /** 种子中的好友（u3）持有的卡 vipcardId */
    private JsonObject held(String vipcardId) {
        for (JsonElement e : server.table("userVipcards")) {
            JsonObject hold = e.getAsJsonObject();
            if ("u3".equals(hold.get("userId").getAsString()) && vipcardId.equals(hold.get("vipcardId").getAsString())) {
                return hold;
            }
        }
        return null;
    }
}
