/*
 * Passes screen state broadcasts on to the ScreenManager singleton. Screen on and user unlock both
 * call onScreenOn, and screen off calls onScreenOff. Any other action falls through the switch and
 * does nothing. The context received is handed on unchanged.
 */
package com.fensaza.connection.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.library.util.Logger;
import com.fensaza.connection.ScreenManager;

public class ScreenOffOrOnReceiver extends BroadcastReceiver {

    private static final String TAG = ScreenOffOrOnReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_ON:
            case Intent.ACTION_USER_PRESENT:
                Logger.info(TAG,"屏幕亮 解锁："+intent.getAction());
                ScreenManager.getInstance().onScreenOn(context);
                break;
            case Intent.ACTION_SCREEN_OFF:
                Logger.info(TAG,"屏幕息屏："+intent.getAction());
                ScreenManager.getInstance().onScreenOff(context);
                break;
        }
    }
}
