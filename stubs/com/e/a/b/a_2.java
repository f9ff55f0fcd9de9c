package com.e.a.b;

import java.io.Serializable;

/** Stand-in for OkGo 3's CacheEntity (not served): a key and its cached data. */
public class a_2<T> implements Serializable {

    private String key;
    private T data;

    /** Sets the key. */
    public void a(String key) {
        this.key = key;
    }

    /** Sets the data. */
    public void a(T data) {
        this.data = data;
    }

    /** The data. */
    public T c() {
        return data;
    }
}
