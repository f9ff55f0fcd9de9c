/*
 * Logs to Logcat only after setEnabled(true), building each tag from the given tag plus the
 * caller's method, file and line read from the stack. Info records are also formatted with a
 * timestamp and a separator. They are then appended to text files under StoragePaths.logDir on the
 * RxJava io scheduler, one write at a time under a shared lock.
 */
package com.common.library.util;

import android.util.Log;

import com.common.library.StoragePaths;
import com.common.library.model.ErrorLogSubscriber;

import io.reactivex.Observable;

import java.util.Date;

/**
 * Log统一管理类
 *
 */

public class Logger extends UtilBase {
    /**
     * Off by default; read on every logging call and again inside writeToFile.
     */
    private static boolean enabled = false;
    /**
     * Held while a record is appended on the io scheduler, so records don't interleave in a file.
     */
    private static final Object fileLock = new Object();

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    private static String buildTag(String tag) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // Index 4 is counted from the top of the current stack, so it names the right caller only
        // while buildTag is called straight from one of the public logging methods. A layer added
        // between them shifts the reported frame. Example tag: "Net:onResponse(Api.java:42)".
        StackTraceElement stackTraceElement = stackTrace[4];
        StringBuilder sb = new StringBuilder();
        sb.append(tag).append(":").append(stackTraceElement.getMethodName()).append("(").append(stackTraceElement.getFileName()).append(":").append(stackTraceElement.getLineNumber())
                .append(")");
        return sb.toString();
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(buildTag(tag), message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(buildTag(tag), message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(buildTag(tag), message);
            // Each info record also goes to log.txt in the log directory.
            writeToFile("log.txt", tag, message);
        }
    }

    public static void info(final String path, final String tag, String message) {
        if (enabled) {
            Log.i(buildTag(tag), message);
            // The record goes to both the given file and log.txt. The path is joined to logDir
            // with no separator added, so it is a name relative to that directory.
            writeToFile(path, tag, message);
            writeToFile("log.txt", tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(buildTag(tag), message);
        }
    }

    public static void error(String tag, String message, Throwable tr) {
        // Exceptions thrown while logging are printed and swallowed.
        if (enabled) try {
            Log.e(buildTag(tag), message, tr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入文件
     */
    private static synchronized void writeToFile(String file, final String tag, final String message) {
        if (enabled) {
            // Each record is four lines: the time to the millisecond, the tag, the message and a
            // dashed separator.
            final String logPath = StoragePaths.logDir + file;
            //添加上下分割
            final String record = "日志记录时间：" + DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss:SSS") + "\n"
                    + tag + "\n" + message + "\n" + "+-----------------------------------+\n";
            // The file writes run on the io scheduler, not on the calling thread.
            Observable
                    .just(record)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new io.reactivex.functions.Function<String, Boolean>() {
                        @Override
                        public Boolean apply(String s) throws Exception {
                            // The method-level synchronized covers only building and subscribing.
                            // The append itself happens later on an io thread, which is why this
                            // separate lock is taken around it.
                            synchronized (fileLock) {
                                // The boolean from writeText goes downstream, where the subscriber
                                // ignores it.
                                return FileUtil.writeText(logPath, s, true);
                            }
                        }
                    })
                    .subscribe(new ErrorLogSubscriber() {
                        public void accept(Boolean aBoolean) {
                        }

                        @Override
                        public void onNext(Object value) {
                            // Forwards each value to accept, which does nothing with it.
                            accept((Boolean) value);
                        }
                    });
        }
    }

}
