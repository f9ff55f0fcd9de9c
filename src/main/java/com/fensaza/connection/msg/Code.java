package com.fensaza.connection.msg;

/**
 * 长连接接收错误码
 */

public class Code {
    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * 非法数据
     */
    public static final int CODE_ILLEGALITY_TOKEN = 1404;
    /**
     * 未登录
     */
    public static final int CODE_NOT_LOGIN = 1406;
}
