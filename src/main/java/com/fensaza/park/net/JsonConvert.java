/*
 * Reads an HTTP response body as a stream into a ResultBean of the configured type and returns it
 * cast to T. A reply whose code is not the success code becomes an exception. The response is
 * closed on all three branches, including when parsing throws.
 */
package com.fensaza.park.net;

import com.common.library.util.Logger;
import com.e.a.d.a;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 将响应解析为 ResultBean，泛型参数为 Void 时按 SimpleResponse 解析。
 * @param <T> example ResultBean<User>
 */

public class JsonConvert<T> implements a<T> {


    private static String TAG = JsonConvert.class.getSimpleName();

    private Type mType;

    public JsonConvert(Type type) {
        mType = type;
    }
    @Override
    public T convertResponse(Response response) throws Throwable {
        // A null type is filled in from this class's own generic superclass, which only works for
        // a subclass that declares the type argument itself.
        if (mType == null) {
            Type genType = getClass().getGenericSuperclass();
            mType = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        ResultBean<T> data;
        // mType must be parameterized, e.g. ResultBean<User>; then rawType is ResultBean and
        // typeArgument is User.
        if (!(mType instanceof ParameterizedType)) {
            throw new IllegalStateException("必须是 ResultBean 泛型参数");
        }
        Type rawType = ((ParameterizedType) mType).getRawType();
        Type typeArgument = ((ParameterizedType) mType).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());

        if (typeArgument == Void.class) {
            SimpleResponse simpleResponse;
            try {
                simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            } finally {
                // Closing in finally releases the connection even when Gson fails partway through
                // the stream.
                response.close();
            }
            data = (ResultBean<T>) simpleResponse.toLzyResponse();
        } else if (rawType == ResultBean.class) {
            try {
                data = Convert.fromJson(jsonReader, mType);
            } finally {
                response.close();
            }
            int code = data.getCode();
            // The code is appended after "code:" so MyCallback.onError can split it out again:
            // message "bad" and code 1404 become "badcode:1404", parsed back to 1404 and "bad".
            if (code != ResultCode.RESULT_SUCCEED_CODE) {
                throw new IllegalStateException(data.getMessage()+"code:"+code);
            }
        } else {
            // Any other raw type is rejected, but the body is closed first so the connection is
            // not held.
            response.close();
            Logger.debug(TAG, "基类错误无法解析");
            throw new IllegalStateException("未知错误");
        }
        return (T) data;
    }


}
