/*
 * Builds or clears one app notification and the launcher badge from the extras of each start
 * Intent, running on the IntentService worker thread. onCreate fetches the NotificationManager
 * that onHandleIntent and setupNotificationChannel rely on. onHandleIntent reads badgeCount,
 * msgID, text and title, builds a notification whose tap target comes from getPendingIntent and
 * handleClickIntent, and then either cancels it and removes the badge (count below 1) or posts it
 * with the count. text and title are fields, so a missing extra reuses the value left by the
 * previous request to the same service instance.
 */
package com.bravonor.zhizunkabao.jpush;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.App;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.event.MessageRequestLookEvent;
import com.bravonor.zhizunkabao.ui.activity.SplashActivity;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class BadgeIntentService extends IntentService {

    /**
     * Assigned in onCreate, which the platform calls before any onHandleIntent, so it is set
     * before any use.
     */
    private NotificationManager mNotificationManager;
    private static final String NOTIFICATION_CHANNEL = "com.bravonor.zhizunkabao";
    /**
     * Rebuilt from msgID on each request and used both as the notification id and as the
     * PendingIntent request code, so a later message with the same id replaces the earlier
     * notification and its tap target.
     */
    private int notificationId = 0;
    /**
     * Kept between requests and passed as the default to the next bundle lookup, so an absent
     * "text" extra repeats the last one.
     */
    private String text = "";
    private String title = "";

    public BadgeIntentService() {
        // The name given to super names the worker thread that runs onHandleIntent.
        super("VIP go BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }


    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Without extras nothing is posted or cleared.
        if (intent == null) return;
        if (intent.getExtras() == null) return;

        Bundle bundle = intent.getExtras();
        // An absent badgeCount gives 0, which sends the request to the clearing branch below.
        int badgeCount = bundle.getInt("badgeCount",0);
        String id = bundle.getString("msgID","0");
        text = bundle.getString("text",text);
        title = bundle.getString("title",title);
        // msgID "123" gives id 123; an empty msgID gives 0; an absent key falls back to "0" and so
        // also gives 0. Non-numeric text makes Integer.parseInt throw and ends the request before
        // anything is posted.
        notificationId = !TextUtils.isEmpty(id) ? Integer.parseInt(id) : 0;

        // getPendingIntent is called while the builder is built, before the badge check, so the
        // preference write and possible event in handleClickIntent happen on clearing requests
        // too.
        Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setContentTitle( TextUtils.isEmpty(title) ? "VIP购" : title)
                .setContentText(TextUtils.isEmpty(text) ? "" : text)
                .setContentIntent(getPendingIntent(getApplicationContext(),id))
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher_app);

        // Channels exist only from API 26, so the channel is registered and assigned to the
        // builder only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupNotificationChannel();
            builder.setChannelId(NOTIFICATION_CHANNEL);
        }
        //角标为0时，清零
        if (badgeCount < 1) {
            // A count of zero or less cancels the notification with this id and clears the badge;
            // the built notification is discarded.
            mNotificationManager.cancel(notificationId);
            ShortcutBadger.removeCount(getApplicationContext());
        } else {
            Notification notification = builder.build();
            // ShortcutBadger attaches the count to the notification before it is posted, for
            // launchers that take the badge from the notification itself.
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            mNotificationManager.notify(notificationId, notification);
        }


    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL, "VIP GO", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(notificationChannel);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }



    /**
     * 获取延迟意图
     */
    private PendingIntent getPendingIntent(Context context, String id) {
        // The request code is notificationId and the flag is FLAG_UPDATE_CURRENT, so a second
        // message with the same id overwrites the extras of the pending intent already on screen.
        return PendingIntent.getActivity(this, notificationId, handleClickIntent(context, id), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 处理点击意图
     */
    private Intent handleClickIntent(Context context, String id) {
        Intent intent;
        // Stores the message id under APP_JPUSH_NEED_LOOK_MESSAGE in the APP_LOGIN_INFO
        // preferences before choosing a target, so whichever screen opens can read it.
        SPUtils.getInstance("APP_LOGIN_INFO").put("APP_JPUSH_NEED_LOOK_MESSAGE", id);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 running tasks; the first whose top activity belongs to this package
        // decides the target and ends the method.
        List<ActivityManager.RunningTaskInfo> recentTaskInfos = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo tf : recentTaskInfos) {
            if (tf.topActivity.getPackageName().equals(context.getPackageName())) {
                try {
                    // Reopens that top activity by class name with SINGLE_TOP, so an instance
                    // already on top receives the intent instead of a new copy; the event carries
                    // the id to subscribers at once.
                    intent = new Intent(context, Class.forName(tf.topActivity.getClassName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    //跳转
                    MessageRequestLookEvent messageRequestLookEvent = new MessageRequestLookEvent();
                    messageRequestLookEvent.id = id;
                    EventBus.getDefault().post(messageRequestLookEvent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    // If the class cannot be loaded an empty Intent is returned.
                    intent = new Intent();
                }
                return intent;
            }
        }
        // Reached only when no task of this app was found: in the background the splash screen
        // gets the id under "notify", otherwise the package's launch intent is used.
        boolean isInBackground = App.isApplicationInBackground(context);
        if (isInBackground) {//如果应用不在前台
            //启动
            intent = new Intent(context, SplashActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("notify", id);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            String packageName = "com.bravonor.zhizunkabao";
            PackageManager packageManager = context.getPackageManager();
            intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        return intent;
    }
}
