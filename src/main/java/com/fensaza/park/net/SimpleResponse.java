package com.fensaza.park.net;

import java.io.Serializable;

/**
 * A reply without rs: only the code and the message, read for ResultBean&lt;Void&gt;.
 */
public class SimpleResponse implements Serializable {
    private int code;
    private String msg;

    public ResultBean<Void> toLzyResponse() {
        ResultBean<Void> resultBean = new ResultBean<>();
        resultBean.setCode(code);
        resultBean.setMessage(msg);
        return resultBean;
    }
}
