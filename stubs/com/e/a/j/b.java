package com.e.a.j;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** Stand-in for OkGo 3's PostRequest (not served): the params go into a form body. */
public class b<T> extends com.e.a.j.a.d<T, b<T>> {

    public b(String url) {
        super(url);
    }

    @Override
    protected Request.Builder builder(HttpUrl url) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                form.add(param.getKey(), value);
            }
        }
        return new Request.Builder().url(url).post(form.build());
    }
}
