/*
 * Passes the context, dialog and token options up to MyCallback and turns a response into T by
 * handing the type argument, read from the subclass declaration, to JsonConvert.
 */
package com.fensaza.park.net;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends MyCallback<T>{
    public JsonCallback(Context context) {
       super(context);
    }

    public JsonCallback(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    public JsonCallback(Context context, boolean isShowDialog, boolean isNeedEncryTk) {
        super(context, isShowDialog, isNeedEncryTk);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        // Reads the type argument from the runtime class's direct superclass, so with new
        // ResultBeanCallback<ResultBean<User>>(ctx){...} this gives
        // ResultBeanCallback<ResultBean<User>> and params[0] is ResultBean<User>; a subclass
        // declared without a type argument fails this cast.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        JsonConvert<T> convert = new JsonConvert<T>(params[0]);
        return convert.convertResponse(response);
    }
}
