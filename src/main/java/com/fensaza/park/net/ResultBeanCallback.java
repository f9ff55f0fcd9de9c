/*
 * Passes its constructor options straight to JsonCallback. Its onStart and onFinish only call
 * super, so it behaves like JsonCallback. Because JsonCallback reads the type argument from the
 * direct superclass, a subclass of this class must declare T itself.
 */
package com.fensaza.park.net;

import android.content.Context;

import com.e.a.j.a.d;

public abstract  class ResultBeanCallback<T> extends JsonCallback<T>{

    public ResultBeanCallback(Context context) {
        // Defaults to showing the loading indicator, without the encrypted token header.
        this(context, true);
    }
    public ResultBeanCallback(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    public ResultBeanCallback(Context context, boolean isShowDialog, boolean isNeedEncryTk) {
        super(context, isShowDialog, isNeedEncryTk);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart(d<T, ? extends d> request) {
        super.onStart(request);
    }
}
