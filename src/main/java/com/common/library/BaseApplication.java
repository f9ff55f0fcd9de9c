/*
 * Application base that registers itself as the activity lifecycle callback and as the default
 * uncaught exception handler, then records the screen size and creates the storage directories.
 * Created activities are pushed into AppManager and destroyed ones are removed. The started and
 * stopped callbacks keep a running count that posts FlagModel(true) on EventBus when the first
 * activity starts and FlagModel(false) when the last one stops. Resume and pause events go to c,
 * and uncaught exceptions launch CrashActivity and end the process when they happen on the main
 * thread.
 */
package com.common.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.common.library.model.FlagModel;
import com.common.library.ui.CrashActivity;
import com.common.library.util.DisplayUtil;
import com.common.library.util.ImageLoader;
import com.umeng.a.c;

import java.io.File;

/**
 * 应用基类：管理Activity栈、统计页面生命周期、处理未捕获异常并创建存储目录
 */

public abstract class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, Thread.UncaughtExceptionHandler {

    /**
     * Assigned this application in onCreate.
     */
    private static Context instance;

    /**
     * Number of activities between onStart and onStop. Example: A starts (1, posts true); A opens
     * B, so B starts (2) and A stops (1), and nothing is posted.
     */
    private int startedCount;

    public static int screenWidth;
    public static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Registered in onCreate, before any activity is created, so every activity passes through
        // onActivityCreated and reaches AppManager's stack.
        registerActivityLifecycleCallbacks(this);
        Thread.setDefaultUncaughtExceptionHandler(this);

        // 初始化screenWidth, screenHeight
        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);

        // 创建存储目录
        createStorageDirs();
    }

    private void createStorageDirs() {
        // mkdirs also creates missing parents, so each directory is ensured on its own path;
        // appDir is the parent of the other three.
        File appDirFile = new File(StoragePaths.appDir);
        if (!appDirFile.exists()) {
            appDirFile.mkdirs();
        }
        File imageDirFile = new File(StoragePaths.imageDir);
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs();
        }
        File downloadDirFile = new File(StoragePaths.downloadDir);
        if (!downloadDirFile.exists()) {
            downloadDirFile.mkdirs();
        }
        File logDirFile = new File(StoragePaths.logDir);
        if (!logDirFile.exists()) {
            logDirFile.mkdirs();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Image caches are dropped before the collection request, and System.gc is only a hint to
        // the VM.
        ImageLoader.clearAllCache(this);

        System.gc();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Started first, while the process is still alive, with the throwable passed along.
        CrashActivity.start(getApplicationContext(), ex);
        c.a(this, ex);
        c.a(false);
        // The main looper is dead after a crash on the main thread, so the process ends and
        // CrashActivity starts in a new one. A crash on another thread leaves the app running.
        if (thread == Looper.getMainLooper().getThread()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // 第一个Activity启动时发送通知
        if (startedCount == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlagModel(true));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c.b(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        c.a(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // 最后一个Activity停止时发送通知
        if (startedCount == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlagModel(false));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the entry unless AppManager already dropped it when it finished or cleared the
        // stack.
        AppManager.getInstance().removeActivity(activity);
    }
}
