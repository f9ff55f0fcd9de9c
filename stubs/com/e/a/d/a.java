package com.e.a.d;

/** Stand-in for OkGo 3's Converter (not served): turns an OkHttp response into the body. */
public interface a<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
