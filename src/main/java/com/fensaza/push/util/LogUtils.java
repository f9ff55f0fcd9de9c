/*
 * Static logger, off until setEnabled(true), that prefixes each tag with the calling method, file
 * and line taken from the current stack trace. info and the three-argument debug catch any
 * exception from logging and print its stack trace instead.
 */
package com.fensaza.push.util;

import android.util.Log;

/**
 * Log类.
 */
public class LogUtils {

    private static boolean enabled = false;

    /**
     * Index 4 skips the fixed frames between the stack capture and the caller of debug or info.
     * Calling through a wrapper, as log() does, makes the wrapper the reported frame.
     */
    private static StackTraceElement callerElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    /**
     * Produces a tag of the form tag:method(file:line).
     */
    private static String formatMessage(StackTraceElement element, String tag) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag)
                .append(":")
                .append(element.getMethodName())
                .append("(")
                .append(element.getFileName())
                .append(":")
                .append(element.getLineNumber())
                .append(")");
        return builder.toString();
    }

    public static void log(String s) {
        info("LogUtils", s);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(formatMessage(callerElement(), tag), msg);
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (enabled) {
            try {
                Log.d(formatMessage(callerElement(), tag), msg, tr);
            } catch (Exception w) {
                w.printStackTrace();
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            try {
                Log.i(formatMessage(callerElement(), tag), msg);
            } catch (Exception w) {
                w.printStackTrace();
            }
        }
    }

}
