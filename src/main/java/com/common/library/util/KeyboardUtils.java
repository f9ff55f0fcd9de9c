/*
 * Shows and hides the soft keyboard through the system InputMethodManager, fetched anew on each
 * call. Hiding needs a window token, taken either from an activity's decor view or from a given
 * view.
 */
package com.common.library.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyboardUtils extends UtilBase {
    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Activity activity) {
        // peekDecorView gives null when the window has no decor view yet, and then nothing is
        // hidden.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            IBinder mToken = v.getWindowToken();
            getInputMethodManager(activity).hideSoftInputFromWindow(mToken, 0);
        }
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager inputManager = getInputMethodManager(context); //获取键盘管理
        // 显示键盘
        inputManager.showSoftInput(view, 0);
    }

    /**
     * The token comes from the view, so the view must be attached to a window for this to hide
     * anything.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputManager = getInputMethodManager(context); //获取键盘管理
        //隐藏键盘
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
