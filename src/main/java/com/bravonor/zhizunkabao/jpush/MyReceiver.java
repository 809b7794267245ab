/*
 * Handles push broadcasts by dispatching on the intent action: registration ids, custom messages,
 * rich-push callbacks and connection changes are only logged; a received notification is parsed,
 * posted on EventBus and then spoken, turned into a badge or reposted as the app's own
 * notification; a tapped notification records the message id and brings the app forward.
 * printBundle converts the bundle, including its JSON extras string, into the JPushMessageEntity
 * both notification branches use. Any exception in onReceive is caught and printed, so a failing
 * branch simply stops where it failed. processCustomMessage runs only from the received branch on
 * API 26 and later.
 */
package com.bravonor.zhizunkabao.jpush;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bravonor.zhizunkabao.App;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.event.MessageRequestLookEvent;
import com.bravonor.zhizunkabao.event.PaySuccessEvent;
import com.bravonor.zhizunkabao.ui.activity.MainActivity;
import com.bravonor.zhizunkabao.ui.activity.SplashActivity;
import com.bravonor.zhizunkabao.utils.LogTools;
import com.bravonor.zhizunkabao.utils.ProjectTools;
import com.bravonor.zhizunkabao.utils.Tools;

import java.util.Iterator;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";


    @Override
    public void onReceive(Context context, Intent intent) {
        // One catch covers every branch, so a parse or lookup failure ends the broadcast quietly
        // instead of crashing the process.
        try {
            Bundle bundle = intent.getExtras();
            LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction());

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogTools.e("111bundle.getString extra_alert: " + bundle.getString("cn.jpush.android.ALERT") + " | extra_message: " + bundle.getString("cn.jpush.android.MESSAGE"));
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息111: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.ACTION_MESSAGE_RECEIVED));

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogTools.e("222bundle.getString extra_alert: " + bundle.getString("cn.jpush.android.ALERT") + " | extra_message: " + bundle.getString("cn.jpush.android.MESSAGE"));
                //接收到推送下来的通知
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                JPushMessageEntity jPushMessageEntity = printBundle(bundle);
                // Posted before any branching, so subscribers see every received notification,
                // including those that are only spoken.
                EventBus.getDefault().post(jPushMessageEntity);
                // A non-empty tts takes precedence: a PaySuccessEvent is posted, App.tsp speaks
                // the text, and no badge or notification work follows.
                if (!TextUtils.isEmpty(jPushMessageEntity.getTts())) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                    App.tsp.play(jPushMessageEntity.getTts());
                    return;
                }
                // On devices matched by either Tools check only the launcher badge is set to
                // incrBadge; nothing is cleared or reposted.
                if (Tools.isMIUI()) {
                    ShortcutBadger.applyCount(context, jPushMessageEntity.getIncrBadge());
                    return;
                }
                if (Tools.isHuaWei(context)){
                    ShortcutBadger.applyCount(context, jPushMessageEntity.getIncrBadge());
                    return;
                }
                // On other devices from API 26 a second notification is posted by
                // processCustomMessage, whatever incrBadge holds.
                if (Build.VERSION.SDK_INT >= 26) {
                    processCustomMessage(context, bundle);
                } else {
                    // Below API 26 work happens only for a positive incrBadge: the push
                    // notification is cleared, the badge applied, and title, alert, the id as a
                    // string and the count go to ProjectTools.setBadgeCount.
                    if (jPushMessageEntity != null && jPushMessageEntity.getIncrBadge() > 0) {
                        JPushInterface.clearNotificationById(context, notificationId);
                        //角标
                        ShortcutBadger.applyCount(context, jPushMessageEntity.getIncrBadge());
                        ProjectTools.setBadgeCount(context.getApplicationContext(), jPushMessageEntity.getNotificationContentTitle(), jPushMessageEntity.getAlert(), notificationId + "", jPushMessageEntity.getIncrBadge());
                    }
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                //点击推送通知
                LogTools.e("333bundle.getString extra_alert: " + bundle.getString("cn.jpush.android.ALERT") + " | extra_message: " + bundle.getString("cn.jpush.android.MESSAGE"));

                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // Parsed again because the open action arrives as a separate broadcast with its
                // own bundle.
                JPushMessageEntity msg = printBundle(bundle);
                LogUtils.d(TAG, "msg:" + msg.toString());
                // Same preference key and file as BadgeIntentService.handleClickIntent, so the
                // opened screen finds the id either way.
                SPUtils.getInstance("APP_LOGIN_INFO").put("APP_JPUSH_NEED_LOOK_MESSAGE", msg.getId());
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo tf : runningTaskInfo) {
                    if (tf.topActivity.getPackageName().equals(context.getPackageName())) {
                        try {
                            // Restarts this app's top activity by class name with SINGLE_TOP;
                            // unlike BadgeIntentService, the event here also carries the type.
                            Intent mint = new Intent(context, Class.forName(tf.topActivity.getClassName()));
                            mint.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mint);
                            //跳转
                            MessageRequestLookEvent messageRequestLookEvent = new MessageRequestLookEvent();
                            messageRequestLookEvent.id = msg.getId();
                            messageRequestLookEvent.type = msg.getType();
                            EventBus.getDefault().post(messageRequestLookEvent);
                            LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知---------------1");
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知---------------1 -------------1");
                        }
                        // Returns after the first matching task even when the class failed to
                        // load, so the fallbacks below run only when no task of this app is found.
                        return;
                    }
                }
                // Fallbacks: in the background the splash screen starts with the id under
                // "notify"; otherwise the package's launch intent brings the app forward.
                boolean isInBackground = App.isApplicationInBackground(context);
                if (isInBackground) {//如果应用不在前台
                    //启动
                    Intent i = new Intent(context, SplashActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("notify", msg.getId());
                    i.putExtras(bundle1);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知---------------2");
                } else {
                    String packageName = "com.bravonor.zhizunkabao";
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent1 = packageManager.getLaunchIntentForPackage(packageName);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent1);
                    LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知---------------3");
                }


            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static JPushMessageEntity printBundle(Bundle bundle) {

        // Builds the entity rather than only logging: each bundle key is matched against the known
        // push extras and copied, EXTRA_EXTRA is parsed as JSON, and any other key is ignored.
        LogUtils.e("printBundle:" + bundle.toString());
        JPushMessageEntity messageEntity = new JPushMessageEntity();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                messageEntity.setNotificationId(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                messageEntity.setConnectionChange(bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_ALERT)) {
                messageEntity.setAlert(bundle.getString(key));
            } else if (key.equals(JPushInterface.EXTRA_NOTIFICATION_TITLE)) {
                messageEntity.setNotificationContentTitle(bundle.getString(key));
            } else if (key.equals(JPushInterface.EXTRA_MSG_ID)) {
                messageEntity.setMsgId(bundle.getString(key));
            } else if (key.equals(JPushInterface.EXTRA_MESSAGE)) {
                messageEntity.setMessage(bundle.getString(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extras string is skipped, leaving id, tts, incrBadge and type at their
                // defaults.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    continue;
                }

                try {
                    // For {"id":"42","incrBadge":3} this sets id to "42" and incrBadge to 3; other
                    // JSON keys are ignored, and org.json's getInt also accepts numeric strings
                    // such as "3".
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        if (myKey.equals("id")) {
                            messageEntity.setId(json.getString(myKey));
                        }
                        if (myKey.equals("tts")) {
                            messageEntity.setTts(json.getString(myKey));
                        }
                        if (myKey.equals("incrBadge")) {
                            messageEntity.setIncrBadge(json.getInt(myKey));
                        }
                        //类型
                        if (myKey.equals("type")) {
                            messageEntity.setType(json.getString("type"));
                        }
                    }
                } catch (JSONException e) {
                    // A bad value stops the JSON loop; fields set before it are kept and the loop
                    // over bundle keys continues.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            }
        }
        return messageEntity;
    }

    /**
     * 绑定服务
     *
     * @param ttsString tts语音
     */
    public void bindService(Context context, String ttsString) {
        // Starts, rather than binds, TTSService with the text under "ttsKey", the key its
        // onStartCommand reads; the application context is used to start it.
        Intent intent = new Intent(context, TTSService.class);
        Bundle bundle = new Bundle();
        bundle.putString("ttsKey", ttsString);
        intent.putExtras(bundle);
        context.getApplicationContext().startService(intent);
        LogTools.e("MyReceiver: bindService");
    }

    //send msg to MainActivity

    private void processCustomMessage(Context context, Bundle bundle) {
        String title = "";
        String msg = "";
        if (!TextUtils.isEmpty(title)) {
        } else {
            title = bundle.getString("");
        }
        if (!TextUtils.isEmpty(msg)) {
        } else {
            msg = bundle.getString("");
        }
        // Tapping opens MainActivity with every received extra plus "traget_" set to "jpush"; the
        // put changes the caller's bundle as well.
        Intent msgIntent = new Intent(context, MainActivity.class);
        bundle.putString("traget_", "jpush");
        msgIntent.putExtras(bundle);
        msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Seconds since the epoch serve as notification id and request code: 1,000,005,500 ms
        // gives 1,000,005, so notifications in different seconds stay separate while two in the
        // same second share an id and the later replaces the earlier.
        int notifyId = (int) (System.currentTimeMillis() / 1000);
        PendingIntent pi = PendingIntent.getActivity(context, notifyId, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The content text is the push alert; the title below is fixed.
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channel "1001" uses high importance and allows badges; the builder below names the
            // same id.
            NotificationChannel chan = new NotificationChannel("1001", "level1_msg", NotificationManager.IMPORTANCE_HIGH);
            chan.setShowBadge(true);
            manager.createNotificationChannel(chan);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1001");
        // DEFAULT_ALL applies the default sound, vibration and lights; auto-cancel removes the
        // notification on tap.
        builder.setAutoCancel(true)
                .setContentText(message)
                .setContentTitle("VIP购")
                .setSmallIcon(R.mipmap.ic_launcher_app)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pi);
        manager.notify(notifyId, builder.build());

    }
}
