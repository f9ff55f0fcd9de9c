/*
 * Works as a pass-through launcher: initViews starts HomeActivity and finishes this activity at
 * once, so it shows nothing of its own. Its layout and title ids are 0, and the two-argument
 * onCreate only forwards to super.
 */
package com.fensaza.park.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.common.library.ui.BaseActivity;
import com.fensaza.park.business.HomeActivity;

public class SplashActivity extends BaseActivity {
    @Override
    public void initViews() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public void onClick(View view) {
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onInitialized() {
    }
}
