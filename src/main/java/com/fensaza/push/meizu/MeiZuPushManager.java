/*
 * Wraps the Meizu PushManager's static calls in a lazily created singleton. register stores the
 * alias and starts registration. The result arrives later in MeiZuPushReceiver.onRegisterStatus,
 * which calls subscribeAlias with the new pushId. subscribeAlias pairs that pushId with the alias
 * saved earlier, so register has to come first.
 */
package com.fensaza.push.meizu;

import android.content.Context;

import com.meizu.cloud.pushsdk.PushManager;
import com.fensaza.push.util.LogUtils;

public class MeiZuPushManager {

    private static MeiZuPushManager instance;

    private MeiZuPushManager() {
    }

    public static MeiZuPushManager getInstance() {
        if (instance == null) {
            synchronized (MeiZuPushManager.class) {
                if (instance == null) {
                    instance = new MeiZuPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the alias between register and the asynchronous registration callback; null until
     * register is called.
     */
    private String alias;
    
    public void unregister(Context context) {
        PushManager.unRegister(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }

    public void register(Context context, String alias) {
        this.alias = alias;
        // 获取订阅推送订阅id
        LogUtils.info("MeiZuPushManager", "魅族推送—注册推送");
        PushManager.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }
    
    public void subscribeAlias(Context context, String pushId) {
        // 设置别名
        LogUtils.info("MeiZuPushManager", "魅族推送—设置别名："+alias);
        // Subscribes the alias first and then asks the SDK for the switch state of this pushId;
        // that answer is delivered to MeiZuPushReceiver.onPushStatus.
        PushManager.subScribeAlias(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY", pushId, alias);

        //检查push是否开启
        PushManager.checkPush(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY", pushId);
    }

}
