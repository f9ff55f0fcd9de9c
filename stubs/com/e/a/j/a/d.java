package com.e.a.j.a;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo 3's base Request (not served): params, headers, cache key and mode, tag, and
 * a(callback) = execute asynchronously on OkHttp (see com.e.a.a_2 for the URL setting).
 */
@SuppressWarnings("unchecked")
public abstract class d<T, R extends d> {

    private final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private String cacheKey;
    private com.e.a.b.b cacheMode;
    private Object tag;

    protected d(String url) {
        this.url = url;
    }

    /** The request for the (already rewritten) URL, with the params in place. */
    protected abstract Request.Builder builder(HttpUrl url);

    /** A param; by default it replaces the values already under the key, with false it is added. */
    public R a(String key, String value, boolean... replace) {
        if (key != null && value != null) {
            if (replace.length == 0 || replace[0] || !params.containsKey(key)) {
                params.put(key, new ArrayList<String>());
            }
            params.get(key).add(value);
        }
        return (R) this;
    }

    public R a(String key, int value, boolean... replace) {
        return a(key, String.valueOf(value), replace);
    }

    public R a(String key, long value, boolean... replace) {
        return a(key, String.valueOf(value), replace);
    }

    public R a(String key, double value, boolean... replace) {
        return a(key, String.valueOf(value), replace);
    }

    /** A header, replacing one of the same name. */
    public R a(String name, String value) {
        if (name != null && value != null) {
            headers.set(name, value);
        }
        return (R) this;
    }

    /** The cache key. */
    public R a(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** The cache mode. */
    public R a(com.e.a.b.b cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The tag. */
    public R a(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Executes: onStart here (it may still add headers), the cached body first where the cache
     * mode asks for it, then the request on OkHttp's threads, its body converted by the callback
     * there, and success or error followed by onFinish on the main thread.
     */
    public void a(final com.e.a.c.b<T> callback) {
        callback.onStart(this);
        final boolean useCache = cacheMode == com.e.a.b.b.FIRST_CACHE_THEN_REQUEST && cacheKey != null;
        if (useCache) {
            com.e.a.b.a_2<Object> entry = com.e.a.e.b.c().a(cacheKey, Object.class);
            if (entry != null) {
                final com.e.a.i.d<T> cached = new com.e.a.i.d<>((T) entry.c(), null);
                com.e.a.a_2.a().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheSuccess(cached);
                    }
                });
            }
        }
        final Request request;
        try {
            request = builder(com.e.a.a_2.url(url)).headers(headers.build()).tag(tag).build();
        } catch (IllegalArgumentException e) {
            deliver(callback, new com.e.a.i.d<T>(null, e));
            return;
        }
        com.e.a.a_2.a().client().newCall(request).enqueue(new Callback() {
            private int retriesLeft = com.e.a.a_2.a().retryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft-- > 0 && !call.isCanceled()) {
                    call.clone().enqueue(this);
                } else {
                    deliver(callback, new com.e.a.i.d<T>(null, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("http response code is " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    if (useCache && body instanceof Serializable) {
                        com.e.a.b.a_2<T> entry = new com.e.a.b.a_2<>();
                        entry.a(cacheKey);
                        entry.a(body);
                        com.e.a.e.b.c().a(cacheKey, entry);
                    }
                    deliver(callback, new com.e.a.i.d<T>(body, null));
                } catch (Throwable t) {
                    deliver(callback, new com.e.a.i.d<T>(null, t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final com.e.a.c.b<T> callback, final com.e.a.i.d<T> response) {
        com.e.a.a_2.a().post(new Runnable() {
            @Override
            public void run() {
                if (response.b() == null) {
                    callback.a(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
