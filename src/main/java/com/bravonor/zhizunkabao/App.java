/*
 * Sets up process-wide services when the application starts and exposes them statically: the
 * instance itself, a text-to-speech helper and a greenDAO session over the database file
 * zhizunkabao.db. All three stay null until onCreate has run, so getInstances, tsp and
 * getDaoSession must not be used before then. A static check reports whether this package's
 * activity is on top of the most recent task.
 */
package com.bravonor.zhizunkabao;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.bravonor.zhizunkabao.dao.DaoMaster;
import com.bravonor.zhizunkabao.dao.DaoSession;
import com.bravonor.zhizunkabao.jpush.TTSUtils;

import java.util.List;

public class App extends Application {

    private static App instances;
    /**
     * 语音播报
     */
    public static TTSUtils tsp;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        Utils.init(this);
        JPushInterface.init(this);
        tsp = TTSUtils.getInstance();
        // DevOpenHelper drops and recreates every table when the schema version rises, so stored
        // rows do not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "zhizunkabao.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static App getInstances() {
        return instances;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 应用是否不在前台
     */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        // An absent or empty task list counts as background. Otherwise the top activity of the
        // single most recent task must belong to this package for the app to count as foreground.
        return taskList == null || taskList.isEmpty()
                || !taskList.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }
}
