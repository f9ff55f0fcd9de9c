/*
 * Singleton that registers and unregisters Xiaomi push and sends its SDK logs to LogUtils. init
 * must run first: it stores the account that setAccount later passes to MiPushClient, and
 * MIUIPushReceiver calls setAccount once registration succeeds. Registration runs only in the
 * app's main process, while the logger is installed in every process that calls init.
 */
package com.fensaza.push.xiaomi;

import android.app.ActivityManager;
import android.content.Context;

import com.fensaza.push.util.LogUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiaomiPushManager {

    /**
     * Created lazily by getInstance and shared across callers, so the account set by init is
     * visible to the receiver's later setAccount call.
     */
    private static XiaomiPushManager instance;

    private String account;

    private XiaomiPushManager() {
    }

    public static XiaomiPushManager getInstance() {
        if (instance == null) {
            synchronized (XiaomiPushManager.class) {
                if (instance == null) {
                    instance = new XiaomiPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否是主进程
     */
    private boolean isMainProcess(Context context) {
        // The current process counts as main only when a running-process entry has both this pid
        // and a name equal to the package name; a separate process such as "pkg:push" fails the
        // name check.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 反注册
     */
    public void unregister(Context context) {
        MiPushClient.unregisterPush(context);
    }

    /**
     * 注册推送
     */
    public void init(Context context, String account) {
        // Stored before registering, because the register success callback reads it back through
        // setAccount.
        this.account = account;
        // 注册push服务
        if (isMainProcess(context)) {
            MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
        // Installed outside the main-process check, so SDK log lines are routed to LogUtils in
        // every process that calls init.
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String s) {
                LogUtils.debug("PushManager", "小米推送日志—" + s);
            }

            @Override
            public void log(String s, Throwable throwable) {
                LogUtils.debug("PushManager", "小米推送日志—" + s, throwable);
            }

            @Override
            public void log(String s) {
                LogUtils.debug("PushManager", "小米推送日志—" + s);
            }
        });
    }

    public void setAccount(Context context) {
        // The third argument is passed as null; the account is whatever init last stored.
        MiPushClient.setUserAccount(context, account, null);
    }
}
