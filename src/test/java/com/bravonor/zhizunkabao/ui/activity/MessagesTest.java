package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the messages tab lists the types with their latest message, the bottom tab shows the unread
 * count; a type's list opens a message's details (read on the stand-in, so the count falls) or a flash
 * sale's rush buy; the sender opens the store's home.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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
    public void readingAMessageFromTheTabLowersTheUnreadCountAndItsSenderOpensTheStore() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        ViewGroup tabs = main.findViewById(R.id.main_PageBottomTabLayout);
        StandIn.tap(tabs.getChildAt(2));
        StandIn.waitFor(main, "系统消息");
        int unread = unread(tabs);
        StandIn.click(main, "系统消息");

        Activity list = StandIn.next(main);
        StandIn.click(list, "已升级为二级会员");
        Activity details = StandIn.next(list);
        assertTrue(StandIn.waitFor(details, "会员卡升级通知").contains("黔味小厨"));
        assertEquals("1", server.find("messages", "id", "m1").get("read").getAsString());
        for (int i = 0; i < 200 && unread(tabs) != unread - 1; i++) {
            StandIn.idle();
        }
        assertEquals(unread - 1, unread(tabs));

        StandIn.tap(details.findViewById(R.id.store_layout));
        StandIn.idle();
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s1", store.getStringExtra("storeId"));
    }

    @Test
    public void aFlashSaleMessageOpensItsRushBuyAndAnotherUsersMessageIsRefused() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        StandIn.click(main, "抢购消息");
        Activity list = StandIn.next(main);
        StandIn.click(list, "酸汤鱼双人套餐限时抢购中");
        Intent rushBuy = shadowOf(list).getNextStartedActivity();
        assertEquals(PartakeRushBuyActivity.class.getName(), rushBuy.getComponent().getClassName());
        assertEquals("g1", rushBuy.getStringExtra("RushBuyId"));
        assertTrue(rushBuy.getBooleanExtra("isFormList", false));
        for (int i = 0; i < 100 && !"1".equals(server.find("messages", "id", "m3").get("read").getAsString()); i++) {
            StandIn.idle();
        }
        assertEquals("1", server.find("messages", "id", "m3").get("read").getAsString());

        ShadowToast.reset();
        StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class).putExtra("id", "m4"));
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            StandIn.idle();
        }
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
    }

    /** 底部导航“消息”上的未读数 */
    private static int unread(ViewGroup tabs) {
        ViewGroup tab = (ViewGroup) tabs.getChildAt(2);
        CharSequence badge = ((TextView) tab.getChildAt(tab.getChildCount() - 1)).getText();
        return badge.length() == 0 ? 0 : Integer.parseInt(badge.toString());
    }
}
