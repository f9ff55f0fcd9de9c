// Stand-in for the Meizu push SDK's MzPushMessageReceiver (com.meizu.cloud.pushsdk), which is not
// served: turns the stand-in PushManager's broadcasts into the callbacks the app overrides.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object payload = intent.getSerializableExtra("payload");
        String method = intent.getStringExtra("method");
        if ("message".equals(method)) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("platformExtra"));
        } else if ("notification_clicked".equals(method)) {
            onNotificationClicked(context, (MzPushMessage) payload);
        } else if ("register_status".equals(method)) {
            onRegisterStatus(context, (RegisterStatus) payload);
        } else if ("unregister_status".equals(method)) {
            onUnRegisterStatus(context, (UnRegisterStatus) payload);
        } else if ("sub_alias_status".equals(method)) {
            onSubAliasStatus(context, (SubAliasStatus) payload);
        } else if ("push_status".equals(method)) {
            onPushStatus(context, (PushSwitchStatus) payload);
        }
    }

    public abstract void onRegister(Context context, String pushId);

    public void onMessage(Context context, Intent intent) {
    }

    public void onMessage(Context context, String message) {
    }

    public void onMessage(Context context, String message, String platformExtra) {
        onMessage(context, message);
    }

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, String message) {
    }

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }
}
