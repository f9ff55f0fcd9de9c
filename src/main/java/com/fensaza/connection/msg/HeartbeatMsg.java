/*
 * Heartbeat request whose wire text is only {"cmid":101} plus a newline, with no data.
 */
package com.fensaza.connection.msg;

/**
 * 发送心跳消息
 */
public class HeartbeatMsg extends BaseMsg {

    public HeartbeatMsg() {
        super();
        setCmid(Cmid.REQUEST_HEARTBEAT);
    }

    @Override
    protected String message() {
        return "{\"cmid\":" + getCmid() + "}\n";
    }
}
