package com.fensaza.connection;

import com.fensaza.connection.msg.BaseMsg;

/**
 * ClientMsgHandler calls this for every business message.
 */
public interface MsgListener<T> {
    /**
     * 收到 code 为 200 的业务消息
     * @param msg 消息内容
     */
    void onSuccess(BaseMsg<T> msg);

    /**
     * 收到 code 不为 200 的业务消息
     * @param msg 消息内容
     */
    void onFailure(BaseMsg<T> msg);
}
