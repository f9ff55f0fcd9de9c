package com.e.a;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the OkGo 3 HTTP client (not served), under the short names the code calls
 * (com.e.a.*), with only the called members; the work is done by OkHttp 3. Requests run on
 * OkHttp's threads and their callbacks are delivered on the Android main thread.
 *
 * Setting: the system property "park.api.base" (for example "http://127.0.0.1:8080"), when set,
 * replaces the scheme://host[:port] of every request URL; the path and query are kept.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final OkHttpClient client = new OkHttpClient();
    private Handler mainHandler;
    private Context context;
    private int retryCount;

    /** The client. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** A GET request. */
    public static <T> com.e.a.j.a_2<T> a(String url) {
        return new com.e.a.j.a_2<>(url);
    }

    /** A POST request with the params as a form body. */
    public static <T> com.e.a.j.b<T> b(String url) {
        return new com.e.a.j.b<>(url);
    }

    /** Keeps the application context (the cache files live under its cache dir). */
    public a_2 init(Application app) {
        context = app;
        return this;
    }

    /** How many times a request that fails to connect is sent again. */
    public a_2 setLevel(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /** Cancels every queued and running request. */
    public void j() {
        client.dispatcher().cancelAll();
    }

    public OkHttpClient client() {
        return client;
    }

    public Context context() {
        return context;
    }

    public int retryCount() {
        return retryCount;
    }

    /** Runs the task on the Android main thread. */
    public synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    /** Parses the URL, with scheme, host and port taken from "park.api.base" when it is set. */
    public static HttpUrl url(String url) {
        HttpUrl parsed = HttpUrl.get(url.trim());
        String base = System.getProperty("park.api.base");
        if (base == null || base.isEmpty()) {
            return parsed;
        }
        HttpUrl target = HttpUrl.get(base.trim());
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
