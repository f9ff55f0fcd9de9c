/*
 * Receives HMS push events and turns pass-through payloads into app broadcasts. A payload is
 * decoded as UTF-8 and parsed by Gson into HuaWeiPushModel, copied into a PushModel, and sent
 * through PushBroadcastHelper.sendPushBroadcast. A token that arrives with extras is forwarded to
 * HuaWeiPushManager's TokenCallback. Notification clicks, push state and the other token callback
 * are only logged. Each override calls super, and the pass-through handler returns super's result.
 */
package com.fensaza.push.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.support.api.push.PushReceiver;
import com.fensaza.push.PushBroadcastHelper;
import com.fensaza.push.model.HuaWeiPushModel;
import com.fensaza.push.model.PushModel;
import com.fensaza.push.util.LogUtils;

import java.io.UnsupportedEncodingException;

/**
 * 功能描述：接收HuaWeiPush推送消息的回调
 */
public class HuaWeiPushReceiver extends PushReceiver {

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        // Only notification-open and button-click events are logged; a missing id reads as 0 and a
        // missing message as null.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            String message = extras.getString("pushMsg");
            LogUtils.info("HuaWeiPushReceiver", "华为推送—收到通知栏消息点击事件：notifyId=" + notifyId + "--message=" + message);
        }
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // A decoding or JSON failure is caught and logged, so super.onPushMsg still runs and
        // supplies the return value whether or not parsing worked.
        try {
            String content = new String(msg, "UTF-8");
            LogUtils.info("HuaWeiPushReceiver", "华为推送—收到透传消息：" + content);

            //解析透传消息
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                HuaWeiPushModel pushDataModel = gson.fromJson(content, HuaWeiPushModel.class);
                if(pushDataModel != null) {
                    // Title and content are always copied. For example {"title":"A","content":"B"}
                    // with no params broadcasts PushModel("A","B") with data, page code, SMS flag
                    // and flag id left unset.
                    PushModel pushModel = new PushModel(pushDataModel.getTitle(), pushDataModel.getContent());
                    //存在data
                    HuaWeiPushModel.ParamsModel params = pushDataModel.getParams();
                    if (params != null){
                        // The response object is flattened with toString; a null response sets
                        // data to null instead of leaving it untouched.
                        pushModel.setData(params.getResponse() != null ? params.getResponse().toString() : null);
                        pushModel.setPageCode(params.getPageCode());
                        pushModel.setIsSMS(params.getIsSMS());
                        pushModel.setFlagId(params.getFlagId());
                    }
                    PushBroadcastHelper.sendPushBroadcast(context, pushModel);
                }
            }

        } catch (UnsupportedEncodingException | JsonParseException e) {
            LogUtils.info("HuaWeiPushReceiver", "华为推送—收到透传消息：解析失败");
        }
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        LogUtils.info("HuaWeiPushReceiver", "华为推送—连接状态：" + pushState);
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        LogUtils.info("HuaWeiPushReceiver", "华为推送—获取token=" + token);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        // belongId is read only for the log; extras is dereferenced, so this overload expects a
        // non-null Bundle.
        String belongId = extras.getString("belongId");
        LogUtils.info("HuaWeiPushReceiver", "华为推送—获取token=" + token + "--belongId=" + belongId);
        // Passes the token to the manager's callback; if none is set the manager drops it.
        HuaWeiPushManager.getInstance().notifyCallback(token);
    }
}
