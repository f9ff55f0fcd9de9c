/*
 * Receives Meizu push callbacks, and most of them only log what arrived. Two callbacks do more. A
 * registration status of "200" hands the new pushId to MeiZuPushManager.subscribeAlias, which
 * finishes the register-then-alias sequence started by register. A notification click builds a
 * PushModel from the message title and content, adds data and page code parsed from the
 * self-defined JSON, and sends it with PushBroadcastHelper.sendClickBroadcast. Pass-through
 * messages on every onMessage overload go to super and the log but are not parsed or broadcast.
 * The notification builder hook sets the status bar icon from the app's own PushManager.
 */
package com.fensaza.push.meizu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.fensaza.push.PushBroadcastHelper;
import com.fensaza.push.PushManager;
import com.fensaza.push.model.MiPushDataModel;
import com.fensaza.push.model.PushModel;
import com.fensaza.push.util.LogUtils;

/**
 * 功能描述：     一些与PUSH交互相关的回调监听
 * 1、检查通知栏以及透传消息开关状态回调：onPushStatus(Context context, PushSwitchStatus pushSwitchStatus)
 * 2、pushId注册或者注销回调：onRegisterStatus(Context context, RegisterStatus registerStatus)
 * 3、通知栏推送消息回调：
 * (1)onNotificationArrived(Context context, MzPushMessage mzPushMessage)
 * (2)public void onNotifyMessageArrived(Context meizuPushReceiver, String s)——Flyme6.0 上接收推送服务发送的通知栏消息。
 * 4、消息点击回调：onNotificationClicked(Context context, MzPushMessage mzPushMessage)
 * 5、设置别名回调：onSubAliasStatus(Context context, SubAliasStatus subAliasStatus)
 * 6、应用透传消息回调：
 * (1)onMessage(Context context, String s, String s1)
 * (2)public void onMessage(Context context, String s)——Flyme4.0以上版本,或者云服务5.0以上版本 通过此方法接收Push消息
 * (3)onMessage(Context context, Intent intent)——处理flyme3.0平台的推送消息(flyme3.0支持透传消息,只有本方法才能处理flyme3的透传消息)
 */
public class MeiZuPushReceiver extends MzPushMessageReceiver {

    /**
     * This older callback only logs; alias subscription is driven solely by onRegisterStatus.
     */
    @Override
    public void onRegister(Context context, final String pushId) {
        LogUtils.info("MzPushMessageReceiver", "魅族推送—旧版pushid回调接口："+pushId);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        //处理flyme3.0平台的推送消息(flyme3.0支持透传消息,只有本方法才能处理flyme3的透传消息)
        super.onMessage(context, intent);
        LogUtils.info("MzPushMessageReceiver", "魅族推送—透传消息回调：处理flyme3.0平台的推送消息(flyme3.0平台支持透传消息,只有本方法才能处理flyme3的透传消息)");
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        //检查通知栏和透传消息开关状态回调
        LogUtils.info("MzPushMessageReceiver", "魅族推送—检查通知栏和透传消息开关状态回调："+pushSwitchStatus.toString());
    }

    @Override
    public void onMessage(Context context, String content) {
        //接收服务器推送的透传消息
        super.onMessage(context, content);
        LogUtils.info("MzPushMessageReceiver", "魅族推送—透传消息回调：接收服务器推送的透传消息(Flyme4.0以上版本,或者云服务5.0以上版本 通过此方法接收Push消息)");
    }

    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        //接收服务器推送的透传消息
        super.onMessage(context, message, platformExtra);
        LogUtils.info("MzPushMessageReceiver", "魅族推送—透传消息回调："+message+"\n"+platformExtra);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        //通知栏消息展示回调，标识客户端已收到通知栏消息(服务器push的)
        super.onNotificationArrived(context, mzPushMessage);
        LogUtils.info("MzPushMessageReceiver", "魅族推送—通知栏展示回调");
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        //通知栏消息点击回调
        super.onNotificationClicked(context, mzPushMessage);
        LogUtils.info("MzPushMessageReceiver", "魅族推送—通知栏点击回调："+mzPushMessage.toString());
        // Title and content always come from the clicked message; data and page code are added
        // only when the self-defined string is non-empty and parses to a non-null model.
        PushModel pushModel = new PushModel(mzPushMessage.getTitle(), mzPushMessage.getContent());
        String selfDefineContentString = mzPushMessage.getSelfDefineContentString();
        //存在自定义内容时解析data
        if (!TextUtils.isEmpty(selfDefineContentString)) {
            // The JSON is read into MiPushDataModel; there is no catch around this parse, so a
            // JsonParseException leaves the method before the click broadcast is sent.
            MiPushDataModel dataModel = new Gson().fromJson(selfDefineContentString, MiPushDataModel.class);
            if (dataModel != null) {
                // A null response leaves data unset, while pageCode is copied even when null; for
                // example {"pageCode":"p"} gives a model with page code p and no data.
                if (dataModel.getResponse() != null) {
                    pushModel.setData(dataModel.getResponse().toString());
                }
                pushModel.setPageCode(dataModel.getPageCode());
            }
        }
        // Clicks use the click broadcast, distinct from the push broadcast HuaWeiPushReceiver
        // sends for pass-through messages.
        PushBroadcastHelper.sendClickBroadcast(context, pushModel);
    }

    @Override
    public void onNotifyMessageArrived(Context meizuPushReceiver, String s) {
        //Flyme6.0上  接收推送服务发送的通知栏消息
        super.onNotifyMessageArrived(meizuPushReceiver, s);
        LogUtils.info("MzPushMessageReceiver", "魅族推送—Flyme6.0 上接收推送服务发送的通知栏消息");
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        //应用取消pushId回调
        String code = unRegisterStatus.getCode();
        // "200" counts as success; any other code, including null, is logged as a failure, and
        // calling equals on the literal avoids a null dereference.
        LogUtils.info("MzPushMessageReceiver", "魅族推送—"+("200".equals(code) ? "反订阅推送成功：" : "反订阅推送失败：") +unRegisterStatus.toString());
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
        //应用取消pushId回调(此方法用于兼容旧版本的方式)
        LogUtils.info("MzPushMessageReceiver", "魅族推送—旧版反订阅回调接口："+b);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        //可根据回调做相应的处理
        String code = registerStatus.getCode();

        // Only a successful registration subscribes the alias, using the pushId from this status
        // and the alias MeiZuPushManager stored in register.
        if("200".equals(code)){
            LogUtils.log("订阅推送成功—设置别名 PushId："+registerStatus.getPushId());
            //设置别名
            MeiZuPushManager.getInstance().subscribeAlias(context, registerStatus.getPushId());
        }

        // The result is logged whether or not the code is "200", after the alias request has been
        // sent on success.
        LogUtils.info("MzPushMessageReceiver", "魅族推送—"+("200".equals(code) ? "订阅推送成功：" : "订阅推送失败：") +registerStatus.toString());
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        //设置别名回调
        LogUtils.info("MzPushMessageReceiver", "魅族推送—别名回调："+subAliasStatus.toString());
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        LogUtils.info("MzPushMessageReceiver", "魅族推送—标签回调："+subTagsStatus.toString());
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // super runs first, so its builder settings stay in place except the status bar icon,
        // which is replaced afterwards.
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
        //设置通知栏小图标
        LogUtils.info("MzPushMessageReceiver", "魅族推送—设置通知栏小图标");
        // The status bar icon is taken from PushManager's getNotificationIcon().
        pushNotificationBuilder.setmStatusbarIcon(PushManager.getInstance().getNotificationIcon());
    }
}
