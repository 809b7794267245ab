/*
 * Each test logs in or launches against the server rule, and may first edit that rule's state (the
 * Android version record under sysConfig) before the app's update check asks for it. version
 * returns that record, so addProperty changes what the server later answers. upgradeDialog waits
 * for the showing UpgradeDialog that ShadowDialog recorded last. The feedback test reads the saved
 * row back from the server's "feedbacks" table.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.bravonor.zhizunkabao.widget.UpgradeDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * About and feedback from the mine tab: the installed version, the update check at the start and on the about
 * screen (the seed's version is the installed one: no dialog; a newer one is offered, one above the forced code
 * can't be put off), and feedback with a screenshot that is uploaded and saved with its path.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void aboutShowsTheVersionAndTheCheckFindsNoUpdate() throws Exception {
        Activity about = aboutFromTheMineTab();
        // The version text has two spaces between the label and "1.0".
        StandIn.waitFor(about, "当前版本  1.0");
        StandIn.click(about, "检查更新");
        StandIn.waitForToast("已是最新版");
        // No dialog of any kind was created when the seed's version matches the installed one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionIsOfferedAtTheStartAndOneAboveTheForcedCodeCannotBePutOff() throws Exception {
        // Version code "2" makes the check at launch offer 1.1; with no forcedVersionCode yet, the
        // cancel button is present and closes the dialog.
        version().addProperty("versionCode", "2");
        version().addProperty("versionName", "1.1");
        StandIn.launch();
        Dialog offer = upgradeDialog();
        assertEquals("发现新版本 1.1", ((TextView) offer.findViewById(R.id.tv_upgrade_version)).getText().toString());
        StandIn.tap(offer.findViewById(R.id.tv_upgrade_cancel));
        assertFalse(offer.isShowing());

        version().addProperty("forcedVersionCode", "2");
        // Clears the last recorded dialog, so upgradeDialog cannot hand back the offer that was
        // just cancelled.
        ShadowDialog.reset();
        StandIn.start(new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
        Dialog forced = upgradeDialog();
        // Once forcedVersionCode is set, the dialog hides its cancel button and ignores back, so
        // it stays up.
        assertEquals(View.GONE, forced.findViewById(R.id.tv_upgrade_cancel).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    @Test
    public void feedbackUploadsTheScreenshotAndSavesItsPath() throws Exception {
        Activity about = aboutFromTheMineTab();
        Activity feedback = StandIn.open(about, "意见反馈");
        StandIn.type(feedback, R.id.et_send_content, "付款后卡包没有刷新");
        StandIn.type(feedback, R.id.et_phone, StandIn.MEMBER);
        StandIn.click(feedback, "+");
        StandIn.pick(feedback, StandIn.photo());

        StandIn.click(feedback, "提交");
        // Polls, since the upload and the save finish after the tap returns.
        StandIn.waitUntil("no feedback saved", () -> server.table("feedbacks").size() > 0);
        JsonObject saved = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("付款后卡包没有刷新", saved.get("content").getAsString());
        assertEquals(StandIn.MEMBER, saved.get("contact").getAsString());
        // "u1" is the id of the member logged in by aboutFromTheMineTab.
        assertEquals("u1", saved.get("userId").getAsString());
        assertEquals(1, saved.getAsJsonArray("printScreenList").size());
        // The saved screenshot path is the one the upload returned, under /upload/.
        assertTrue(saved.getAsJsonArray("printScreenList").get(0).getAsString().startsWith("/upload/"));
    }

    private JsonObject version() {
        // Gson hands back the stored object, so addProperty on it changes server.state itself.
        return server.state.getAsJsonObject("sysConfig").getAsJsonObject("SYS_APP_VERSION_ANDROID");
    }

    /** 登录种子会员，从我的页面打开关于我们 */
    private Activity aboutFromTheMineTab() throws Exception {
        return StandIn.open(StandIn.mineTab(server, StandIn.MEMBER), "关于我们");
    }

    private static Dialog upgradeDialog() throws InterruptedException {
        // Both the type and isShowing are checked, so an earlier dialog, or one not yet shown, is
        // not returned.
        StandIn.waitUntil("no upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
