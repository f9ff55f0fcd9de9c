// Stand-in for the GeTui push SDK's PushManager (com.igexin.sdk), which is not served. No GeTui
// server is reached: the stand-in makes the client id for the device, keeps the bound aliases for
// a run to see, and hands the registered GTIntentService what the push service would send.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final Set<String> aliases = new LinkedHashSet<>();
    private Class<? extends GTIntentService> intentServiceClass;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service and makes (or reloads) the device's client id. */
    public <T extends Service> void initialize(Context context, Class<T> serviceClass) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        context.startService(new Intent(context, serviceClass));
    }

    /** Registers the service that receives the callbacks, and hands it the client id. */
    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> serviceClass) {
        intentServiceClass = serviceClass;
        if (clientId != null) {
            newIntentService().onReceiveClientId(context, clientId);
        }
    }

    /** Fails before initialize, or for an empty alias. */
    public boolean bindAlias(Context context, String alias) {
        return clientId != null && alias != null && !alias.isEmpty() && aliases.add(alias);
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return aliases.remove(alias);
    }

    public Set<String> getAliases() {
        return aliases;
    }

    public String getClientId() {
        return clientId;
    }

    /** What the push service does with a pass-through message: onReceiveMessageData. */
    public static void deliverTransmitMessage(Context context, String messageId, byte[] payload) {
        INSTANCE.newIntentService().onReceiveMessageData(context,
                new GTTransmitMessage(messageId, INSTANCE.clientId, payload));
    }

    /** What the push service does when its notification is tapped: onNotificationMessageClicked. */
    public static void deliverNotificationClick(Context context, String content) {
        INSTANCE.newIntentService().onNotificationMessageClicked(context,
                new GTNotificationMessage(content));
    }

    private GTIntentService newIntentService() {
        if (intentServiceClass == null) {
            throw new IllegalStateException("registerPushIntentService was not called");
        }
        try {
            return intentServiceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
