/*
 * Sends broadcasts that carry a push model under the extra key extra_push_model: one action for a
 * received push and another for a notification tap. Setting the package limits delivery to
 * receivers in this app.
 */
package com.fensaza.push;

import android.content.Context;
import android.content.Intent;

import com.fensaza.push.model.PushModel;

public class PushBroadcastHelper {

    /**
     * 推送通知广播
     */
    public static void sendPushBroadcast(Context context, PushModel model) {
        Intent intent = new Intent();
        intent.setAction("com.fensaza.park.push_notification");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_push_model", model);
        context.sendBroadcast(intent);
    }

    /**
     * 通知栏点击广播
     */
    public static void sendClickBroadcast(Context context, PushModel model) {
        Intent intent = new Intent();
        // NotificationUtils.showNotification builds the same action, package and extra into its
        // tap intent, so a receiver handles both paths the same way.
        intent.setAction("com.fensaza.park.notification_click");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_push_model", model);
        context.sendBroadcast(intent);
    }

}
