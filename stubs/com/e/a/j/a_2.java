package com.e.a.j;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Stand-in for OkGo 3's GetRequest (not served): the params go into the URL's query. */
public class a_2<T> extends com.e.a.j.a.d<T, a_2<T>> {

    public a_2(String url) {
        super(url);
    }

    @Override
    protected Request.Builder builder(HttpUrl url) {
        HttpUrl.Builder query = url.newBuilder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                query.addQueryParameter(param.getKey(), value);
            }
        }
        return new Request.Builder().url(query.build()).get();
    }
}
