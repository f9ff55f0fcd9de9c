/*
 * Generic envelope of a server reply: a result code, a payload of type T and a message. The
 * message field is named msg, so Gson reads it from the JSON key "msg" even though the accessors
 * are called getMessage and setMessage.
 */
package com.fensaza.park.net;

import java.io.Serializable;

/**
 * 服务端返回有泛型的情况
 */

public class ResultBean<T> implements Serializable {
    private int code;
    private T rs;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getRs() {
        return rs;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setRs(T rs) {
        this.rs = rs;
    }
}
