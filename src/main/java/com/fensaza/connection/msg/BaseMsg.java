/*
 * Models one message on the long connection, identified by its cmid and carrying code, msgId and a
 * typed data payload. getMessage turns the text from message() into a Netty buffer ready to write.
 * Subclasses change the text sent on the wire by overriding message(), as HeartbeatMsg does.
 * getMsgType derives a local MsgType from cmid through a fixed switch, and toString reports that
 * derived value.
 */
package com.fensaza.connection.msg;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 基础消息信息
 */
public class BaseMsg<T> {
    /** Writes data as a JSON string value, escaped, with no HTML escaping of '=' or '<'. */
    private static final Gson JSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * T is the payload type. message() writes its String.valueOf as a JSON string value, so a null
     * data is sent as the text "null".
     */
    private int msgType;
    /**
     * Wire command id: it is written into message() and drives getMsgType.
     */
    private int cmid;
    /**
     * Set through setCode but never written by message(); only data and cmid go on the wire.
     */
    private int code;
    private String msgId;
    private T data;

    public int getCmid() {
        return cmid;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public ByteBuf getMessage() {
        // The text is encoded with the platform default charset and copied into a new unpooled
        // buffer, so each call builds a separate buffer.
        return Unpooled.copiedBuffer(message().getBytes());
    }

    public String getMsgId() {
        return msgId;
    }

    @MsgType
    public int getMsgType() {
        // Any cmid without a case stays UNKNOWN (-1). For example, Cmid.EXIT (1200) has no case,
        // so it yields -1.
        int msgType = MsgType.UNKNOWN;
        switch (cmid) {
            case Cmid.REQUEST_VERIFY_TOKEN:
                msgType = MsgType.REQUEST_VERIFY_TOKEN;
                break;
            case Cmid.RESPONSE_VERIFY_TOKEN:
                msgType = MsgType.RESPONSE_VERIFY_TOKEN;
                break;
            case Cmid.REQUEST_HEARTBEAT:
                msgType = MsgType.REQUEST_HEARTBEAT;
                break;
            case Cmid.RESPONSE_HEARTBEAT:
                msgType = MsgType.RESPONSE_HEARTBEAT;
                break;
            case Cmid.REQUEST_HANDLE_COMPLETE:
                msgType = MsgType.REQUEST_HANDLE_COMPLETE;
                break;
            case Cmid.RESPONSE_HANDLE_COMPLETE:
                msgType = MsgType.RESPONSE_HANDLE_COMPLETE;
                break;
            // Example: cmid 8150 gives MsgType.PUSH_ORDER, which is 5.
            case Cmid.PUSH_ORDER:
                msgType = MsgType.PUSH_ORDER;
                break;
            case Cmid.LOGINOUT:
                msgType = MsgType.LOGINOUT;
                break;
            case Cmid.JOIN_TEAM:
                msgType = MsgType.JOIN_TEAM;
                break;
            case Cmid.USER_CANCEL_ORDER:
                msgType = MsgType.USER_CANCEL_ORDER;
                break;
            case Cmid.USER_AFFIRM_ARRIVE:
                msgType = MsgType.USER_AFFIRM_ARRIVE;
                break;
            case Cmid.USER_PAY_SUCCEED:
                msgType = MsgType.USER_PAY_SUCCEED;
                break;
            case Cmid.USER_DELAY:
                msgType = MsgType.USER_DELAY;
                break;
            case Cmid.USER_PAY_APPOINTMENT:
                msgType = MsgType.USER_PAY_APPOINTMENT;
                break;
            case Cmid.ADD_THANK_FEE:
                msgType = MsgType.ADD_THANK_FEE;
                break;
            case Cmid.REMOVED_TEAM:
                msgType = MsgType.REMOVED_TEAM;
                break;
            case Cmid.BY_TEAM_MANAGER:
                msgType = MsgType.BY_TEAM_MANAGER;
                break;
            case Cmid.GRABED_ORDER:
                msgType = MsgType.GRABED_ORDER;
                break;
            case Cmid.AUTH_SUCCEED:
                msgType = MsgType.AUTH_SUCCEED;
                break;
            case Cmid.AUTH_FAILED:
                msgType = MsgType.AUTH_FAILED;
                break;
            case Cmid.THIRTY_MINUTES_SYSTEM_DEFAULT_ENTER:
                msgType = MsgType.THIRTY_MINUTES_SYSTEM_DEFAULT_ENTER;
                break;
            case Cmid.PLATFORM_CANCEL_ORDER:
                msgType = MsgType.PLATFORM_CANCEL_ORDER;
                break;
        }
        return msgType;
    }

    /**
     * Only cmid and data are serialized; code and msgId never appear. Both this form and the
     * HeartbeatMsg form end with a newline.
     */
    protected String message() {
        // Example: cmid 1100 with data abc gives {"cmid":1100,"data":"abc"} followed by a newline.
        // data is escaped as a JSON string value.
        return "{\"cmid\":" + cmid + ",\"data\":" + JSON.toJson(String.valueOf(data)) + "}\n";
    }


    public void setCmid(int cmid) {
        this.cmid = cmid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        // Calls getMsgType, so the printed msgType is the value derived from cmid, not the msgType
        // field.
        return "BaseMsg{" +
                "msgType=" + getMsgType() +
                ", cmid=" + cmid +
                ", code=" + code +
                ", data=" + data +
                ", msgId='" + msgId + '\'' +
                '}';
    }
}
