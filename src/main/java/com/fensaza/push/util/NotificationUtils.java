/*
 * Builds and posts system notifications for push messages. showNotification wraps the PushModel in
 * a notification_click broadcast intent for this package, makes a PendingIntent for it, builds a
 * notification suited to the API level, and posts it under an id taken from the model's hash code;
 * cancelNotification removes a notification by id. Every builder sets default sound, vibration and
 * light, clears the notification on tap, and sets the small icon, the current time, the title and
 * the text. On API 21 and above the priority is also high.
 */
package com.fensaza.push.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fensaza.push.PushManager;
import com.fensaza.push.model.PushModel;

/**
 * 通知栏工具
 */
public class NotificationUtils {

    /**
     * On API 21 and above, uses NotificationCompat with high priority; on API 17 to 20, the
     * framework builder; below 17, NotificationCompat without setShowWhen.
     */
    public static Notification buildNotification(Context context, String tickerText, String desc,
            int resIcon, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return buildNotificationApi21(context, tickerText, desc, resIcon, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return buildNotificationApi17(context, tickerText, desc, resIcon, pendingIntent);
        }else {
            return new NotificationCompat.Builder(context, "")
                    .setDefaults(Notification.DEFAULT_ALL)            // 默认声音、振动和呼吸灯
                    .setAutoCancel(true)                                // 点击后清除通知
                    .setSmallIcon(resIcon)                   // 小图标
                    .setWhen(System.currentTimeMillis())          // 通知显示的时间
                    .setContentTitle(tickerText)                   // 通知锁屏和状态栏标题
                    .setContentText(desc)                     // 通知内容
                    .setContentIntent(pendingIntent)                   // 点击后的PendingIntent
                    .build();                       // 创建通知实例
        }
    }

    /**
     * Does nothing when the notification service is unavailable. To remove a notification posted
     * by showNotification, pass the model's hashCode.
     */
    public static void cancelNotification(Context context, int nId) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(nId);
        }
    }

    /**
     * Posting with an id that is already shown replaces that notification. Two models with equal
     * hash codes therefore share one slot.
     */
    public static void postNotification(Context context, Notification notification, int id) {
        NotificationManager nNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nNotificationManager != null) {
            nNotificationManager.notify(id,
                    notification);
        }
    }

    /**
     * If setNotificationIcon was never called, the icon passed on is 0.
     */
    public static void showNotification(Context context, PushModel model) {
        // The icon resource is whatever value was last given to PushManager.setPlatform.
        showNotification(context, model, PushManager.getInstance().getNotificationIcon());
    }

    public static void showNotification(Context context, PushModel model, int icon) {
        // Matches PushBroadcastHelper.sendClickBroadcast in action, package and extra key, so
        // tapping the notification delivers the same broadcast.
        Intent intent = new Intent();
        intent.setAction("com.fensaza.park.notification_click");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_push_model", model);

        // These intents differ only in extras, so each notification's PendingIntent takes the
        // notification's id as its request code: tapping an older notification delivers its own model.
        int id = model.hashCode();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.postNotification(context,
                buildNotification(context, model.getTitle(), model.getDescription(), icon, pendingIntent),
                id);
    }

    @TargetApi(21)
    private static Notification buildNotificationApi21(Context context, String tickerText,
            String desc, int resIcon, PendingIntent pendingIntent) {
        return new NotificationCompat.Builder(context, "")
                .setDefaults(Notification.DEFAULT_ALL)            // 默认声音、振动和呼吸灯
                .setPriority(Notification.PRIORITY_HIGH)      // 优先级
                .setAutoCancel(true)                                // 点击后清除通知
                .setSmallIcon(resIcon)                   // 小图标
                .setShowWhen(true)                                // 显示时间
                .setWhen(System.currentTimeMillis())          // 通知显示的时间
                .setContentTitle(tickerText)                   // 通知锁屏和状态栏标题
                .setContentText(desc)                     // 通知内容
                .setContentIntent(pendingIntent)                   // 点击后的PendingIntent
                .build();                       // 创建通知实例
    }

    /**
     * The framework builder has setShowWhen from API 17, which is why this path starts at API 17.
     */
    @TargetApi(17)
    private static Notification buildNotificationApi17(Context context, String tickerText,
            String desc, int resIcon, PendingIntent pendingIntent) {
        Notification.Builder builder = new Notification.Builder(context);
        return builder
                .setDefaults(Notification.DEFAULT_ALL)            // 默认声音、振动和呼吸灯
                .setAutoCancel(true)                                // 点击后清除通知
                .setSmallIcon(resIcon)                   // 小图标
                .setShowWhen(true)                                // 显示时间
                .setWhen(System.currentTimeMillis())          // 通知显示的时间
                .setContentTitle(tickerText)                   // 通知标题
                .setContentText(desc)                     // 通知内容
                .setContentIntent(pendingIntent)                   // 点击后的PendingIntent
                .build();                       // 创建通知实例
    }
}
