/*
 * Walks the member's card bag from the mine tab: searching, deleting, a multi-store card's branch
 * list and sharing by QR code. Each test starts logged in as the member. Later logins change the
 * user while the same screens stay open, so refusals follow whoever is logged in at the moment of
 * the tap. The sharing test joins two users: the member's saved image file becomes the friend's
 * scan input.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The card bag (mine tab): the member's cards, searched by store name; a card is deleted by swiping, and only by
 * its holder. A multi-store card lists its stores (CardBranchActivity), each paid with the card. Sharing a card
 * saves its QR code to the gallery, and a friend who scans it gets the card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardBagActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Before
    public void logIn() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
    }

    @Test
    public void theCardsAreSearchedAndDeletedOnlyByTheirHolder() throws Exception {
        Activity cardBag = openCardBag(StandIn.launch());
        // Both seeded stores' cards must be listed before anything is searched.
        assertTrue(StandIn.waitFor(cardBag, "黔味小厨").contains("星光KTV"));

        EditText search = cardBag.findViewById(R.id.search_edit);
        search.setText("无此店");
        // The search fires on IME_ACTION_SEND. A name that matches nothing must empty the list.
        // The text passed to waitUntil is what a failure reports.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandIn.waitUntil("a search that finds nothing keeps the cards", () -> !StandIn.texts(cardBag).contains("星光KTV"));
        search.setText("星光");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // 星光 must leave only that store's card.
        assertFalse(StandIn.waitFor(cardBag, "星光KTV").contains("黔味小厨"));

        // The login changes while the card bag stays open, so the friend's delete is refused and
        // row uv2 must still exist.
        StandIn.login(server, StandIn.FRIEND);
        StandIn.click(cardBag, "删除");
        StandIn.waitForToast("不能删除他人的会员卡");
        assertNotNull(server.find("userVipcards", "id", "uv2"));

        StandIn.login(server, StandIn.MEMBER);
        // Back as the holder, the same delete succeeds, the uv2 row is removed and the card leaves
        // the list.
        StandIn.click(cardBag, "删除");
        StandIn.waitForToast("删除成功");
        assertNull(server.find("userVipcards", "id", "uv2"));
        StandIn.waitUntil("the deleted card is still listed", () -> !StandIn.texts(cardBag).contains("星光KTV"));
    }

    @Test
    public void aMultiStoreCardListsItsStoresEachPaidWithTheCard() throws Exception {
        // the device stands at 星光KTV花果园店: its distance is measured from there
        System.setProperty("zhizunkabao.location", "26.5665,106.6912,贵州省,贵阳市,南明区");
        Activity cardBag = openCardBag(StandIn.launch());
        Activity stores = StandIn.open(cardBag, "星光KTV");
        List<String> texts = StandIn.waitFor(stores, "星光KTV花果园店");
        // The branch row must carry the card's discount and level. Its distance is 0m because the
        // location above is that branch.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("星光KTV", "尊享折上8.8折", "普通VIP", "0m")));

        // Paying from a branch opens the pay screen with that branch's name and the card's
        // discount.
        assertTrue(StandIn.waitFor(StandIn.open(stores, "买单"), "VIP卡尊享8.8折").contains("星光KTV花果园店"));
    }

    @Test
    public void aSharedCardsSavedQrCodeGivesAFriendTheCard() throws Exception {
        // Marks external storage as mounted so that the gallery folder under it can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = StandIn.launch();
        Activity cardBag = openCardBag(main);
        Activity share = StandIn.open(cardBag, "分享有赏");
        StandIn.tap(share.findViewById(R.id.share_button));
        StandIn.clickInDialog("保存到相册");
        // The folder is built from the canonical storage path, so it matches the path in the
        // toast, which ends with a slash.
        File gallery = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/VIP_GO/Img/");
        StandIn.waitForToast("图片已保存到" + gallery.getPath() + "/");
        File[] saved = gallery.listFiles();
        // Exactly one file, so saved[0] is the shared QR image.
        assertEquals(1, saved.length);

        StandIn.login(server, StandIn.FRIEND);
        // The friend scans the saved image through the main activity.
        StandIn.scan(main, saved[0]);
        StandIn.waitForToast("恭喜领卡成功");
        boolean held = false;
        for (JsonElement e : server.table("userVipcards")) {
            // held is OR-ed over every row, so it ends true if any row pairs u3 with card v3.
            held |= "u3".equals(e.getAsJsonObject().get("userId").getAsString())
                    && "v3".equals(e.getAsJsonObject().get("vipcardId").getAsString());
        }
        assertTrue(held);
    }

    /** 我的页面 -> 我的卡包 */
    private static Activity openCardBag(Activity main) throws Exception {
        StandIn.tab(main, 3);
        return StandIn.open(main, "我的卡包");
    }
}
