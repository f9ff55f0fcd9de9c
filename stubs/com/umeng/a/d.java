/*
 * Stand-in for UMeng analytics' session agent (com.umeng.a.d, which com.umeng.a.c forwards to).
 * Analytics is not rebuilt here: nothing is reported anywhere; each call is only recorded in memory
 * ("resume Name", "pause Name", "error message", "catch on|off", "kill"), read back with calls().
 */
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class d {
    private static final d INSTANCE = new d();
    private final List<String> calls = new ArrayList<>();

    public static d a() {
        return INSTANCE;
    }

    /** The calls recorded so far, oldest first. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private synchronized void record(String call) {
        calls.add(call);
    }

    /** page paused */
    public void c(Context context) {
        record("pause " + context.getClass().getSimpleName());
    }

    /** error report */
    public void a(Context context, Throwable throwable) {
        record("error " + throwable.getMessage());
    }

    /** catch uncaught exceptions on or off */
    public void a(boolean flag) {
        record("catch " + (flag ? "on" : "off"));
    }

    /** page resumed */
    public void b(Context context) {
        record("resume " + context.getClass().getSimpleName());
    }

    /** process killed */
    public void d(Context context) {
        record("kill");
    }
}
