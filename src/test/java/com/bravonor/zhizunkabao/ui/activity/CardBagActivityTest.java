package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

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

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.startServer();
        StandIn.login(server, StandIn.MEMBER);
    }

    @After
    public void stopServer() {
        StandIn.closeAll();
        server.stop();
        System.clearProperty("zhizunkabao.camera");
    }

    @Test
    public void theCardsAreSearchedAndDeletedOnlyByTheirHolder() throws Exception {
        Activity cardBag = openCardBag(StandIn.launch());
        assertTrue(StandIn.waitFor(cardBag, "黔味小厨").contains("星光KTV"));

        EditText search = cardBag.findViewById(R.id.search_edit);
        search.setText("星光");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        for (int i = 0; i < 200 && StandIn.texts(cardBag).contains("黔味小厨"); i++) {
            StandIn.idle();
        }
        assertFalse(StandIn.texts(cardBag).contains("黔味小厨"));

        StandIn.login(server, StandIn.FRIEND);
        StandIn.click(cardBag, "删除");
        StandIn.toast("不能删除他人的会员卡");
        assertNotNull(server.find("userVipcards", "id", "uv2"));

        StandIn.login(server, StandIn.MEMBER);
        StandIn.click(cardBag, "删除");
        StandIn.toast("删除成功");
        assertNull(server.find("userVipcards", "id", "uv2"));
        assertFalse(StandIn.texts(cardBag).contains("星光KTV"));
    }

    @Test
    public void aMultiStoreCardListsItsStoresEachPaidWithTheCard() throws Exception {
        Activity cardBag = openCardBag(StandIn.launch());
        StandIn.click(cardBag, "星光KTV");
        Activity stores = StandIn.next(cardBag);
        List<String> texts = StandIn.waitFor(stores, "星光KTV花果园店");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("星光KTV", "尊享折上8.8折", "普通VIP")));

        StandIn.click(stores, "买单");
        texts = StandIn.texts(StandIn.next(stores));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("星光KTV花果园店", "VIP卡尊享8.8折")));
    }

    @Test
    public void aSharedCardsSavedQrCodeGivesAFriendTheCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = StandIn.launch();
        Activity cardBag = openCardBag(main);
        StandIn.click(cardBag, "分 享");
        Activity share = StandIn.next(cardBag);
        StandIn.tap(share.findViewById(R.id.share_button));
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            StandIn.idle();
        }
        StandIn.clickInDialog("保存到相册");
        File gallery = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/VIP_GO/Img/");
        StandIn.toast("图片已保存到" + gallery.getPath() + "/");
        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);

        StandIn.login(server, StandIn.FRIEND);
        StandIn.scan(main, saved[0]);
        StandIn.toast("恭喜领卡成功");
        boolean held = false;
        for (JsonElement e : server.table("userVipcards")) {
            held |= "u3".equals(e.getAsJsonObject().get("userId").getAsString())
                    && "v3".equals(e.getAsJsonObject().get("vipcardId").getAsString());
        }
        assertTrue(held);
    }

    /** 我的页面 -> 我的卡包 */
    private static Activity openCardBag(Activity main) throws Exception {
        StandIn.tab(main, 3);
        StandIn.click(main, "我的卡包");
        return StandIn.next(main);
    }
}
