/*
 * Keeps the app's process at foreground priority by running this service in the foreground with
 * notification id 100001. On API 18 and above it also starts InnerService18, which posts a
 * notification under the same id, removes it again and stops itself. START_STICKY asks the system
 * to recreate the service after a kill. onDestroy starts the service again, so it restarts itself
 * whenever it is destroyed.
 */
package com.fensaza.connection.live;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.common.library.util.Logger;

/**
 * 使用提权服务使系统服务进程更高一个级别，使其变成前台进程
 */

public class NotificationLiveService extends Service {

    /**
     * Shared by the inner service, so both log under the outer class name.
     */
    private static final String TAG = NotificationLiveService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(TAG, "启动前台服务");
        Notification notification = new Notification();
        // The id must match the one in InnerService18, since that service takes down the
        // notification by reusing this id.
        startForeground(100001, notification);
        // android 4.3以上版本启动内部服务，再由其移除前台通知
        if (Build.VERSION.SDK_INT >= 18) {
            startService(new Intent(this, InnerService18.class));
        }
        // 该值的意思是如果系统杀掉服务后，会重新创建服务
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        // A fresh start is requested before super.onDestroy, so a new instance follows this one.
        startService(new Intent(this, NotificationLiveService.class));
        super.onDestroy();
    }

    public static class InnerService18 extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Logger.info(TAG, "API>=18 启动内部前台服务");
            Notification notification = new Notification();
            // Uses the same id 100001 as the outer service so that stopForeground(true) next
            // removes the notification posted under that id.
            startForeground(100001, notification);
            stopForeground(true);
            // Its only job is done, so it ends at once; onDestroy then logs the teardown.
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            Logger.info(TAG, "API>=18 销毁内部前台服务");
        }
    }
}
