/*
 * Describes where to go after an intercepted action completes: a target Activity or Fragment
 * class, an optional Bundle and request code, and a flag for whether interception applies, which
 * defaults to true. Every setter returns this, so a config can be built in one chained expression.
 * As a Serializable it travels in a Bundle under "intercept", where VCodeFragment reads it after
 * login and hands it to UserSession.navigate.
 */
package com.fensaza.park.business.login;

import android.os.Bundle;

import com.common.library.tagged.TaggedBase;
import com.common.library.ui.BaseActivity;
import com.common.library.ui.BaseFragment;

import java.io.Serializable;

/**
 * 拦截配置，被拦截后需要跳转到的Activity或Fragment和Bundle
 */

public class InterceptConfig extends TaggedBase implements Serializable {
    /**
     * 是否需要拦截
     */
    private boolean intercept = true;
    /**
     * 需要跳转的Activity
     */
    private Class<? extends BaseActivity> clzActivity;
    /**
     * 需要跳转的Fragment
     */
    private Class<? extends BaseFragment> clzFragment;
    /**
     * Extra arguments for the target screen; null unless setBundle is called.
     */
    private Bundle bundle;
    /**
     * Stays 0 when setRequestCode is never called.
     */
    private int requestCode;

    public InterceptConfig() {

    }

    public Bundle getBundle() {
        return bundle;
    }

    public Class<? extends BaseActivity> getClzActivity() {
        return clzActivity;
    }

    public Class<? extends BaseFragment> getClzFragment() {
        return clzFragment;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public InterceptConfig setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public InterceptConfig setClzActivity(Class<? extends BaseActivity> clzActivity) {
        this.clzActivity = clzActivity;
        return this;
    }

    public InterceptConfig setClzFragment(Class<? extends BaseFragment> clzFragment) {
        this.clzFragment = clzFragment;
        return this;
    }

    public InterceptConfig setIntercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public InterceptConfig setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
