package com.common.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shown after an uncaught exception: the stack trace of the throwable it is started with.
 */
public class CrashActivity extends Activity {
    public static final String EXTRA_STACK_TRACE = "extra_stack_trace";

    public static void start(Context context, Throwable throwable) {
        Intent intent = new Intent(context, CrashActivity.class);
        intent.putExtra(EXTRA_STACK_TRACE, Log.getStackTraceString(throwable));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setTextIsSelectable(true);
        text.setText(getIntent().getStringExtra(EXTRA_STACK_TRACE));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
