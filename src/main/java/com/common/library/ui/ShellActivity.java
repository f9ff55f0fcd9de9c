package com.common.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Hosts the Fragment class it is started with (its arguments from the start call) as its whole
 * content; results of screens it starts are handed on to that fragment.
 */
public class ShellActivity extends BaseActivity {
    public static final String EXTRA_FRAGMENT_CLASS = "extra_fragment_class";
    public static final String EXTRA_FRAGMENT_ARGS = "extra_fragment_args";

    private Fragment fragment;

    public static Intent createIntent(Context context, Class<? extends Fragment> clz, Bundle args) {
        Intent intent = new Intent(context, ShellActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, clz.getName());
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, Class<? extends Fragment> clz) {
        startWithArgs(context, clz, null);
    }

    public static void startWithArgs(Context context, Class<? extends Fragment> clz, Bundle args) {
        context.startActivity(createIntent(context, clz, args));
    }

    public static void startForResult(Context context, Class<? extends Fragment> clz, int requestCode) {
        startWithArgsForResult(context, clz, null, requestCode);
    }

    public static void startForResult(Context context, Class<? extends Fragment> clz, Bundle args, int requestCode) {
        startWithArgsForResult(context, clz, args, requestCode);
    }

    /** The context must be an Activity: it receives the result. */
    public static void startWithArgsForResult(Context context, Class<? extends Fragment> clz, Bundle args, int requestCode) {
        ((Activity) context).startActivityForResult(createIntent(context, clz, args), requestCode);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public void initViews() {
        fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS),
                    getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        }
    }

    @Override
    public void onInitialized() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
