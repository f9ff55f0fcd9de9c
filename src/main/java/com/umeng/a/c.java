/*
 * Static entry points that each forward to the object returned by d.a(), with no state of their
 * own. b(Context) is the only method that checks its argument: a null context logs an error and
 * returns without forwarding. The nested enum a pairs four constants with fixed int codes.
 */
package com.umeng.a;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.MLog;

public class c
{
    public static void a(Context context)
    {
        d.a().c(context);
    }

    public static void a(Context context, Throwable throwable)
    {
        d.a().a(context, throwable);
    }

    public static void a(boolean flag)
    {
        d.a().a(flag);
    }

    public static void b(Context context)
    {
        // A null context is logged and not passed on, so d.a().b is only ever called with a
        // non-null context.
        if (context == null)
        {
            MLog.e("unexpected null context in onResume");
            return;
        } else
        {
            d.a().b(context);
            return;
        }
    }

    public static void c(Context context)
    {
        d.a().d(context);
    }

    public static enum a
    {
        E_UM_NORMAL(0),
        E_UM_GAME(1),
        E_DUM_NORMAL(160),
        E_DUM_GAME(161);

        private int value;

        /**
         * Returns the code given in the constructor; for example, E_DUM_GAME yields 161 and
         * E_UM_NORMAL yields 0.
         */
        public int a()
        {
            return value;
        }

        private a(int i)
        {
            value = i;
        }
    }

}
