/*
 * Keeps a list of activities in the order they were pushed, with the last element treated as the
 * top of the stack. `pop` removes one entry and can finish it. `popToActivity` and
 * `popAllExceptCurrent` walk the list from the top down, calling `pop` on each entry they close.
 * An activity stays referenced here until something pops it.
 */
package com.bravonor.zhizunkabao.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public class FastStackUtil {
    private static FastStackUtil instance;
    private final List<Activity> activityStack = new ArrayList<>();

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static FastStackUtil getInstance() {
        if (instance == null) {
            instance = new FastStackUtil();
        }
        return instance;
    }

    /**
     * 压入栈
     */
    public void push(Context context) {
        // The cast fails with ClassCastException if the context is not an Activity.
        activityStack.add((Activity) context);
    }

    /**
     * 移出栈，isFinish为true时关闭该页
     */
    public void pop(Context context, boolean isFinish) {
        Activity activity = (Activity) context;
        activityStack.remove(activity);
        // Skips `finish` when the activity is already finishing, so popping during its own
        // teardown does not finish it twice.
        if (isFinish && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 栈顶的页面
     */
    public Activity getCurrent() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * 关闭cls之上的所有页面
     */
    public void popToActivity(Class<? extends Activity> cls) {
        // Walking from the end means removing index i never shifts the entries still to visit. The
        // class match is exact, so subclasses do not stop the loop. If no entry matches, every
        // activity is popped.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass() == cls) {
                return;
            }
            pop(activity, true);
        }
    }

    /**
     * 关闭除cls外的所有页面
     */
    public void popAllExceptCurrent(Class<? extends Activity> cls) {
        // Keeps every instance whose class is exactly cls and finishes all others.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass() != cls) {
                pop(activity, true);
            }
        }
    }
}
