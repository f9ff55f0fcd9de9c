/*
 * Shows an activity whose window is shrunk to a 1 by 1 pixel at the top-left corner and sets no
 * layout. initViews sizes the window and registers a receiver for the "action_finish" broadcast.
 * onDestroy unregisters that receiver. The activity closes either on that broadcast or on any
 * touch that reaches it. onCreate calls initViews itself after the base class setup, and
 * setContentView is overridden to do nothing, so no content view is set by id.
 */
package com.fensaza.connection.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.library.ui.BaseActivity;
import com.common.library.util.Logger;

/**
 * 1个像素的Activity
 */

public class OnePixelActivity extends com.common.library.ui.BaseActivity {
    @Override
    public boolean useBaseLayout() {
        // Together with a layout id of 0 and no title, no base layout or content is set up.
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void initViews() {
        Window mWindow = getWindow();
        // The gravity pins the window's origin to the top-left, so x and y of 0 put the single
        // pixel in that corner.
        mWindow.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        mWindow.setAttributes(params);
        // Registered here and unregistered in onDestroy; the two must stay paired, or
        // unregistering throws for a receiver that was never registered.
        registerReceiver(finishReceiver, new IntentFilter("action_finish"));
    }

    @Override
    public void onInitialized() {

    }

    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(tag, "onCreate 创建1像素Activity");
        initViews();
    }

    /**
     * Left empty so that no layout call, from here or the base class, replaces the 1 pixel window
     * content.
     */
    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    protected void onDestroy() {
        Logger.info(tag, "onDestroy 销毁1像素Activity");
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info(tag, "onReceive 准备销毁1像素Activity");
            // The check skips a second finish() when a touch has already started closing the
            // activity.
            if (!isFinishing())
                finish();
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on the pixel closes the activity; returning false marks the event as not
        // consumed.
        finish();
        return false;
    }
}
