// Stand-in for Huawei HMS push's PushReceiver (com.huawei.hms.support.api.push), which is not
// served: turns the stand-in's broadcasts into the callbacks the app overrides; its static
// deliver methods send what the push service would.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            onToken(context, new String(extras.getByteArray("device_token")), extras);
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            if (extras.containsKey("msg_data")) {
                onPushMsg(context, extras.getByteArray("msg_data"), extras);
            } else {
                onEvent(context, Event.valueOf(extras.getString("event_type")), extras);
            }
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        onPushMsg(context, msg, bundle.getString("device_token"));
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public void onToken(Context context, String token) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    /** What the push service does with a pass-through message, unless the app disabled them. */
    public static void deliverPushMsg(Context context, byte[] msg) {
        if (HuaweiPush.HuaweiPushApi.receiveNormalMsg) {
            Bundle extras = new Bundle();
            extras.putByteArray("msg_data", msg);
            send(context, ACTION_RECEIVE, extras);
        }
    }

    /** What the push service does when its notification is tapped. */
    public static void deliverNotificationOpened(Context context, int notifyId, String pushMsg) {
        Bundle extras = new Bundle();
        extras.putString("event_type", Event.NOTIFICATION_OPENED.name());
        extras.putInt("pushNotifyId", notifyId);
        extras.putString("pushMsg", pushMsg);
        send(context, ACTION_RECEIVE, extras);
    }

    static void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
