/*
 * Tests the member's messages screens under Robolectric. One test opens a message from the
 * messages tab and checks its image, its read flag on the server and the unread badge, then the
 * sender link. The other opens a flash-sale message into its rush buy, then starts the details
 * screen directly for a message the member is refused. The static unread helper reads the badge
 * from the bottom tab bar, and the first test uses it for a before-and-after comparison.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the messages tab lists the types with their latest message, the bottom tab shows the unread
 * count; a type's list opens a message's details (its image shown, read on the stand-in, so the count falls) or a flash
 * sale's rush buy; the sender opens the store's home.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void readingAMessageFromTheTabLowersTheUnreadCountAndItsSenderOpensTheStore() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        ViewGroup tabs = main.findViewById(R.id.main_PageBottomTabLayout);
        StandIn.tab(main, 2);
        StandIn.waitFor(main, "系统消息");
        // The badge is read only after 系统消息 has shown, so the later comparison starts from loaded
        // data.
        int unread = unread(tabs);

        Activity list = StandIn.open(main, "系统消息");
        Activity details = StandIn.open(list, "已升级为二级会员");
        assertTrue(StandIn.waitFor(details, "会员卡升级通知").contains("黔味小厨"));
        // Opening the details marks m1 read on the server, stored as the string "1".
        assertEquals("1", server.find("messages", "id", "m1").get("read").getAsString());
        ListView images = details.findViewById(R.id.image_list);
        // The image counts as shown when the list has exactly one row, laid out with a height
        // above zero, whose ImageView holds a decoded BitmapDrawable.
        StandIn.waitUntil("the message's image doesn't show", () -> images.getChildCount() == 1 && images.getChildAt(0).getHeight() > 0
                && ((ImageView) images.getChildAt(0).findViewById(R.id.iv_item_image)).getDrawable() instanceof BitmapDrawable);
        // The badge updates asynchronously, so it is polled until it is exactly one below the
        // value read at the start.
        StandIn.waitUntil("the unread count stays", () -> unread(tabs) == unread - 1);

        StandIn.tap(details.findViewById(R.id.store_layout));
        // Robolectric records the started store screen instead of launching it, so the recorded
        // intent's target class and storeId extra are checked.
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s1", store.getStringExtra("storeId"));
    }

    @Test
    public void aFlashSaleMessageOpensItsRushBuyAndAnotherUsersMessageIsRefused() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        StandIn.tab(main, 2);
        Activity list = StandIn.open(main, "抢购消息");
        Activity rushBuy = StandIn.open(list, "酸汤鱼双人套餐限时抢购中");
        assertEquals(PartakeRushBuyActivity.class, rushBuy.getClass());
        assertEquals("g1", rushBuy.getIntent().getStringExtra("RushBuyId"));
        assertTrue(rushBuy.getIntent().getBooleanExtra("isFormList", false));
        // m3's read flag is set after the rush buy opens, so it is polled rather than asserted
        // once.
        StandIn.waitUntil("m3 is still unread", () -> "1".equals(server.find("messages", "id", "m3").get("read").getAsString()));

        // The details screen is started directly by intent with id m4, without going through the
        // list.
        StandIn.start(new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class).putExtra("id", "m4"));
        StandIn.waitForToast("消息不存在");
    }

    /** 底部导航“消息”上的未读数 */
    static int unread(ViewGroup tabs) {
        // Child 2 of the bar is the messages tab, and its last child is the badge TextView. An
        // empty badge means 0; otherwise the text is parsed, and a non-numeric badge would throw
        // NumberFormatException.
        ViewGroup tab = (ViewGroup) tabs.getChildAt(2);
        CharSequence badge = ((TextView) tab.getChildAt(tab.getChildCount() - 1)).getText();
        return badge.length() == 0 ? 0 : Integer.parseInt(badge.toString());
    }
}
