/*
 * Gives the app a static way into Gson, so all JSON reading and writing here shares one Gson
 * instance instead of creating a new one for each call. Each method only forwards to that
 * instance, and any exception Gson throws reaches the caller unchanged.
 */
package com.fensaza.park.net;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    /**
     * Holder class idiom: the Gson is built when create() first touches this class, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static  <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson( reader, typeOfT);
    }

    public static  <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson( json, classOfT);
    }

    public static  <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson( json, typeOfT);
    }

    public static  <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * No throws clause here, but Gson's parse exceptions are unchecked and still propagate.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);

    }
    public static String toJson(Object src) {
        return create().toJson(src);
    }
    public static String toJson(Object src, Type typeOfT) {
        return create().toJson(src, typeOfT);
    }
}
