package com.fensaza.connection;

import android.content.Context;
import android.content.Intent;

import com.fensaza.connection.live.OnePixelActivity;

/**
 * 息屏时打开1像素Activity使进程保持前台，亮屏或解锁时关闭它
 */
public class ScreenManager {

    private static ScreenManager mInstance;

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        if (mInstance == null) {
            synchronized (ScreenManager.class) {
                if (mInstance == null) {
                    mInstance = new ScreenManager();
                }
            }
        }
        return mInstance;
    }

    public void onScreenOff(Context context) {
        Intent intent = new Intent(context, OnePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * OnePixelActivity 收到 "action_finish" 广播后关闭自己
     */
    public void onScreenOn(Context context) {
        context.sendBroadcast(new Intent("action_finish").setPackage(context.getPackageName()));
    }
}
