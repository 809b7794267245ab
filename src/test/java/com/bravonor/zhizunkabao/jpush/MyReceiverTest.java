/*
 * Drives MyReceiver by broadcasting intents shaped like JPush deliveries, then checks the effects
 * through Robolectric shadows: the TextToSpeech held in TTSUtils's static field, the
 * NotificationManager's posted notifications and the activities the application started. push
 * sends one broadcast and then runs pending work through StandIn.idle. opened drains the
 * started-activity queue until the wanted screen appears. inForeground sets the running-task list
 * that decides between opening a screen directly and going through the splash. Each test logs in
 * against the server rule first, so an opened message screen can load its title from that server.
 */
package com.bravonor.zhizunkabao.jpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.StandIn;
import com.bravonor.zhizunkabao.event.PaySuccessEvent;
import com.bravonor.zhizunkabao.ui.activity.IncomeDetailsActivity;
import com.bravonor.zhizunkabao.ui.activity.MainActivity;
import com.bravonor.zhizunkabao.ui.activity.MessageDetailsActivity;
import com.bravonor.zhizunkabao.ui.activity.PartakeRushBuyActivity;
import com.bravonor.zhizunkabao.ui.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: the test plays JPush and sends the broadcasts it would deliver to MyReceiver. A payment notice
 * (extras with tts) is spoken, any other notification is shown on the badge channel, and an opened
 * notification routes by its type, or through the splash with its id when the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * A fresh server rule for each test method; the login, the launch and the message detail
     * screens all talk to it.
     */
    @Rule
    public final StandIn.Server server = StandIn.server();

    @Test
    public void aPaymentNoticeIsSpokenAndAnOpenedMessageIsShown() throws Exception {
        StandIn.login(server, StandIn.OWNER);
        StandIn.launch();
        // Registered only around the payment push, so posted records a PaySuccessEvent raised by
        // that one broadcast, and the later pushes run with this listener off the default
        // EventBus.
        PaySuccess paySuccess = new PaySuccess();
        EventBus.getDefault().register(paySuccess);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"tts\":\"VIP购收款12.50元\"}");
        EventBus.getDefault().unregister(paySuccess);
        // The TextToSpeech instance is read from TTSUtils's static field "tts" because its shadow
        // is what records the last spoken text.
        TextToSpeech tts = ReflectionHelpers.getStaticField(TTSUtils.class, "tts");
        assertEquals("VIP购收款12.50元", shadowOf(tts).getLastSpokenText());
        assertTrue(paySuccess.posted);

        // Extras without tts take the notification path; the shadow's list covers both pushes so
        // far, so a count of 1 also checks that the spoken payment notice added none.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"incrBadge\":1}");
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("1001", shown.get(0).getChannelId());

        // With MainActivity on top of the task list, the opened notification goes straight to its
        // screen instead of through the splash.
        inForeground(true);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"m4\",\"type\":\"1\"}");
        // Type "1" opens the message details for id m4; waitFor passes once that screen shows the
        // title it loaded from the server.
        StandIn.waitFor(StandIn.start(opened(MessageDetailsActivity.class)), "店铺审核通过");
    }

    @Test
    public void anOpenedNotificationRoutesByItsType() throws Exception {
        StandIn.login(server, StandIn.MEMBER);
        Activity main = StandIn.launch();
        inForeground(true);
        // Type "2" carries the rush-buy id under "RushBuyId" and marks the screen as entered from
        // a list.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"g1\",\"type\":\"2\"}");
        Intent rushBuy = opened(PartakeRushBuyActivity.class);
        assertEquals("g1", rushBuy.getStringExtra("RushBuyId"));
        assertTrue(rushBuy.getBooleanExtra("isFormList", false));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"r1\",\"type\":\"3\"}");
        // Type "3" passes the id on as the "entity" extra.
        assertEquals("r1", opened(IncomeDetailsActivity.class).getStringExtra("entity"));
        // Type "4" needs no id: instead of starting a screen it switches MainActivity's pager to
        // page 3.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"4\"}");
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_NoTouchViewPager)).getCurrentItem());

        // An empty task list counts as background, so this push opens SplashActivity with the
        // message id under "notify".
        inForeground(false);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"m1\",\"type\":\"1\"}");
        Intent splash = opened(SplashActivity.class);
        assertEquals("m1", splash.getStringExtra("notify"));
        StandIn.start(splash);
        // Running the main looper a second ahead lets the splash's delayed work start
        // MainActivity, which then opens the message details for m1.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.start(opened(MainActivity.class));
        StandIn.waitFor(StandIn.start(opened(MessageDetailsActivity.class)), "会员卡升级通知");
    }

    /** JPush 发来的广播，extras 为 JSON */
    private static void push(String action, String extras) throws InterruptedException {
        // Each broadcast carries the app's package name as its category, a fixed notification id
        // of 7 and the JSON under EXTRA_EXTRA.
        app().sendBroadcast(new Intent(action).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Idling here lets the receiver and any work it posts finish before the caller checks
        // anything.
        StandIn.idle();
    }

    /** 系统的任务列表：应用在前台时顶部为 MainActivity，否则为空 */
    private static void inForeground(boolean foreground) {
        // Only topActivity is filled in, since one task whose top is MainActivity is all the
        // foreground case needs.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(foreground ? Collections.singletonList(task) : Collections.<ActivityManager.RunningTaskInfo>emptyList());
    }

    /** 等到某一页面被启动，返回其 intent（略过其他页面） */
    private static Intent opened(Class<? extends Activity> screen) throws InterruptedException {
        // Up to 200 rounds: each round either takes one started intent, skipping those for other
        // screens, or idles once when none is queued, so a screen started after background work is
        // still found.
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent == null) {
                StandIn.idle();
            } else if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Reached only when no matching screen started within the rounds; assertNotNull on null
        // always fails, with the screen's name in the message.
        assertNotNull(screen.getSimpleName() + " not opened", null);
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static class PaySuccess {
        /**
         * Set by the default EventBus when a PaySuccessEvent is posted while this object is
         * registered.
         */
        boolean posted;

        @Subscribe
        public void onPaySuccessEvent(PaySuccessEvent event) {
            posted = true;
        }
    }
}
