/*
 * Singleton wrapping the GeTui SDK. bind initializes the SDK, registers GeTuiPushService to
 * receive its messages and binds the alias, keeping the alias so that unbind removes the same one.
 * The SDK's results are only logged, never returned.
 */
package com.fensaza.push.getui;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.fensaza.push.util.LogUtils;

/**
 * 个推推送管理类
 */
public class GeTuiManager {

    private static GeTuiManager instance;
    /**
     * The last alias given to bind; it is null until bind runs, so calling unbind first passes
     * null to the SDK.
     */
    private String alias;

    private GeTuiManager() {

    }

    public static GeTuiManager getInstance() {
        if (instance == null) {
            synchronized (GeTuiManager.class) {
                if (instance == null) {
                    instance = new GeTuiManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解绑个推别名
     */
    public void unbind(Context context) {

        boolean result = PushManager.getInstance().unBindAlias(context, alias, true);
        LogUtils.info("GeTuiPushManager", "个推推送—" + (result ? "解绑别名成功" : "解绑别名失败") + "--别名：" + alias);
    }

    /**
     * 绑定个推别名
     * @param alias 别名
     */
    public void bind(Context context, String alias) {
        this.alias = alias;

        // SDK初始化
        PushManager.getInstance().initialize(context.getApplicationContext(), PushService.class);
        // 注册自定义的IntentService，处理个推发送过来的各种消息
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GeTuiPushService.class);

        boolean result = PushManager.getInstance().bindAlias(context, alias);
        LogUtils.info("GeTuiPushManager", "个推推送—" + (result ? "绑定别名成功" : "绑定别名失败") + "--别名：" + alias);
    }
}
