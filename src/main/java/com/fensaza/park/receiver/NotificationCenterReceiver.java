/*
 * Handles two broadcasts that each carry a PushModel under "extra_push_model". When a push
 * arrives, it shows a notification, acknowledges the push to the server if isSMS is "1", and plays
 * a voice clip chosen by the page code. When a notification is clicked, createPageIntent turns the
 * page code into a target intent. A logged-in user goes straight to that page, and the order
 * facade is initialised in a mode tied to the page code. Otherwise the home launcher screen opens
 * and the target intent is kept in the user session for later.
 */
package com.fensaza.park.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.library.ui.ShellActivity;
import com.google.gson.Gson;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.business.order.OrderFacade;
import com.fensaza.park.business.order.VoiceManager;
import com.fensaza.park.business.order.my_order.MyOrderDetailFragment;
import com.fensaza.park.model.OrderModel;
import com.fensaza.push.model.PushModel;
import com.fensaza.push.util.NotificationUtils;

public class NotificationCenterReceiver extends BroadcastReceiver {

    /**
     * Maps a page code to an intent and returns null for an empty or unrecognised code.
     * "payDetail" parses the push data twice: first as a BaseMsg, then the string form of its data
     * as an OrderModel, whose order number becomes the "extra_order_no" argument.
     * FLAG_ACTIVITY_NEW_TASK is set because a receiver's context is not an activity, and Android
     * requires that flag to start one from there.
     */
    private Intent createPageIntent(final Context context, PushModel pushModel) {

        Intent intent = null;
        if (!TextUtils.isEmpty(pushModel.getPageCode())) {
            switch (pushModel.getPageCode()) {
                case "payDetail":
                    String json = pushModel.getData();
                    BaseMsg msg = new Gson().fromJson(json, BaseMsg.class);
                    OrderModel orderModel = new Gson().fromJson(msg.getData().toString(), OrderModel.class);
                    if (orderModel != null) {
                        Bundle args = new Bundle();
                        args.putString("extra_order_no", orderModel.getOderNo());
                        intent = ShellActivity.createIntent(context, MyOrderDetailFragment.class, args);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;
                case "indexPendingOrder":
                    intent = new Intent(context, HomeActivity.class);
                    // The launcher category plus RESET_TASK_IF_NEEDED starts home the way the
                    // launcher icon would.
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    break;
            }
        }
        return intent;
    }

    /**
     * 是否是新订单推送*
     */
    private boolean isPendingOrderPush(PushModel pushModel) {
        return "indexPendingOrder".equals(pushModel.getPageCode());
    }

    /**
     * 是否是缴费详情推送
     **/
    private boolean isPayDetailPush(PushModel pushModel) {
        return "payDetail".equals(pushModel.getPageCode());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!TextUtils.isEmpty(intent.getAction())) {
            // Both branches read pushModel without a null check, so each broadcast must carry the
            // extra.
            final PushModel pushModel = intent.getParcelableExtra("extra_push_model");
            switch (intent.getAction()) {
                case "com.fensaza.park.push_notification": {
                    NotificationUtils.showNotification(context, pushModel);
                    // Only pushes with isSMS equal to "1" are acknowledged back through the API
                    // client.
                    if ("1".equals(pushModel.getIsSMS())) {
                        ParkApiClient.getInstance().ackPush(context, pushModel.getFlagId());
                    }
                    if (isPendingOrderPush(pushModel)) {
                        VoiceManager.getInstance().speak("voice_new_order.mp3");
                    } else if (isPayDetailPush(pushModel)) {
                        VoiceManager.getInstance().speak("voice_pay_park_fee.mp3");
                    }
                    break;
                }
                case "com.fensaza.park.notification_click": {
                    Intent pageIntent = createPageIntent(context, pushModel);
                    if (pageIntent != null) {
                        if (UserSession.getInstance().isLoggedIn()) {//已登录,直接跳转
                            context.startActivity(pageIntent);
                            if (isPendingOrderPush(pushModel)) {
                                // Pending-order pages use mode 2 and pay-detail pages use mode 1,
                                // after the target page has been started.
                                OrderFacade.getInstance().initWithMode(context, 2);
                            } else if (isPayDetailPush(pushModel)) {
                                OrderFacade.getInstance().initWithMode(context, 1);
                            }
                        } else {//未登录,则先跳转Launcher页,登录后再跳转目标页
                            // A pending-order target is the same home screen opened just below, so
                            // only other targets are kept in the session.
                            if (!isPendingOrderPush(pushModel)) {
                                UserSession.getInstance().setPendingIntent(pageIntent);
                            }
                            Intent mainIntent = new Intent(context, HomeActivity.class);
                            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(mainIntent);
                        }
                    } else {
                        // With no target intent (empty or unknown code, or a null order), the
                        // click still brings the app's home screen forward.
                        Intent mainIntent = new Intent(context, HomeActivity.class);
                        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(mainIntent);
                    }
                    break;
                }
            }
        }
    }
}
