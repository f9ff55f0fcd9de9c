/*
 * Keeps one HuaweiApiClient for the HMS push API inside a lazily created singleton. connect builds
 * the client on its first call, registering this object for connection callbacks and an anonymous
 * listener for failures, then starts connecting. A successful connection enables pass-through
 * messages and then asks for a token. A suspended connection reconnects with the same client. The
 * token reaches callers only through notifyCallback, which HuaWeiPushReceiver.onToken invokes and
 * which forwards it to the TokenCallback set with setCallback.
 */
package com.fensaza.push.huawei;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.entity.push.TokenResp;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.fensaza.push.util.LogUtils;

public class HuaWeiPushManager implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {

    /**
     * Created once by getInstance and shared with HuaWeiPushReceiver, which reaches the same
     * object to deliver tokens.
     */
    private static HuaWeiPushManager instance;

    /**
     * Null until the first connect; the client built then is reused by every later connect,
     * disconnect and reconnect.
     */
    private HuaweiApiClient client;

    /**
     * Only one callback is held: each setCallback replaces the last, and while it is null,
     * delivered tokens are dropped.
     */
    private TokenCallback callback;

    private HuaWeiPushManager() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check under the class lock
     * stops two threads that both saw null from each creating one.
     */
    public static HuaWeiPushManager getInstance() {
        if (instance == null) {
            synchronized (HuaWeiPushManager.class) {
                if (instance == null) {
                    instance = new HuaWeiPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * On a disconnected client the setting is not queued: connect is started instead, and the flag
     * is applied only when onConnected calls this method again, always with true.
     */
    private void enableNormalMessages(boolean status) {
        if(!client.isConnected()) {
            LogUtils.info("HuaWeiPushManager", "华为推送—设置是否接收push消息失败，原因：HuaWeiApiClient未连接");
            client.connect();
        } else {
            LogUtils.info("HuaWeiPushManager", status ? "华为推送—允许应用接收push透传消息" : "华为推送—禁止应用接收push透传消息");
            //申请透传消息权限
            HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(client, status);
        }
    }

    /**
     * The callback only logs a non-null TokenResp and never calls notifyCallback, so the
     * TokenCallback is fed from the receiver's onToken path, not from here.
     */
    private void requestToken() {
        HuaweiPush.HuaweiPushApi.getToken(client).setResultCallback(new ResultCallback<TokenResult>() {
            @Override
            public void onResult(TokenResult tokenResult) {
                TokenResp tokenRes = tokenResult.getTokenRes();
                if (null != tokenRes) {
                    LogUtils.info("HuaWeiPushManager", "华为推送—getToken：" + tokenRes.getToken());
                }
            }
        });
    }

    /**
     * The activity is captured only on the first call, when the client is built; later calls reuse
     * that client and its listener with the first activity, and only start another connect.
     */
    public void connect(final Activity activity) {
        if (client == null) {
            client = new HuaweiApiClient.Builder(activity)
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            final int errorCode = result.getErrorCode();
                            LogUtils.info("HuaWeiPushManager", "华为推送—HuaWeiApiClient 连接失败,错误码：" + errorCode);
                            //用户可处理的错误，在主线程交给HMS提示用户处理
                            if (HuaweiApiAvailability.getInstance().isUserResolvableError(errorCode)) {
                                Handler mainHandler = new Handler(Looper.getMainLooper());
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The check runs when the posted runnable executes, so an
                                        // activity that finished after the failure gets no
                                        // resolution UI.
                                        if (activity != null && !activity.isFinishing()) {
                                            HuaweiApiAvailability.getInstance().resolveError(activity, errorCode, 1000);
                                        }
                                    }
                                });
                            }
                        }
                    })
                    .build();
        }
        client.connect();
    }

    public void setCallback(TokenCallback callback) {
        this.callback = callback;
    }

    /**
     * Package-private so HuaWeiPushReceiver can hand over the token; with no callback set the
     * token is discarded.
     */
    final void notifyCallback(String token) {
        if (this.callback != null) {
            this.callback.onTokenReceived(token);
        }
    }

    /**
     * connect must have run first, because the client is only created there.
     */
    public void disconnect() {
        if (client.isConnected()) {
            client.disconnect();
        }
    }

    @Override
    public void onConnected() {
        LogUtils.info("HuaWeiPushManager", "华为推送—HuaWeiApiClient 连接成功");
        // Pass-through messages are enabled before the token request, both on the same connected
        // client.
        this.enableNormalMessages(true);
        requestToken();
    }

    /**
     * 异常断开回调，重新连接
     *
     * @param cause 断开原因Code
     */
    @Override
    public void onConnectionSuspended(int cause) {
        LogUtils.info("HuaWeiPushManager", "华为推送—HuaWeiApiClient 异常断开连接");
        // Reuses the existing client, so the same callbacks and failure listener stay attached
        // across reconnects.
        client.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Implemented by the caller of setCallback and receives the token string passed to
     * HuaWeiPushReceiver.onToken.
     */
    public interface TokenCallback {
        void onTokenReceived(String token);
    }

}
