/*
 * Receives Xiaomi push callbacks. Pass-through messages are turned into a PushModel and
 * rebroadcast through PushBroadcastHelper. Notification arrival, click and register results are
 * only logged. A successful "register" command result triggers XiaomiPushManager.setAccount, which
 * binds the account saved by XiaomiPushManager.init.
 */
package com.fensaza.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fensaza.push.PushBroadcastHelper;
import com.fensaza.push.model.MiPushDataModel;
import com.fensaza.push.model.PushModel;
import com.fensaza.push.util.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MIUIPushReceiver extends PushMessageReceiver {

    private static final String TAG = "MIUIPushReceiver";

    //透传消息
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        LogUtils.info(TAG, "小米推送—接收服务器发送的透传消息：" + message.toString());
        // The model always starts with the message's title and description, so it still has
        // something to send when the content is empty or cannot be parsed.
        PushModel pushModel = new PushModel(message.getTitle(), message.getDescription());
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Malformed JSON is logged and skipped, leaving only title and description.
            MiPushDataModel miPushDataModel = null;
            try {
                // The raw class literal is used, so the generic parameter plays no part in
                // parsing; keys missing from the JSON leave the matching fields null.
                miPushDataModel = new Gson().fromJson(content, MiPushDataModel.class);
            } catch (JsonParseException e) {
                LogUtils.info(TAG, "小米推送—透传消息内容解析失败：" + e.getMessage());
            }
            if (miPushDataModel != null) {
                // Fields are copied one by one, so a JSON object with only pageCode still yields a
                // PushModel whose data, isSMS and flagId are null.
                pushModel.setData(miPushDataModel.getResponse());
                pushModel.setPageCode(miPushDataModel.getPageCode());
                pushModel.setIsSMS(miPushDataModel.getIsSMS());
                pushModel.setFlagId(miPushDataModel.getFlagId());
            }
        }
        // Reached on every path, including empty content and a parse failure, so each pass-through
        // message produces exactly one broadcast.
        PushBroadcastHelper.sendPushBroadcast(context, pushModel);
    }

    //通知栏消息到达（用户收到）
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtils.info(TAG, "小米推送—接收服务器发来的通知栏消息：" + message.toString());
    }

    //通知栏消息点击
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtils.info(TAG, "小米推送—通知栏消息-->用户点击通知栏：" + message.toString());
    }

    //SDK注册命令消息（成功与失败）
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        LogUtils.info(TAG, "小米推送—客户端向服务器发送注册命令消息后返回的响应：" + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        LogUtils.info(TAG, "小米推送—客户端向服务器发送命令消息后返回的响应：" + message.toString());
        // The first command argument, or null when the list is null or empty; it is only used in
        // the log lines below.
        String commandArg1 = ((message.getCommandArguments() != null && message.getCommandArguments().size() > 0) ? message.getCommandArguments().get(0) : null);
        // A result code of 0 counts as success; any other value only logs the reason, so a failed
        // register never sets the account.
        if (message.getResultCode() == 0L) {
            String command = message.getCommand();
            switch (command) {
                case "register": { //注册推送成功
                    LogUtils.info(TAG, "小米推送—注册推送成功：" + commandArg1);
                    // The account is bound only after the register command succeeds, using the
                    // value stored on the singleton by init.
                    XiaomiPushManager.getInstance().setAccount(context);
                    break;
                }
                case "set-alias": { //设置别名成功
                    LogUtils.info(TAG, "小米推送—设置别名成功：" + commandArg1);
                    break;
                }
                case "set-account": {//设置account成功
                    LogUtils.info(TAG, "小米推送—设置account成功：" + commandArg1);
                    break;
                }
                default:
                    break;
            }
        } else {
            LogUtils.info(TAG, "小米推送—响应失败 reason：" + message.getReason());
        }
    }
}
