/*
 * Test-side driver for Robolectric runs of the app against a StubServer seeded for each test. The
 * Server rule brackets every test: it starts the server, sets the system properties the app reads,
 * and wipes the SPUtils preferences before and after. It also closes every activity that start()
 * recorded in the static started list. Screens are reached as a user reaches them: launch() and
 * start() build activities with Robolectric controllers, and tap, click, tab and clickInDialog act
 * on views, with taps spaced by waitOutDoubleClick through the static lastTap. Waiting is polling:
 * next, waitUntil and waitFor each repeat idle() up to 200 times, about 10 s of sleep, before
 * failing.
 */
package com.bravonor.zhizunkabao;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' one helper: a fresh server stand-in with the seed for each test (the rule Server), which points the app
 * at it (zhizunkabao.host) and gives the device a position (zhizunkabao.location); logs a seed user in through the
 * stand-in's login path; starts the app from its launcher; and drives screens as a user does (waits for texts and
 * answers, taps views by their text, spaced past the app's double-tap guards).
 */
public final class StandIn {

    /** 种子中的用户（手机号，密码均为123456） */
    public static final String MEMBER = "13800000001";
    public static final String OWNER = "13800000002";
    public static final String FRIEND = "13800000003";

    /** 测试中启动过的页面，由 closeAll 关闭 */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private StandIn() {
    }

    /** 每个测试一个新的服务器替身，见 Server */
    public static Server server() {
        // Server's constructor can throw IOException; rethrowing it unchecked lets the factory
        // initialise a @Rule field directly.
        try {
            return new Server();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 以种子启动的服务器替身，作为 JUnit 规则（@Rule）每个测试一个：测试前启动它，把应用指向它，给设备一个位置，
     * 清空 SPUtils 在测试之间静态缓存的偏好设置（应用像新装的一样，未登录）；测试后关闭测试中启动过的页面（它们不再
     * 收到之后的 EventBus 事件），清空偏好设置和相机画面，停止替身
     */
    public static final class Server extends StubServer implements TestRule {

        private Server() throws IOException {
            super(0, "stubs/stubserver/seed.json");
        }

        @Override
        public Statement apply(Statement base, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    start();
                    // The host is built from getPort after start(), so the app's requests reach
                    // the port this server listens on.
                    System.setProperty("zhizunkabao.host", "http://127.0.0.1:" + getPort());
                    // Comma-separated coordinates and place names; AppStartTest then looks for the
                    // last name, 观山湖区, on the home tab.
                    System.setProperty("zhizunkabao.location", "26.612088,106.648514,贵州省,贵阳市,观山湖区");
                    clearPreferences();
                    try {
                        base.evaluate();
                    } finally {
                        // This runs in finally, so pages are closed and the server stopped even
                        // when the test fails; pages are closed before the server stops.
                        closeAll();
                        clearPreferences();
                        System.clearProperty("zhizunkabao.camera");
                        stop();
                    }
                }
            };
        }
    }

    /**
     * These are the two preference files the app keeps; clear(true) writes the change
     * synchronously.
     */
    private static void clearPreferences() {
        SPUtils.getInstance("APP_INFO").clear(true);
        SPUtils.getInstance("APP_LOGIN_INFO").clear(true);
    }

    /** 用替身的登录接口登录种子用户，像 LoginActivity 一样保存会话（此前的用户已退出：APP_LOGIN_INFO 已清空） */
    public static String login(StubServer server, String phone) throws Exception {
        // Calls the wxLogin-passwordLogin path with an empty session key and takes the answer's
        // "data" field as the new session key.
        String sessionKey = post(server, "", "wxLogin-passwordLogin", "cellphone", phone, "loginPassword", "123456")
                .get("data").getAsString();
        SPUtils.getInstance("APP_LOGIN_INFO").clear(true);
        SPUtils.getInstance("APP_INFO").put("USER_PHONE_NUMBER", phone);
        SPUtils.getInstance("APP_INFO").put("session_key", sessionKey);
        return sessionKey;
    }

