/*
 * Singleton that routes push registration to one vendor service chosen by RomUtils.getRomType:
 * Xiaomi push on MIUI, Meizu push on Flyme, Huawei push on EMUI, and GeTui on every other ROM. For
 * Huawei, register does nothing; the connection is opened by initHuawei and closed by unregister,
 * so Huawei push needs initHuawei. The class also holds the notification icon resource that
 * NotificationUtils uses by default.
 */
package com.fensaza.push;

import android.app.Activity;
import android.content.Context;

import com.fensaza.push.getui.GeTuiManager;
import com.fensaza.push.huawei.HuaWeiPushManager;
import com.fensaza.push.meizu.MeiZuPushManager;
import com.fensaza.push.util.RomUtils;
import com.fensaza.push.xiaomi.XiaomiPushManager;

/**
 * 推送管理类
 */
public class PushManager {

    private static PushManager instance;
    /**
     * Drawable resource for the small notification icon; 0 until setNotificationIcon is called.
     */
    private int notificationIcon;

    private PushManager() {}

    /**
     * Creates the single instance lazily. The re-check inside the lock stops two threads that both
     * saw null from each creating one.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    /**
     * 初始化Huawei
     */
    public void initHuawei(Activity activity, HuaWeiPushManager.TokenCallback tokenCallback) {
        // The ROM is detected again on every call, which reads build.prop when EMUI is not found
        // by level.
        int type = RomUtils.getRomType();

        if (RomUtils.HUAWEI == type) {
            HuaWeiPushManager.getInstance().setCallback(tokenCallback);
            HuaWeiPushManager.getInstance().connect(activity);
        }
    }

    /**
     * 注册推送
     */
    public void register(Activity activity, String alias) {
        int type = RomUtils.getRomType();

        switch (type) {
            case RomUtils.MIUI:
                XiaomiPushManager.getInstance().init(activity, alias);
                break;
            // The alias is not used on Huawei, where the connection comes from initHuawei.
            case RomUtils.HUAWEI:

                break;
            case RomUtils.FLYME:
                MeiZuPushManager.getInstance().register(activity, alias);
                break;
            default:
                GeTuiManager.getInstance().bind(activity, alias);
                break;
        }
    }

    /**
     * 取消注册
     */
    public void unregister(Context context) {
        // Uses the same ROM test as register, so it undoes the registration that was made on this
        // device.
        int type = RomUtils.getRomType();

        switch (type) {
            case RomUtils.MIUI:
                XiaomiPushManager.getInstance().unregister(context);
                break;
            case RomUtils.HUAWEI:
                HuaWeiPushManager.getInstance().disconnect();
                break;
            case RomUtils.FLYME:
                MeiZuPushManager.getInstance().unregister(context);
                break;
            default:
                GeTuiManager.getInstance().unbind(context);
                break;
        }
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

}
