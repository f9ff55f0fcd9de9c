/*
 * Keeps a process-wide stack of live activities and offers lookups, bulk finishing and process
 * exit over it. BaseApplication's lifecycle callbacks add activities when they are created and
 * remove them when they are destroyed. The stack sits in a static field that the private
 * constructor creates, so callers reach it through getInstance; addActivity also recreates it if
 * it is missing. exitApp reads the top activity, finishes everything, then kills the process, and
 * exitAppDelayed schedules that same path on a Handler.
 */
package com.common.library;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.umeng.a.c;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * Static, so it is shared through the single instance; the top element is the most recently
     * added activity, which is what currentActivity returns.
     */
    private static Stack<Activity> activities;

    private static AppManager instance;

    private AppManager() {
        activities = new Stack<>();
    }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                // Checked again inside the lock so that two threads which both passed the first
                // check create only one instance.
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    // 延迟退出
    public void exitAppDelayed(int delayMillis) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; run then executes on that same thread after
        // delayMillis.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                AppManager.this.exitApp();
            }
        }, delayMillis);
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 结束除指定类之外的所有activity
     *
     * @param except 指定类
     */
    public void finishAllExcept(Class<?> except) {
        // Example: with stack [A, B, A] and except A, B is finished and removed, the scan restarts
        // at index 0, then passes both A entries and ends; each restart costs a full rescan.
        for (int position = 0; position < activities.size(); position++) {
            Activity activity = activities.get(position);
            // Compares exact runtime classes, so a subclass of except does not match and is
            // finished.
            if (!activity.getClass().equals(except)) {
                finishActivity(activity);
                // 堆栈已变化，从头重新遍历
                position = -1;
            }
        }
    }

    /**
     * 是否存在某个Activity
     *
     * @param simpleName activity的类名
     */
    public boolean hasActivity(String simpleName) {
        boolean isExist = false;
        // Returns false for a null or empty name or when the stack was never created; matching
        // uses getSimpleName, so classes with the same simple name in different packages all count
        // as present.
        if (!TextUtils.isEmpty(simpleName) && activities != null) {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                if (activity.getClass().getSimpleName().equals(simpleName)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // Throws NoSuchElementException on an empty stack. exitApp checks for an empty stack
        // before calling it.
        return activities.lastElement();
    }

    /**
     * 结束指定Activity
     */
    public void finishActivity(Activity activity) {
        // The stack entry is removed at once, so the later destroy callback's removeActivity finds
        // nothing to remove and does nothing.
        if (activity != null) {
            activity.finish();
            removeActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Activities already finishing are skipped so finish is not requested twice; clearing
        // afterwards empties the stack, so the later destroy callbacks remove nothing.
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 移除指定Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        // Any exception on this path is printed and swallowed, so the process keeps running if a
        // step before killProcess throws.
        try {
            // 清空堆栈前先取当前Activity
            Activity current = activities.isEmpty() ? null : currentActivity();
            finishAllActivities();
            if (current != null) {
                c.c(current);
            }
            // killProcess ends this process by pid, and System.exit(1) follows as a second way to
            // stop the VM.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
