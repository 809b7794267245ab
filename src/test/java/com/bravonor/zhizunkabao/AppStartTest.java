package com.bravonor.zhizunkabao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bravonor.zhizunkabao.ui.activity.LoginActivity;
import com.bravonor.zhizunkabao.ui.activity.MainActivity;
import com.bravonor.zhizunkabao.ui.activity.SplashActivity;
import com.bravonor.zhizunkabao.ui.activity.WelcomeGuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host (Robolectric) starts the manifest's launcher activity against the server stand-in;
 * the splash passes, the first run goes through the guide to MainActivity, whose home tab shows what the
 * server holds and follows the district picked on its label; the other tabs open, and the mine tab sends a user
 * who is not logged in to LoginActivity.
 * Prints the texts on the screen and saves target/start.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void launcherLeadsThroughTheGuideToTheHomeTabWithTheServersGoods() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = StandIn.start(launcher);
        assertEquals(SplashActivity.class, splash.getClass());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity guide = StandIn.start(shadowOf(splash).getNextStartedActivity());
        assertEquals(WelcomeGuideActivity.class, guide.getClass());

        StandIn.tap(guide.findViewById(R.id.tv_guide_start));
        Activity main = StandIn.start(shadowOf(guide).getNextStartedActivity());
        assertEquals(MainActivity.class, main.getClass());

        for (String text : StandIn.waitFor(main, "酸汤鱼双人套餐")) {
            System.out.println(text);
        }
        save(main.getWindow().getDecorView(), new File("target/start.png"));

        // the district label's picker: 花溪区 has no goods, so the feed shows the city's with the tips row
        StandIn.click(main, "观山湖区");
        StandIn.waitUntil("no district picker", () -> ShadowDialog.getLatestDialog() != null);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(2)).setValue(2);
        StandIn.tap(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        StandIn.waitFor(main, "花溪区暂无抢购商品");

        ViewPager pages = main.findViewById(R.id.main_NoTouchViewPager);
        for (int tab = 1; tab < 4; tab++) {
            StandIn.tab(main, tab);
            assertEquals(tab, pages.getCurrentItem());
        }
        assertEquals(LoginActivity.class, StandIn.next(main).getClass());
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
