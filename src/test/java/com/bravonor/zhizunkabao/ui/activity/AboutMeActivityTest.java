package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.bravonor.zhizunkabao.widget.UpgradeDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About and feedback from the mine tab: the installed version, the update check at the start and on the about
 * screen (the seed's version is the installed one: no dialog; a newer one is offered, one above the forced code
 * can't be put off), and feedback with a screenshot that is uploaded and saved with its path.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** the seed's version, and no login or offer time left in SPUtils' static cache */
    @Before
    @After
    public void seedVersion() {
        version().addProperty("versionCode", "1");
        version().addProperty("forcedVersionCode", "1");
        SPUtils.getInstance("APP_INFO").clear(true);
        SPUtils.getInstance("APP_LOGIN_INFO").clear(true);
    }

    @Test
    public void aboutShowsTheVersionAndTheCheckFindsNoUpdate() throws Exception {
        Activity about = aboutFromTheMineTab();
        StandIn.waitFor(about, "当前版本  1.0");
        ShadowToast.reset();
        StandIn.click(about, "检查更新");
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            StandIn.idle();
        }
        assertEquals("已是最新版", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionIsOfferedAtTheStartAndOneAboveTheForcedCodeCannotBePutOff() throws Exception {
        version().addProperty("versionCode", "2");
        version().addProperty("versionName", "1.1");
        StandIn.launch();
        Dialog offer = upgradeDialog();
        assertEquals("发现新版本 1.1", ((TextView) offer.findViewById(R.id.tv_upgrade_version)).getText().toString());
        StandIn.tap(offer.findViewById(R.id.tv_upgrade_cancel));
        assertFalse(offer.isShowing());

        version().addProperty("forcedVersionCode", "2");
        ShadowDialog.reset();
        StandIn.start(new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
        Dialog forced = upgradeDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.tv_upgrade_cancel).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    @Test
    public void feedbackUploadsTheScreenshotAndSavesItsPath() throws Exception {
        Activity about = aboutFromTheMineTab();
        StandIn.click(about, "意见反馈");
        Activity feedback = StandIn.next(about);
        ((EditText) feedback.findViewById(R.id.et_send_content)).setText("付款后卡包没有刷新");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText(StandIn.MEMBER);
        StandIn.click(feedback, "+");
        Activity gallery = StandIn.next(feedback);
        File screenshot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screenshot.png");
        Files.copy(new File("stubs/stubserver/files/img/logo.png").toPath(), screenshot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(screenshot)));
        StandIn.idle();

        StandIn.click(feedback, "提交");
        for (int i = 0; i < 200 && server.table("feedbacks").size() == 0; i++) {
            StandIn.idle();
        }
        JsonObject saved = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("付款后卡包没有刷新", saved.get("content").getAsString());
        assertEquals(StandIn.MEMBER, saved.get("contact").getAsString());
        assertEquals("u1", saved.get("userId").getAsString());
        assertEquals(1, saved.getAsJsonArray("printScreenList").size());
        assertTrue(saved.getAsJsonArray("printScreenList").get(0).getAsString().startsWith("/upload/"));
    }

    private static JsonObject version() {
        return server.state.getAsJsonObject("sysConfig").getAsJsonObject("SYS_APP_VERSION_ANDROID");
    }

    /** 登录种子会员，从我的页面打开关于我们 */
    private static Activity aboutFromTheMineTab() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        StandIn.tap(((ViewGroup) main.findViewById(R.id.main_PageBottomTabLayout)).getChildAt(3));
        StandIn.waitFor(main, "黔城小王");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.click(main, "关于我们");
        return StandIn.next(main);
    }

    private static Dialog upgradeDialog() throws InterruptedException {
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof UpgradeDialog); i++) {
            StandIn.idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeDialog && dialog.isShowing());
        return dialog;
    }
}
