// Stand-in for the Meizu push SDK's PushManager (com.meizu.cloud.pushsdk), which is not served.
// No Meizu server is reached: register answers with a pushId made for the device, the alias is
// kept for a run to see, and statuses and messages reach the app's MzPushMessageReceiver as the
// broadcast the push service would send.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {

    static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    private static final String SUCCESS = "200";
    private static final String FAILURE = "110002";

    private static String alias;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("meizu_push_stand_in", Context.MODE_PRIVATE);
    }

    public static void register(Context context, String appId, String appKey) {
        String pushId = getPushId(context);
        if (pushId == null) {
            pushId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("pushId", pushId).apply();
        }
        send(context, "register_status", new RegisterStatus(SUCCESS, pushId));
    }

    public static void unRegister(Context context, String appId, String appKey) {
        String code = getPushId(context) != null ? SUCCESS : FAILURE;
        prefs(context).edit().remove("pushId").apply();
        alias = null;
        send(context, "unregister_status", new UnRegisterStatus(code));
    }

    /** Fails unless pushId is the device's current one. */
    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String newAlias) {
        boolean ok = pushId != null && pushId.equals(getPushId(context));
        if (ok) {
            alias = newAlias;
        }
        send(context, "sub_alias_status", new SubAliasStatus(ok ? SUCCESS : FAILURE, pushId, alias));
    }

    public static void checkPush(Context context, String appId, String appKey, String pushId) {
        boolean ok = pushId != null && pushId.equals(getPushId(context));
        send(context, "push_status", new PushSwitchStatus(ok ? SUCCESS : FAILURE, pushId, ok, ok));
    }

    public static String getPushId(Context context) {
        return prefs(context).getString("pushId", null);
    }

    public static String getAlias() {
        return alias;
    }

    /** What the push service does with a pass-through message. */
    public static void deliverMessage(Context context, String message, String platformExtra) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", "message");
        intent.putExtra("message", message);
        intent.putExtra("platformExtra", platformExtra);
        context.sendBroadcast(intent);
    }

    /** What the push service does when its notification is tapped. */
    public static void deliverNotificationClick(Context context, String title, String content, String selfDefineContent) {
        send(context, "notification_clicked", new MzPushMessage(title, content, selfDefineContent));
    }

    private static void send(Context context, String method, Serializable payload) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", method);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
    }
}
