/*
 * Handles GeTui SDK callbacks, acting only on pass-through messages and logging all the others. A
 * payload is decoded as text, parsed with Gson into GeTuiPushModel, copied into a PushModel
 * (title, content, the response as a string, page code, SMS flag and flag id), and broadcast
 * through PushBroadcastHelper to the app's receiver.
 */
package com.fensaza.push.getui;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.fensaza.push.PushBroadcastHelper;
import com.fensaza.push.model.GeTuiPushModel;
import com.fensaza.push.model.PushModel;
import com.fensaza.push.util.LogUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiPushService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.debug("GTIntentService", "个推推送服务Pid：" + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        // The platform default charset is used, which is UTF-8 on Android.
        String data = new String(payload);

        LogUtils.debug("GTIntentService", "个推推送透传消息：" + data + "\n消息id：" + msg.getMessageId());

        // An empty payload sends nothing.
        if (!TextUtils.isEmpty(data)) {

            Gson gson = new Gson();
            // A malformed payload is logged and skipped. Whitespace-only input yields null and is
            // skipped too.
            GeTuiPushModel ptm = null;
            try {
                ptm = gson.fromJson(data, GeTuiPushModel.class);
            } catch (JsonParseException e) {
                LogUtils.info("GTIntentService", "个推推送透传消息解析失败：" + e.getMessage());
            }
            if (ptm != null) {
                PushModel model = new PushModel(ptm.getTitle(), ptm.getContent());
                // The response is optional; when it is absent, setData is not called.
                if (ptm.getResponse() != null) {
                    model.setData(ptm.getResponse().toString());
                }
                model.setPageCode(ptm.getPageCode());
                model.setIsSMS(ptm.getIsSMS());
                model.setFlagId(ptm.getFlagId());

                // This service does not post a notification itself; the broadcast receiver decides
                // what to show.
                PushBroadcastHelper.sendPushBroadcast(context, model);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.debug("GTIntentService", "个推推送接收clientId：" + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.debug("GTIntentService", "个推推送离线上线通知：" + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.debug("GTIntentService", "个推各种事件处理回执：" + cmdMessage.getAction());
    }

    /**
     * Arrivals and taps of notifications displayed by the SDK are only logged; no click broadcast
     * is sent from here.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils.debug("GTIntentService", "个推通知到达：" + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.debug("GTIntentService", "个推通知点击：" + msg.getContent());
    }

}
