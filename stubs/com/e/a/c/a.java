package com.e.a.c;

/** Stand-in for OkGo 3's AbsCallback (not served): a callback that ignores all but success. */
public abstract class a<T> implements b<T> {

    @Override
    public void onStart(com.e.a.j.a.d<T, ? extends com.e.a.j.a.d> request) {
    }

    @Override
    public void onCacheSuccess(com.e.a.i.d<T> response) {
    }

    @Override
    public void onError(com.e.a.i.d<T> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void downloadProgress(com.e.a.i.c progress) {
    }
}
