/*
 * Tests joining a flash sale under Robolectric. The member joins g1 from the home feed, answers
 * the storage-denied dialog and saves the share poster into the media store. A second join of g2,
 * posted straight to buying_save, is refused. The friend's help on b6 completes that buying.
 * Results are checked on screen and in the server's buyings, buyingGoods and users tables.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.Settings;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining a flash sale from the home feed and a friend's help: PartakeRushBuyActivity against the server
 * stand-in. The seed's 酸汤鱼双人套餐 (g1) needs one helper; the owner's b6 on it waits for one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartakeRushBuyActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void aMemberJoinsFromTheFeedAndSavesThePoster() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        Activity goods = StandIn.open(main, "酸汤鱼双人套餐");
        // storage refused: 设置 opens the app's own settings page, where permissions are granted
        goods.onRequestPermissionsResult(PartakeRushBuyActivity.REQUESTCODE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is fed straight into the activity with its REQUESTCODE, so the dialog appears
        // without any system permission prompt.
        StandIn.clickInDialog("设置");
        // Robolectric only records the started intent, and its action must be the app details
        // settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(goods).getNextStartedActivity().getAction());

        StandIn.click(goods, "马上抢");
        StandIn.waitForToast("抢购成功");
        // After the join, the page states g1's helper requirement with one helper still missing
        // and offers the invite button.
        StandIn.waitFor(goods, "需要2人帮抢，目前还差1人");
        StandIn.waitFor(goods, "邀请好友帮抢");
        JsonArray buyings = server.table("buyings");
        // The new buying is taken as the last row of the buyings table, which assumes a join
        // appends its row.
        JsonObject buying = buyings.get(buyings.size() - 1).getAsJsonObject();
        assertEquals("u1", buying.get("userId").getAsString());
        assertEquals("g1", buying.get("goodsId").getAsString());
        // A fresh join starts at status 0, and the help test below moves b6 to 1.
        assertEquals(0, buying.get("status").getAsInt());

        StandIn.click(goods, "分享");
        StandIn.waitUntil("no share dialog", () -> ShadowDialog.getLatestDialog() != null);
        // tv_img_pt in the share dialog saves the poster image.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_img_pt));
        StandIn.waitForToast("文件已保存到相册");
        // The toast can appear before the saving thread has finished writing, so the test waits
        // until no thread's stack contains updateToSystemAlbum and only then queries the media
        // store.
        StandIn.waitUntil("the poster's saving thread is still running", () -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("updateToSystemAlbum"))));
        try (Cursor images = goods.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, images.getCount());
        }
    }

    @Test
    public void joiningTwiceIsRefused() throws Exception {
        String session = StandIn.login(server, StandIn.MEMBER);
        // The join is posted with the member's session and bypasses the screens. The refusal
        // message shows this member has already joined g2.
        JsonObject answer = StandIn.post(server, session, "buying_save", "storeId", "s2", "goodsId", "g2");
        assertEquals(false, answer.get("success").getAsBoolean());
        assertEquals("您已参与过该商品的抢购", answer.get("message").getAsString());
    }

    @Test
    public void aFriendsHelpCompletesTheBuying() throws Exception {
        StandIn.login(server, StandIn.FRIEND);
        Activity main = StandIn.launch();
        // the shared buying, as MainActivity opens it from its scanned QR code
        PartakeRushBuyActivity.show(main, "b6", false);
        Activity shared = StandIn.next(main);
        StandIn.click(shared, "帮好友抢购");
        StandIn.waitFor(shared, "参与抢购成功");
        StandIn.waitFor(shared, "我也要参加抢购");
        // After the single help, b6 reaches status 1, g1's residueNum reads 35, and u2's
        // buyingTwoRead flag is set to "1".
        assertEquals(1, server.find("buyings", "id", "b6").get("status").getAsInt());
        assertEquals(35, server.find("buyingGoods", "id", "g1").get("residueNum").getAsInt());
        assertEquals("1", server.find("users", "id", "u2").get("buyingTwoRead").getAsString());
    }
}
