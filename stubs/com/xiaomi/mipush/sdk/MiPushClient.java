// Stand-in for the Xiaomi push SDK's MiPushClient (com.xiaomi.mipush.sdk), which is not served.
// No Xiaomi server is reached: registration answers with a regId made for the device, accounts are
// kept for a run to see, and results and messages reach the app's PushMessageReceiver as the
// broadcast the push service would send.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ACCOUNT = "set-account";
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_PAYLOAD = "mipush_payload";

    private static final Set<String> accounts = new LinkedHashSet<>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appID, String appToken) {
        String regId = prefs(context).getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("regId", regId).apply();
        }
        Logger.log("register " + appID + ": " + regId);
        send(context, new MiPushCommandMessage(COMMAND_REGISTER, 0L, null, Collections.singletonList(regId)));
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().remove("regId").apply();
        accounts.clear();
    }

    /** Fails with a reason when the device is not registered or the account is empty. */
    public static void setUserAccount(Context context, String userAccount, String category) {
        String reason = getRegId(context) == null ? "not registered"
                : TextUtils.isEmpty(userAccount) ? "empty account" : null;
        if (reason == null) {
            accounts.add(userAccount);
        }
        send(context, new MiPushCommandMessage(COMMAND_SET_ACCOUNT, reason == null ? 0L : 1L, reason,
                Collections.singletonList(userAccount)));
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("regId", null);
    }

    public static List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(accounts);
    }

    /** What the push service does with a pass-through message. */
    public static void deliverPassThroughMessage(Context context, String title, String description, String content) {
        send(context, new MiPushMessage(title, description, content, 1));
    }

    /** What the push service does when its notification is tapped. */
    public static void deliverNotificationClick(Context context, String title, String description, String content) {
        send(context, new MiPushMessage(title, description, content, 0));
    }

    private static void send(Context context, Serializable payload) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
    }
}
