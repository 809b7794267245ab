package com.bravonor.zhizunkabao.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.App;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.bravonor.zhizunkabao.model.StoreInfoEntity;
import com.bravonor.zhizunkabao.widget.dialog.StringPicker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying to open a store, from the mine tab's role switch: StoreApplyPreActivity, then StoreApplyActivity with
 * the store types the server gives (kept in greenDAO), a licence photo from the gallery, the type picker, the
 * address from MapChooseActivity and the agreement page; the stand-in keeps the store under review. A branch of the
 * owner's store; the app's own checks (the agreement, the licence photo, no resubmission while under review) and
 * the re-application of a rejected or expired store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreApplyActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** SPUtils 跨测试缓存着偏好设置：测完像重装应用一样清空，免得影响之后的测试（如首次运行） */
    @After
    public void uninstall() {
        SPUtils.getInstance("APP_INFO").clear(true);
        SPUtils.getInstance("APP_LOGIN_INFO").clear(true);
    }

    @Test
    public void aMemberAppliesAndTheStoreIsUnderReview() throws Exception {
        StandIn.login(server, StandIn.FRIEND);
        Activity main = mineTab();
        tap(main, "商家入驻申请");
        Activity pre = StandIn.next(main);
        StandIn.click(pre, "立即申请");
        Activity apply = StandIn.next(pre);
        press(apply, R.id.iv_business_license);
        StandIn.pick(apply, photo());
        fill(apply, "贵阳丝娃娃", "13800000003");
        assertEquals(5, App.getInstances().getDaoSession().getStoreTypeEntityDao().count());
        ((EditText) apply.findViewById(R.id.et_store_address_details)).setText("林城东路1号");
        StandIn.click(apply, "《入驻协议》");
        ViewGroup agreement = StandIn.next(apply).findViewById(R.id.lLayout_containerWebView);
        String url = shadowOf((WebView) agreement.getChildAt(0)).getLastLoadedUrl();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("入驻协议"));
        }
        StandIn.click(apply, "提交");
        waitForToast("提交成功");

        JsonObject user = server.find("users", "cellphone", StandIn.FRIEND);
        JsonObject store = server.find("stores", "id", user.get("storeId").getAsString());
        assertEquals("贵阳丝娃娃", store.get("storename").getAsString());
        assertEquals("休闲娱乐", store.get("typeText").getAsString());
        assertEquals("贵州省贵阳市观山湖区 林城东路1号", store.get("address").getAsString());
        assertEquals(0, store.get("auditResult").getAsInt());
        assertTrue(store.get("bisinessLicense").getAsString().startsWith("/upload/"));
        StandIn.waitFor(main, "切换为店主");
    }

    @Test
    public void anOwnerAppliesForABranchOfTheStore() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 分店列表底部（MineNewsHolder）的“新增分店”打开申请页的样子
        Activity apply = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), StoreApplyActivity.class)
                .putExtra("is_branch_shop", true));
        press(apply, R.id.iv_business_license);
        StandIn.pick(apply, photo());
        fill(apply, "黔味小厨金阳店", "13800000002");
        StandIn.click(apply, "提交");
        waitForToast("提交成功");
        JsonObject branch = server.find("stores", "storename", "黔味小厨金阳店");
        assertEquals("s1", branch.get("parentId").getAsString());
        assertEquals(0, branch.get("auditResult").getAsInt());
        assertEquals("s1", server.find("users", "cellphone", StandIn.OWNER).get("storeId").getAsString());
    }

    @Test
    public void anApplicationWithoutTheAgreementOrALicencePhotoIsRefused() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity apply = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), StoreApplyActivity.class));
        int stores = server.table("stores").size();
        fill(apply, "小王面馆", "13800000001");

        press(apply, R.id.v_xieyi_button);
        StandIn.click(apply, "提交");
        assertEquals("务必阅读协议", ShadowToast.getTextOfLatestToast());
        press(apply, R.id.v_xieyi_button);
        StandIn.click(apply, "提交");
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertEquals(stores, server.table("stores").size());
    }

    @Test
    public void aStoreUnderReviewCannotResubmit() throws Exception {
        StandIn.login(server, "13800000021");
        Activity main = mineTab();
        tap(main, "切换为店主");
        assertEquals("正在审核中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // 分店列表（MineActionHolder）打开审核中的门店时的样子
        StoreInfoEntity underReview = new Gson().fromJson(server.find("stores", "id", "s21"), StoreInfoEntity.class);
        Activity apply = StandIn.start(new Intent(RuntimeEnvironment.getApplication(), StoreApplyActivity.class)
                .putExtra("is_branch_shop", true).putExtra("store_info", underReview));
        StandIn.click(apply, "提交");
        assertEquals("已在审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedOrExpiredStoreApplies() throws Exception {
        StandIn.login(server, "13800000023");
        Activity main = mineTab();
        tap(main, "切换为店主");
        assertEquals("认证已过期，请重新认证", ShadowToast.getTextOfLatestToast());
        Activity apply = StandIn.next(main);
        assertEquals("悦动健身", ((EditText) apply.findViewById(R.id.et_store_name)).getText().toString());

        StandIn.login(server, "13800000022");
        main = mineTab();
        tap(main, "切换为店主");
        assertEquals("你的申请被驳回，请重新提交", ShadowToast.getTextOfLatestToast());
        apply = StandIn.next(main);
        assertEquals("阳光花艺", ((EditText) apply.findViewById(R.id.et_store_name)).getText().toString());
        press(apply, R.id.iv_business_license);
        StandIn.pick(apply, photo());
        StandIn.click(apply, "提交");
        waitForToast("提交成功");
        JsonObject store = server.find("stores", "id", "s22");
        assertEquals(0, store.get("auditResult").getAsInt());
        assertTrue(store.get("bisinessLicense").getAsString().startsWith("/upload/"));
    }

    /** 启动应用并打开“我的” */
    static Activity mineTab() throws Exception {
        Activity main = StandIn.launch();
        StandIn.tap(((ViewGroup) main.findViewById(R.id.main_PageBottomTabLayout)).getChildAt(3));
        StandIn.idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_NoTouchViewPager)).getCurrentItem());
        return main;
    }

    private static long lastTap;

    /** 点击 text；与上次点击隔开防连点（NoDoubleClickUtils）的一秒 */
    static void tap(Activity activity, String text) throws InterruptedException {
        StandIn.waitFor(activity, text);
        gap();
        StandIn.click(activity, text);
    }

    static void tap(Activity activity, int id) throws InterruptedException {
        gap();
        press(activity, id);
    }

    /** 等到离上次点击超过一秒 */
    static void gap() throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        ShadowToast.reset();
    }

    /** 点击 id 所指的视图（ButterKnife 的防连点在下一次主线程消息时才放开） */
    static void press(Activity activity, int id) throws InterruptedException {
        StandIn.tap(activity.findViewById(id));
        StandIn.idle();
    }

    static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !ShadowToast.showedToast(text); i++) {
            StandIn.idle();
        }
        assertTrue("no toast \"" + text + "\"", ShadowToast.showedToast(text));
    }

    /** 相册里的一张照片 */
    static File photo() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        Files.copy(new File("stubs/stubserver/files/img/license.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return photo;
    }

    /** 填店名和电话，在店铺类型选择器里向上拨一格（第二个类型），在地图上选当前位置 */
    private static void fill(Activity apply, String name, String phone) throws Exception {
        ((EditText) apply.findViewById(R.id.et_store_name)).setText(name);
        ((EditText) apply.findViewById(R.id.et_store_phone)).setText(phone);
        for (int i = 0; i < 100 && App.getInstances().getDaoSession().getStoreTypeEntityDao().count() == 0; i++) {
            StandIn.idle();
        }
        press(apply, R.id.ll_store_type_container);
        StandIn.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        StringPicker types = picker.findViewById(R.id.string_picker_one);
        int step = types.getItemHeight();
        long down = SystemClock.uptimeMillis();
        types.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 2 * step, 0));
        types.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, 1.5f * step, 0));
        types.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 10, step, 0));
        types.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 10, step, 0));
        StandIn.click(picker.getWindow().getDecorView(), "确定");
        press(apply, R.id.ll_store_address_container);
        Activity map = StandIn.next(apply);
        StandIn.idle();
        press(map, R.id.iv_my_location);
        StandIn.click(map, "确定");
    }
}
