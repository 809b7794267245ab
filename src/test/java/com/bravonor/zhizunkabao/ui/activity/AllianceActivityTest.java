/*
 * Drives the alliance screen as the seeded owner and reads the server's tables after each step.
 * Each test opens the screen from the mine tab, switches to the hall, partners or messages page,
 * and checks the alignments and stores rows. Pages fill in asynchronously, so every helper first
 * waits for a known store name to appear and only then clicks or returns the page. The pending
 * helper separates open requests from accepted alliances by whether a row carries alignTime.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.view.View;

import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Store alliances (mine tab's grid -> AllianceActivity, tabs 大厅 / 消息 / 合作 / 设置) between the seed's store owner's
 * store 黔味小厨 (allied with 星光KTV and 美丽人生美容院, asked by 洁净洗衣坊) and the other stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AllianceActivityTest {

    /** 种子中花溪牛肉粉的店主 */
    private static final String OTHER_OWNER = "13800000020";

    /**
     * JUnit builds a new test instance for each test method, so this rule field is created again
     * for every test.
     */
    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void storesRequestAndCancelAlliances() throws Exception {
        Activity alliance = StandIn.openFromMine(server, StandIn.OWNER, "异业结盟");
        request(alliance, "请求结盟成功");
        // pending finds the new row because seeded alliances carry alignTime and are skipped. The
        // target store's pendingAlignment counter must then read "1".
        assertEquals("0", pending("s1", "s2").get("status").getAsString());
        assertEquals("1", server.find("stores", "id", "s2").get("pendingAlignment").getAsString());

        View partners = partners(alliance, "星光KTV");
        // Removing an alliance needs the confirm dialog. The wait then polls the partners page
        // until the name is gone, and afterwards row a1 must be deleted rather than only changed.
        StandIn.click(partners, "解除结盟");
        StandIn.clickInDialog("确定");
        StandIn.waitUntil("星光KTV is still allied", () -> !StandIn.texts(partners).contains("星光KTV"));
        assertNull(server.find("alignments", "id", "a1"));
    }

    @Test
    public void aFourthAllianceIsRefused() throws Exception {
        JsonObject third = server.find("alignments", "id", "a3");
        // Giving a3 a status, an alignTime of now and an expireTime one day later (86400000 ms)
        // gives the owner three allies, so the next request must get the cap toast.
        third.addProperty("status", "1");
        third.addProperty("alignTime", System.currentTimeMillis());
        third.addProperty("expireTime", System.currentTimeMillis() + 86400000L);
        request(StandIn.openFromMine(server, StandIn.OWNER, "异业结盟"), "最多只能同时结盟3个商家");
        // A refused request must leave no open row behind.
        assertNull(pending("s1", "s2"));
    }

    @Test
    public void aRequestAcceptedByTheOtherStoreShowsInBothStoresLists() throws Exception {
        request(StandIn.openFromMine(server, StandIn.OWNER, "异业结盟"), "请求结盟成功");
        Activity other = StandIn.openFromMine(server, OTHER_OWNER, "异业结盟");
        // The request arrives on the other store's 消息 tab. Accepting it must remove it from that
        // list.
        StandIn.click(other, "消息");
        View messages = StandIn.page(other);
        StandIn.waitFor(messages, "黔味小厨");
        StandIn.click(messages, "同意");
        StandIn.waitForToast("已接受");
        assertFalse(StandIn.texts(messages).contains("黔味小厨"));
        // Accepting brings the receiving store's pendingAlignment counter back to "0".
        assertEquals("0", server.find("stores", "id", "s2").get("pendingAlignment").getAsString());
        // Both stores' partner pages must list each other. The owner's screen is opened again so
        // that it loads after the accept.
        partners(other, "黔味小厨");
        partners(StandIn.openFromMine(server, StandIn.OWNER, "异业结盟"), "花溪牛肉粉");
    }

    @Test
    public void publishingSeeksAlliesInTheHall() throws Exception {
        Activity alliance = StandIn.openFromMine(server, StandIn.OWNER, "异业结盟");
        StandIn.click(alliance, "设置");
        StandIn.click(StandIn.page(alliance), "一键调整");
        StandIn.waitForToast("发布成功");
        JsonObject store = server.find("stores", "id", "s1");
        assertEquals("寻求附近商家结盟，打通会员关系,即会员共享，广告互通", store.get("alimentClause").getAsString());
    }

    /** 在结盟大厅中向最近的商家（花溪牛肉粉）请求结盟，等到提示 toast */
    private static void request(Activity alliance, String toast) throws Exception {
        View hall = StandIn.page(alliance);
        // Clicking before the hall has loaded its stores would find no 申请结盟 button.
        StandIn.waitFor(hall, "花溪牛肉粉");
        StandIn.click(hall, "申请结盟");
        StandIn.waitForToast(toast);
    }

    /** 打开结盟合作页，等到其中出现 store */
    private static View partners(Activity alliance, String store) throws Exception {
        StandIn.click(alliance, "合作");
        View partners = StandIn.page(alliance);
        StandIn.waitFor(partners, store);
        return partners;
    }

    /** requireStore 向 acceptStore 的待处理或已结盟的请求 */
    private JsonObject pending(String requireStore, String acceptStore) {
        for (JsonElement e : server.table("alignments")) {
            JsonObject alignment = e.getAsJsonObject();
            if (requireStore.equals(alignment.get("requirestore").getAsString())
                    && acceptStore.equals(alignment.get("acceptstore").getAsString()) && !alignment.has("alignTime")) {
                return alignment;
            }
        }
        return null;
    }
}
