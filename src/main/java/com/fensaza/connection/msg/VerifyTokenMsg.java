/*
 * Builds the token verification request, carrying the token as data under cmid 1100.
 */
package com.fensaza.connection.msg;

/**
 * 发送token信息
 */
@SuppressWarnings("ALL")
public class VerifyTokenMsg extends BaseMsg<String> {
    public VerifyTokenMsg(String token) {
        super();
        setData(token);
        setCmid(Cmid.REQUEST_VERIFY_TOKEN);
    }
}
