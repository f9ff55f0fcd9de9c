// Stand-in for Huawei HMS push's HuaweiPush (com.huawei.hms.support.api.push), which is not
// served. No HMS server is reached: the token is made for the device (and kept), answered to
// getToken and sent to the app's PushReceiver as the push service would.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.push.TokenResp;

import java.util.UUID;

public class HuaweiPush {

    public static final Api PUSH_API = new Api("HuaweiPush.API");

    public static class HuaweiPushApi {

        static boolean receiveNormalMsg = true;

        public static void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
            receiveNormalMsg = enable;
        }

        /** Answers no token while the client is not connected. */
        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            if (!client.isConnected()) {
                return new PendingResult<>(new TokenResult(null));
            }
            Context context = client.getContext();
            SharedPreferences prefs = context.getSharedPreferences("hms_stand_in", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            Bundle extras = new Bundle();
            extras.putByteArray("device_token", token.getBytes());
            extras.putString("belongId", context.getPackageName());
            PushReceiver.send(context, PushReceiver.ACTION_REGISTRATION, extras);
            return new PendingResult<>(new TokenResult(new TokenResp(token)));
        }
    }
}
