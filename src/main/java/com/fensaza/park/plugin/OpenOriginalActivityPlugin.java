/*
 * Cordova plugin that opens a native screen from page script: the "open" action starts a shell
 * activity hosting the mine fragment and returns true, and any other action goes to the base
 * plugin's execute, whose result is returned to the bridge.
 */
package com.fensaza.park.plugin;

import android.util.Log;

import com.common.library.ui.ShellActivity;
import com.fensaza.park.business.mine.MineFragment;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

/**
 * @Description:{ JS可以调用该方法，自定义插件 } <p>
 */

public class OpenOriginalActivityPlugin extends CordovaPlugin {


    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {

        boolean result = false;
        Log.i("--自定义插件", "action=" + action);
        if ("open".equals(action)) {
            ShellActivity.start(cordova.getActivity(), MineFragment.class);
            result = true;
        } else {
            // Unknown actions are left to the base class, so its default answer reaches the
            // caller.
            result = super.execute(action, args, callbackContext);
        }

        return result;
    }


}
