/*
 * Runs once at process start: turns off two in-house loggers, gives the UserSession singleton the
 * application context, sets up and starts the connection manager, sets the push notification icon,
 * then configures the analytics SDK.
 */
package com.fensaza.park;

import com.common.library.BaseApplication;
import com.common.library.util.Logger;
import com.e.a.a_2;
import com.fensaza.connection.ConnectionManager;
import com.fensaza.push.PushManager;
import com.fensaza.push.util.LogUtils;
import com.umeng.commonsdk.UMConfigure;

public class ParkApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setEnabled(false);
        LogUtils.setEnabled(false);

        // getDatabaseManager, logout and reconnectIfNeeded in UserSession read this stored
        // context.
        UserSession.getInstance().setContext(this);
        a_2.a()
                .init(this)
                .setLevel(1);
        ConnectionManager.getInstance().init(this);
        ConnectionManager.getInstance().start(this);
        PushManager.getInstance().setNotificationIcon(R.mipmap.ic_launcher);
        initAnalytics();

    }

    // Initializes the UMeng SDK
    private void initAnalytics() {
        UMConfigure.init(this, 1, "");

        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);

    }


}
