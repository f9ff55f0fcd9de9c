/*
 * Integer values of the code field in server replies. JsonConvert treats 200 as success and throws
 * for any other code; MyCallback singles out 1404 and 1406.
 */
package com.fensaza.park.net;

public class ResultCode {
    //接口请求成功
    public static final int RESULT_SUCCEED_CODE = 200;
    //token失效
    public static final int RESULT_TOKEN_DISABLED_CODE = 1304;
    //密码过于简单
    public static final int PWD_SIMPLE_CODE = 1305;
    //手机验证码错误
    public static final int SMS_VCODE_ERROR_CODE = 1301;
    //支付密码错误
    public static final int PAY_PWD_ERROR_CODE = 1504;

    /**
     * 发送状态改变通知
     */
    public static final int RESULT_ILLEGALITY_TOKEN_CODE = 1404;

    /**
     * MyCallback.onError logs the user out through UserSession when it parses this code.
     */
    public static final int RESULT_NOT_LOGIN_CODE = 1406;

}
