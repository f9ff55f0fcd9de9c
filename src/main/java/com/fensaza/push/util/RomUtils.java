/*
 * Guesses the phone's ROM family so a push vendor can be chosen. It first asks the hidden
 * android.os.SystemProperties for an EMUI API level of 9 or more. Failing that, it loads
 * build.prop from the system directory and looks for MIUI keys, then EMUI keys, and finally looks
 * for "flyme" in the display build id. An IOException, such as an unreadable build.prop, gives
 * ANDROID, and reflection failures fall back to default values instead of throwing.
 */
package com.fensaza.push.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * ROM工具类.
 */
public class RomUtils {

    private static final String TAG = RomUtils.class.getSimpleName();
    /** 华为 */
    public static final int HUAWEI = 2;
    /** 小米 */
    public static final int MIUI = 1;
    /** 魅族 */
    public static final int FLYME = 3;
    /** 其他 */
    public static final int ANDROID = 0;

    /**
     * Returns one of the four constants above. For example, an EMUI level of 11 returns HUAWEI
     * without reading build.prop.
     */
    public static int getRomType() {
        String packageRomAcronym = "";
        try {
            //emui
            int apiLevel = getEmuiApiLevel();
            // Levels below 9, including 0 for a missing or unparsable value, fall through; EMUI
            // keys in build.prop can still give HUAWEI.
            if (apiLevel >= 9) {
                return HUAWEI;
            }

            File f = new File(Environment.getRootDirectory(), "build.prop");
            Properties prop = new Properties();
            FileInputStream in = new FileInputStream(f);
            try {
                prop.load(in);
            } finally {
                // Closing in finally releases the stream even when load throws; that IOException
                // then reaches the outer catch and gives ANDROID.
                in.close();
            }

            // Any one of the three MIUI keys is enough. MIUI is tested before EMUI, so a
            // build.prop holding keys of both returns MIUI.
            if ((prop.getProperty("ro.miui.ui.version.code", null) != null)
                    || (prop.getProperty("ro.miui.ui.version.name", null) != null)
                    || (prop.getProperty("ro.miui.internal.storage", null) != null)) {
                return MIUI;
            } else //huawei emui
                if ((prop.getProperty("ro.build.hw_emui_api_level", null) != null)
                        || (prop.getProperty("ro.build.version.emui", null) != null) || (
                        prop.getProperty("ro.confg.hw_systemversion", null) != null)) {
                    return HUAWEI;  //huawei emui should return Int 2
                } else {
                    // getDisplayVersion falls back to an empty default when reflection fails,
                    // which leads to ANDROID.
                    packageRomAcronym = getDisplayVersion();
                    String tempString = packageRomAcronym.toLowerCase();
                    // The match ignores case. For example, a display id beginning "Flyme" is
                    // lowercased to contain "flyme" and gives FLYME.
                    if (tempString.contains("flyme")) {
                        return FLYME;
                    } else {
                        return ANDROID;
                    }
                }
        } catch (final IOException e) {
            return ANDROID;
        }
    }

    /**
     * Uses reflection because SystemProperties is hidden from the public SDK. Passing the class as
     * the target works because get is static, so invoke ignores the receiver. Any failure, from a
     * missing class to a bad cast, returns defaultValue.
     */
    private static String getSystemProperty(String property, String defaultValue) {
        try {
            //以下代码相当于 SystemProperties.get(property, defaultValue);
            String value;
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            value = (String) method.invoke(clz, property, defaultValue);
            return value;
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    public static String getDisplayVersion() {
        return getSystemProperty("ro.build.display.id", "");
    }

    //return 0 if this is not emui
    private static int getEmuiApiLevel() {
        // An absent or non-numeric value makes parseInt throw, and the exception is swallowed,
        // leaving 0.
        int apiLevel = 0;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", String.class);
            String str = (String) method.invoke(cls, "ro.build.hw_emui_api_level");
            apiLevel = Integer.parseInt(str);
        } catch (final Exception e) {
            //ignore
        }
        return apiLevel;
    }
}
