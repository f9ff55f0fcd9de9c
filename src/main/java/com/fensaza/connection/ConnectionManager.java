package com.fensaza.connection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.common.library.util.Logger;
import com.fensaza.connection.live.NotificationLiveService;
import com.fensaza.connection.receiver.ScreenOffOrOnReceiver;

/**
 * 长连接保活：前台服务与亮屏/息屏监听（息屏时由 ScreenManager 打开1像素Activity）
 */
public class ConnectionManager {

    private static final String TAG = ConnectionManager.class.getSimpleName();
    private static ConnectionManager mInstance;
    private Context mContext;
    private ScreenOffOrOnReceiver mScreenReceiver;

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        if (mInstance == null) {
            synchronized (ConnectionManager.class) {
                if (mInstance == null) {
                    mInstance = new ConnectionManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 启动前台服务，并注册亮屏、息屏、解锁广播（这些广播只能动态注册）；需先调用 init
     */
    public void start(Context context) {
        Logger.info(TAG, "启动保活");
        context.startService(new Intent(context, NotificationLiveService.class));
        if (mScreenReceiver == null) {
            mScreenReceiver = new ScreenOffOrOnReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            mContext.registerReceiver(mScreenReceiver, filter);
        }
    }
}