    /** 以会话调用替身的一个表单接口（字段名、值交替），返回它的回答 */
    public static JsonObject post(StubServer server, String sessionKey, String path, String... fields) throws Exception {
        // fields alternate name and value and need an even length: ("cellphone", phone,
        // "loginPassword", "123456") becomes two form fields.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // Every path lives under /Platform/ on the server's port, and the session travels in the
        // sessionKey header.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/Platform/" + path)
                .header("sessionKey", sessionKey).post(form.build()).build();
        // Uses a fresh OkHttpClient of its own; try-with-resources closes the response after the
        // body is parsed as a JSON object.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** 从启动器启动应用（非首次运行）：闪屏之后进入 MainActivity */
    public static Activity launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Marks the first run as done so the splash leads to MainActivity and not to the guide
        // that AppStartTest walks through.
        SPUtils.getInstance("APP_INFO").put("IS_FIRST_INTO_APP", false);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        // Lets one second of main-looper time pass, the same step AppStartTest uses for the splash
        // to start its next screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** 像系统一样启动 intent 指向的页面 */
    public static Activity start(Intent intent) throws Exception {
        // The intent must name its component explicitly; that class is loaded by name and must be
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible, as the system would before a user touches it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** 关闭测试中启动过的全部页面 */
    private static void closeAll() {
        for (ActivityController<? extends Activity> controller : started) {
            try {
                // Takes each page through pause, stop and destroy. A page already finished during
                // the test may throw, and that is ignored so the remaining pages still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // 页面已关闭
            }
        }
        // started is static and outlives a single test, so it is emptied here.
        started.clear();
    }

    /**
     * 像微信一样把结果 resp 交给应用（支付结果给 WXPayEntryActivity，其余给 WXEntryActivity），并启动那个页面
     */
    public static Activity fromWeChat(BaseResp resp) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response goes into the bundle through toBundle together with a token key, and
        // MMessageActV2.send launches the target activity with that bundle.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // A PayResp is routed to WXPayEntryActivity and any other response to WXEntryActivity,
        // both under the app's package.
        args.targetClassName = app.getPackageName() + (resp instanceof PayResp ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * 以 phone 登录，从启动器启动应用，打开“我的”页面，等到用户的数据到达；商家视图还等到门店的会员卡号（CARD_ID），
     * 功能格要先有它
     */
    public static Activity mineTab(StubServer server, String phone) throws Exception {
        login(server, phone);
        Activity main = launch();
        tab(main, 3);
        JsonObject user = server.find("users", "cellphone", phone);
        waitFor(main, user.get("nickname").getAsString());
        JsonObject store = server.find("stores", "id", user.get("storeId").getAsString());
        // The merchant view needs three things: the user's store exists, a vipcard belongs to that
        // store, and the business container is visible. Only then is CARD_ID awaited; otherwise
        // the wait passes at once.
        boolean merchant = store != null && server.find("vipcards", "storeId", store.get("id").getAsString()) != null
                && main.findViewById(R.id.ll_business_container).getVisibility() == View.VISIBLE;
        waitUntil("no CARD_ID", () -> !merchant || !SPUtils.getInstance("APP_LOGIN_INFO").getString("CARD_ID").isEmpty());
        return main;
    }

    /** 以 phone 登录，在“我的”页面（商家视图）的功能格中点击 name，返回它打开的页面 */
    public static Activity openFromMine(StubServer server, String phone, String name) throws Exception {
        return open(mineTab(server, phone), name);
    }

    /** 点击 from 上显示 text 的视图，返回它打开的页面 */
    public static Activity open(Activity from, String text) throws Exception {
        click(from, text);
        return next(from);
    }

    /** 等待 from 启动下一个页面，并启动它 */
    public static Activity next(Activity from) throws Exception {
        Intent intent = null;
        // Polls up to 200 times, each idle() sleeping 50 ms before running the main looper, so a
        // screen started from a network callback is still caught.
        for (int i = 0; i < 200 && intent == null; i++) {
            idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return start(intent);
    }

    /** 等到 condition 成立（如服务器替身的状态或屏幕随回答改变），否则以 what 失败 */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each idle and once more for the assertion, so a
        // condition that is already true costs no wait.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** 在 activity 的输入框 id 中输入 text */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** activity 中文字视图 id 的文字 */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 上一次点击的时刻 */
    private static long lastTap;

    /** 像用户一样点击 view：应用的防连击（NoDoubleClickUtils、NoDoubleClickListener）不理会1秒内的再次点击，点击相隔1秒以上 */
    public static boolean tap(View view) throws InterruptedException {
        // Returns performClick's result, which is false when no click listener handled the view.
        waitOutDoubleClick();
        boolean tapped = view.performClick();
        idle();
        return tapped;
    }

    private static void waitOutDoubleClick() throws InterruptedException {
        // Example: with the last tap at 10 000 ms and the time now 10 400 ms, this sleeps 700 ms,
        // and the time after sleeping becomes lastTap. The first tap of a run (lastTap 0) does not
        // sleep.
        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
    }

    /** 处理主线程消息；网络回调在主线程执行，所以稍等片刻 */
    public static void idle() throws InterruptedException {
        // The sleep gives OkHttp's threads time to post their results before the queued
        // main-thread messages run.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等到屏幕上出现 text，返回屏幕上的全部文字 */
    public static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        return waitFor(activity.getWindow().getDecorView(), text);
    }

    /** 等到 root（如一个分页）之下出现 text，返回其中的全部文字 */
    public static List<String> waitFor(View root, String text) throws InterruptedException {
        // Texts are collected afresh after each idle because views change as answers arrive. The
        // match is by substring, so "花溪区" matches "花溪区暂无抢购商品".
        List<String> texts = texts(root);
        for (int i = 0; i < 200 && !shows(texts, text); i++) {
            idle();
            texts = texts(root);
        }
        assertTrue("\"" + text + "\" not in " + texts, shows(texts, text));
        return texts;
    }

    /** 屏幕上可见的全部文字（ViewPager 只有当前一页） */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** root 之下可见的全部文字 */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Walks depth-first with parents before children. It skips any view that is not VISIBLE,
        // together with its subtree, and any ViewPager page other than the current one.
        collect(root, texts);
        return texts;
    }

    /** 点击屏幕上显示 text 的视图（或它最近的可点击的上级；列表或网格中的则点击它所在的项） */
    public static void click(Activity activity, String text) throws InterruptedException {
        waitFor(activity, text);
        click(activity.getWindow().getDecorView(), text);
    }

    /** 点击 root（如对话框的窗口）之下显示 text 的视图，同上 */
    public static void click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertNotNull("\"" + text + "\" not shown", view);
        // Climbs from the matching text to the nearest clickable ancestor. It stops at the window
        // root, whose parent is not a View, and taps whatever it reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            // Items of a list or grid are not clicked directly: the AdapterView's child is turned
            // into its position and the adapter's item click is fired, spaced like a tap.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                waitOutDoubleClick();
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
        if (!tap(view)) {
            fail("\"" + text + "\" can't be tapped");
        }
    }

    /** 等到最近打开的对话框显示 text，点击文字恰为 text 的按钮（没有时点击含有 text 的视图） */
    public static void clickInDialog(String text) throws InterruptedException {
        // The latest dialog must exist, be showing and contain the text before anything is
        // clicked.
        waitUntil("no dialog shows \"" + text + "\"", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An exact, clickable match is preferred over click's substring search, so a button
        // reading exactly the text wins over a message that merely contains it.
        View button = first(window, view -> view instanceof TextView && view.isClickable()
                && text.equals(((TextView) view).getText().toString()));
        if (button != null) {
            tap(button);
        } else {
            click(window, text);
        }
    }

    /** 页面中 ViewPager 当前一页（Fragment）的视图 */
    public static View page(Activity activity) {
        ViewPager pager = (ViewPager) first(activity.getWindow().getDecorView(), ViewPager.class::isInstance);
        // The adapter must be a FragmentPagerAdapter; the result is the view of the fragment it
        // returns for the current item.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** view 和它之下第一个合乎 test 的视图，没有时为 null */
    public static View first(View view, Predicate<View> test) {
        // Pre-order search: the view itself is tested before its children, left to right, and the
        // first match wins.
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 在 from 打开的相册（系统的图片选择器）里选中 images */
    public static void pick(Activity from, File... images) throws Exception {
        // from starts the picker screen, which asks for a result. That request is answered with
        // RESULT_OK and each file as one ClipData item, so images must not be empty.
        Activity gallery = next(from);
        Intent request = shadowOf(gallery).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(images[0]));
        for (int i = 1; i < images.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(images[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(gallery).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    /** 点击 MainActivity 底部的第 index 个标签（0 首页，1 买单，2 消息，3 我的） */
    public static void tab(Activity main, int index) throws InterruptedException {
        tap(((ViewGroup) main.findViewById(R.id.main_PageBottomTabLayout)).getChildAt(index));
    }

    /** 相机对准图片 frame，点击买单页的扫码图标，返回扫码页；扫到的结果交给 MainActivity */
    public static Activity scan(Activity main, File frame) throws Exception {
        // The frame path stays in zhizunkabao.camera until the Server rule clears it after the
        // test.
        System.setProperty("zhizunkabao.camera", frame.getAbsolutePath());
        // Old toasts are dropped so a later waitForToast only sees toasts from this scan.
        ShadowToast.reset();
        tab(main, 1);
        // The icon may not exist right after switching tabs, so it is awaited before tapping.
        waitUntil("no scan icon", () -> main.findViewById(R.id.iv_item_scan_icon) != null);
        tap(main.findViewById(R.id.iv_item_scan_icon));
        return next(main);
    }

    /** 相册里的一张照片（米黄色） */
    public static File photo() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        // Each call copies the same stub image into its own temp file, which is deleted when the
        // JVM exits.
        Files.copy(new File("stubs/stubserver/files/img/license.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return photo;
    }

    /** 内容为 text 的二维码图片文件（需 GraphicsMode NATIVE） */
    public static File qrCode(String text) throws Exception {
        // ZXing encodes a 300×300 matrix; each cell sets one pixel, black where set and white
        // elsewhere, and the bitmap is then written as PNG.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** 等到出现文字为 text 的提示（Toast），然后清空提示，之后同样的提示是新的 */
    public static void waitForToast(String text) throws InterruptedException {
        waitUntil("no toast \"" + text + "\"; latest: " + ShadowToast.getTextOfLatestToast(), () -> ShadowToast.showedToast(text));
        // Resetting afterwards means that waiting for the same text again needs a new toast.
        ShadowToast.reset();
    }

    /** 等到服务器替身中有 count 张支付订单，返回第 count 张 */
    public static JsonObject payOrder(StubServer server, int count) throws InterruptedException {
        waitUntil("fewer than " + count + " payment orders", () -> server.table("payOrders").size() >= count);
        // count is 1-based, so count 2 returns the entry at index 1 of the payOrders table.
        return server.table("payOrders").get(count - 1).getAsJsonObject();
    }

    private static boolean shows(List<String> texts, String text) {
        for (String shown : texts) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        // Views that are not VISIBLE are skipped with their subtree, so hidden texts are never
        // found or clicked.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Returns the first visible TextView containing the text, depth-first; off-screen
            // ViewPager pages are not searched.
            View found = shown((ViewGroup) view, i) ? find(((ViewGroup) view).getChildAt(i), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown((ViewGroup) view, i)) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** parent 的第 index 个子视图是否在屏幕上：ViewPager 只显示当前一页，其余页在屏幕之外 */
    private static boolean shown(ViewGroup parent, int index) {
        if (!(parent instanceof ViewPager)) {
            return true;
        }
        // ViewPager keeps its page records private, so infoForChild is called by reflection to
        // learn which item position the child shows.
        Object page = ReflectionHelpers.callInstanceMethod(ViewPager.class, parent, "infoForChild",
                ReflectionHelpers.ClassParameter.from(View.class, parent.getChildAt(index)));
        // A child with no page record counts as shown; otherwise only the child at the current
        // item's position does.
        return page == null || ReflectionHelpers.<Integer>getField(page, "position") == ((ViewPager) parent).getCurrentItem();
    }
}
