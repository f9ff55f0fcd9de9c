/*
 * Narrows the messages ClientMsgHandler dispatches to a fixed set of types, passing matches to
 * onMessage whatever their code.
 */
package com.fensaza.connection;

import com.fensaza.connection.msg.BaseMsg;

public abstract class MsgTypeListener<T> implements MsgListener<T> {
    private int[] msgTypes;

    public MsgTypeListener(int... msgTypes) {
        this.msgTypes = msgTypes;
    }

    @Override
    public void onSuccess(BaseMsg msg) {
        // A type listed twice calls onMessage twice for one message; with no types, nothing is
        // delivered.
        for (int msgType : msgTypes) {
            if (msgType == msg.getMsgType()) {
                onMessage(msg);
            }
        }
    }

    @Override
    public void onFailure(BaseMsg msg) {
        for (int msgType : msgTypes) {
            if (msgType == msg.getMsgType()) {
                onMessage(msg);
            }
        }
    }

    public abstract boolean onMessage(BaseMsg msg);
}
