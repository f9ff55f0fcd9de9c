package com.e.a.i;

/** Stand-in for OkGo 3's Response (not served): the converted body or the exception. */
public class d<T> {

    private final T body;
    private final Throwable exception;

    public d(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The body. */
    public T a() {
        return body;
    }

    /** The exception, null on success. */
    public Throwable b() {
        return exception;
    }
}
