package com.fensaza.connection;

import com.fensaza.connection.msg.MsgType;

/**
 * 处理消息类型为 4 的 token 验证结果消息
 */
public abstract class VerifyTokenInterceptor extends MsgTypeListener {
    /**
     * Limits MsgTypeListener to the token-reply type and leaves onMessage to the subclass built in
     * NettyClientBootstrap.init.
     */
    public VerifyTokenInterceptor() {
        super(MsgType.RESPONSE_VERIFY_TOKEN);
    }
}
