/*
 * Stand-in for UMeng analytics' session agent (com.umeng.a.d, which com.umeng.a.c forwards to).
 * Analytics is not rebuilt here: the calls are accepted and nothing is reported anywhere.
 */
package com.umeng.a;

import android.content.Context;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    /** page paused */
    public void c(Context context) {
    }

    /** error report */
    public void a(Context context, Throwable throwable) {
    }

    /** catch uncaught exceptions on or off */
    public void a(boolean flag) {
    }

    /** page resumed */
    public void b(Context context) {
    }

    /** process killed */
    public void d(Context context) {
    }
}
