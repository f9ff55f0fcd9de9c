package com.e.a.c;

/**
 * Stand-in for OkGo 3's Callback (not served): converts the response and is told, on the main
 * thread, of the start, the cached body, the success (a), the error, the end and download progress.
 */
public interface b<T> extends com.e.a.d.a<T> {

    void onStart(com.e.a.j.a.d<T, ? extends com.e.a.j.a.d> request);

    void onCacheSuccess(com.e.a.i.d<T> response);

    /** Success. */
    void a(com.e.a.i.d<T> response);

    void onError(com.e.a.i.d<T> response);

    void onFinish();

    void downloadProgress(com.e.a.i.c progress);
}
