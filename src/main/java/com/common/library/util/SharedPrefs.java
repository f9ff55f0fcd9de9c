/*
 * Wraps one private SharedPreferences file for string reads and writes. getInstance builds a new
 * wrapper on each call, over the default file or a named one.
 */
package com.common.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储类
 */
public class SharedPrefs {
    private static final String TAG = SharedPrefs.class.getSimpleName();
    /**
     * File name used when none is given.
     */
    private static String DEFAULT_NAME = "SHARE_DATA";//默认文件名
    private Context context;
    private SharedPreferences preferences;

    /**
     * SharedPrefs的构造方法
     *
     * @param context 上下文
     */
    private SharedPrefs(Context context, String preferencesName) {
        this.context = context;
        preferences = this.context.getSharedPreferences(preferencesName,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取默认文件的SharedPrefs
     */
    public static SharedPrefs getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    //存放在不同文件里面
    public static SharedPrefs getInstance(Context context, String preferencesName) {
        // No wrapper is cached, but wrappers given the same name read and write the same file.
        return new SharedPrefs(context, preferencesName);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so an absent value and a stored "" look the
        // same.
        return preferences.getString(key, "");
    }

    public boolean putString(String key, String value) {
        boolean result;
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString(key, value);
            // commit writes synchronously and returns whether the write succeeded, so the calling
            // thread waits for it.
            result = editor.commit();
        } else {
            // No editor counts as a failed write.
            result = false;
        }
        return result;
    }
}
