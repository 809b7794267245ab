package com.bravonor.zhizunkabao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravonor.zhizunkabao.ui.activity.LoginActivity;
import com.bravonor.zhizunkabao.ui.activity.MainActivity;
import com.bravonor.zhizunkabao.ui.activity.SplashActivity;
import com.bravonor.zhizunkabao.ui.activity.WelcomeGuideActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host (Robolectric) starts the manifest's launcher activity against the server stand-in;
 * the splash passes, the first run goes through the guide to MainActivity, whose home tab shows what the
 * server holds; the other tabs open, and the mine tab sends a user who is not logged in to LoginActivity.
 * Prints the texts on the screen and saves target/start.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0, "stubs/stubserver/seed.json");
        server.start();
        System.setProperty("zhizunkabao.host", "http://127.0.0.1:" + server.getPort());
        System.setProperty("zhizunkabao.location", "26.612088,106.648514,贵州省,贵阳市,观山湖区");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherLeadsThroughTheGuideToTheHomeTabWithTheServersGoods() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        assertEquals(SplashActivity.class, splash.getClass());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity guide = start(shadowOf(splash).getNextStartedActivity());
        assertEquals(WelcomeGuideActivity.class, guide.getClass());

        guide.findViewById(R.id.tv_guide_start).performClick();
        Activity main = start(shadowOf(guide).getNextStartedActivity());
        assertEquals(MainActivity.class, main.getClass());

        View screen = main.getWindow().getDecorView();
        List<String> texts = waitForText(screen, "酸汤鱼双人套餐");
        for (String text : texts) {
            System.out.println(text);
        }
        assertTrue(texts.toString(), shows(texts, "酸汤鱼双人套餐"));
        save(screen, new File("target/start.png"));

        ViewGroup tabs = main.findViewById(R.id.main_PageBottomTabLayout);
        ViewPager pages = main.findViewById(R.id.main_NoTouchViewPager);
        for (int tab = 1; tab < 4; tab++) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pages.getCurrentItem());
        }
        Intent login = null;
        for (int i = 0; i < 200 && login == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            login = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 网络回调在主线程执行：反复处理主线程消息，直到屏幕上出现 text */
    private static List<String> waitForText(View screen, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !shows(texts, text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(screen, texts);
        }
        return texts;
    }

    private static boolean shows(List<String> texts, String text) {
        for (String shown : texts) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View screen, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
