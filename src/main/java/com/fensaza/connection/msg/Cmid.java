/*
 * Numeric command ids carried in the "cmid" field of long connection messages. BaseMsg.getMsgType
 * maps most of them onto MsgType values. EXIT has no case there and comes out as UNKNOWN. Only
 * REQUEST_HANDLE_COMPLETE is public. The others are package-private, so only classes in this
 * package can name them.
 */
package com.fensaza.connection.msg;

/**
 * 长连接接收消息cmid
 */
public class Cmid {

    ///////////////////////TCP协议//////////////////////
    public static final int REQUEST_HANDLE_COMPLETE = 7102; // 请求-处理完成
    ///////////////////////TCP协议////////////////////////

    /**
     * 请求-心跳检测
     */
    static final int REQUEST_HEARTBEAT = 101;
    /**
     * 响应-心跳检测
     */
    static final int RESPONSE_HEARTBEAT = 102;
    /**
     * 请求 -连接验证
     */
    static final int REQUEST_VERIFY_TOKEN = 1100;
    /**
     * 响应-连接验证
     */
    static final int RESPONSE_VERIFY_TOKEN = 1101;
    /**
     * 请求-注销登录
     */
    static final int EXIT = 1200;
    /**
     * 登录过期（顶号）
     */
    final static int LOGINOUT = 1300;

    /**
     * （师傅端）响应-处理完成
     */
    static final int RESPONSE_HANDLE_COMPLETE = 7103;

    /*********************************业务**************************************/

    /**
     * 推送订单
     */
    static final int PUSH_ORDER = 8150;

    /**
     * 用户取消订单
     */
    static final int USER_CANCEL_ORDER = 8152;

    /**
     * 平台取消订单
     */
    @Deprecated
    static final int PLATFORM_CANCEL_ORDER = 2105;

    /**
     * 师傅抢单成功
     */
    static final int GRABED_ORDER = 8105;

    /**
     * 用户确认支付
     */
    static final int USER_PAY_SUCCEED = 8153;

    /**
     * 客户延时，系统默认延时30分钟
     */
    static final int THIRTY_MINUTES_SYSTEM_DEFAULT_ENTER = 2103;
    /**
     * Customer delay; getMsgType maps 8157 to MsgType.USER_DELAY (34).
     */
    static final int USER_DELAY = 8157;
    /**
     * 师傅确认见面
     */
    static final int USER_PAY_APPOINTMENT = 8155;

    /**
     * 追加工钱/打赏费
     */
    static final int ADD_THANK_FEE = 8151;

    /**
     * Maps to MsgType.USER_AFFIRM_ARRIVE (17), documented there as the user confirming arrival.
     */
    static final int USER_AFFIRM_ARRIVE = 8154;

    /**
     * 加入组队
     */

    static final int JOIN_TEAM = 9013;
    /**
     * 组队移除成员
     */
    static final int REMOVED_TEAM = 9011;

    /**
     * Team-related id; getMsgType maps 9012 to MsgType.BY_TEAM_MANAGER (22).
     */
    static final int BY_TEAM_MANAGER = 9012;

    /*********************************业务**************************************/
    /**
     * 验证用户信息成功
     */

    static final int AUTH_SUCCEED = 300001;

    /**
     * 验证用户信息失败
     */
    static final int AUTH_FAILED = 300002;


}
