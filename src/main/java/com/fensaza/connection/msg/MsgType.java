/*
 * Local message type codes, declared as an Android IntDef. Annotating BaseMsg.getMsgType with
 * @MsgType lets lint flag return values outside this set. The numbers are independent of the wire
 * cmids in Cmid and are produced only by the cmid switch in BaseMsg. They are not contiguous: for
 * example, 10 through 15 and 26 through 31 are not used. flag = false means the values are single
 * choices and are not combined as bits.
 */
package com.fensaza.connection.msg;

import android.support.annotation.IntDef;

/**
 * 长连接消息类型
 */
@IntDef(flag = false, value = {
        MsgType.UNKNOWN,
        MsgType.REQUEST_HEARTBEAT,
        MsgType.RESPONSE_HEARTBEAT,
        MsgType.REQUEST_VERIFY_TOKEN,
        MsgType.RESPONSE_VERIFY_TOKEN,
        MsgType.REQUEST_HANDLE_COMPLETE,
        MsgType.RESPONSE_HANDLE_COMPLETE,
        MsgType.PUSH_ORDER,
        MsgType.LOGINOUT,
        MsgType.JOIN_TEAM,
        MsgType.USER_CANCEL_ORDER,
        MsgType.USER_PAY_SUCCEED,
        MsgType.USER_PAY_APPOINTMENT,
        MsgType.USER_AFFIRM_ARRIVE,
        MsgType.ADD_THANK_FEE,
        MsgType.REMOVED_TEAM,
        MsgType.BY_TEAM_MANAGER,
        MsgType.GRABED_ORDER,
        MsgType.AUTH_SUCCEED,
        MsgType.AUTH_FAILED,
        MsgType.THIRTY_MINUTES_SYSTEM_DEFAULT_ENTER,
        MsgType.USER_DELAY,
        MsgType.PLATFORM_CANCEL_ORDER})
public @interface MsgType {

    // Returned by getMsgType for any cmid that has no case, such as EXIT.
    int UNKNOWN = -1;
    // From cmid 101; the matching response, cmid 102, maps to 2.
    int REQUEST_HEARTBEAT = 1;
    int RESPONSE_HEARTBEAT = 2;
    // From cmid 1100, the token verification request sent by VerifyTokenMsg.
    int REQUEST_VERIFY_TOKEN = 3;
    int RESPONSE_VERIFY_TOKEN = 4;
    /*********************************TCP协议*************************************/
    int REQUEST_HANDLE_COMPLETE = 6; // 请求-处理完成
    int RESPONSE_HANDLE_COMPLETE = 7; // 响应-处理完成
    /*********************************TCP协议*************************************/
    /*********************************业务**************************************/
    /**
     * 推送订单
     */
    int PUSH_ORDER = 5;
    /**
     * 注销账号
     */
    int LOGINOUT = 8;
    /**
     * 加入组队
     */

    int JOIN_TEAM = 9;
    /**
     * 用户取消订单
     */
    int USER_CANCEL_ORDER = 16;
    /**
     * 用户确认支付
     */
    int USER_PAY_SUCCEED = 18;
    /**
     * 师傅确认见面
     */
    int USER_PAY_APPOINTMENT = 19;
    /**
     * 追加工钱/打赏费
     */
    int ADD_THANK_FEE = 20;
    /**
     * 组队移除成员
     */
    int REMOVED_TEAM = 21;
    // Derived from cmid 9012; it has no descriptive comment on either side.
    int BY_TEAM_MANAGER = 22;

    // Derived from cmid 8105, described in Cmid as the master grabbing the order successfully.
    int GRABED_ORDER = 23;

    /*********************************业务**************************************/
    /**
     * 验证用户信息成功
     */

    int AUTH_SUCCEED = 24;

    /**
     * 验证用户信息失败
     */
    int AUTH_FAILED = 25;
    /**
     * 用户确认已到达
     */
    int USER_AFFIRM_ARRIVE = 17;

    /**
     * 客户延时，系统默认延时30分钟
     */
    int THIRTY_MINUTES_SYSTEM_DEFAULT_ENTER = 33;

    /**
     * 客户延时
     */
    int USER_DELAY = 34;
    /**
     * 平台取消订单
     */
    int PLATFORM_CANCEL_ORDER = 32;
}
