/*
 * Receives newline-framed JSON strings at the end of each client channel's pipeline, parses each
 * one into a BaseMsg and passes it to a list of MsgListener objects shared by every connection.
 * Heartbeat and handle-complete responses are only logged. Every other message reaches each
 * registered listener through onSuccess or onFailure, depending on its code. Because one lazily
 * created instance serves every connection, listeners stay registered across reconnects until
 * clearListeners runs. A channel going inactive is reported to NettyClientBootstrap through
 * setBreak, and idle-state events close the channel so that the same path runs.
 */
package com.fensaza.connection;

import com.fensaza.connection.msg.MsgType;
import com.common.library.util.Logger;
import com.google.gson.Gson;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.connection.msg.Code;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 此处使用@Sharable注解的原因：
 * <p> 该 Handler 是单例，每次重新连接都会被添加到新的 ChannelPipeline 中，
 * 如果不加 @Sharable 注解，netty 会抛出异常
 */

@ChannelHandler.Sharable
public class ClientMsgHandler extends SimpleChannelInboundHandler {
    /**
     * Dispatch follows registration order, and duplicates are kept, so a listener added twice is
     * called twice for each message.
     */
    private List<MsgListener> mListeners;
    static final String TAG = ClientMsgHandler.class.getSimpleName();
    private static ClientMsgHandler mInstance;

    private ClientMsgHandler() {
        mListeners = new ArrayList<>();
    }

    /**
     * Builds the instance on the first call with a check on each side of a class lock, so later
     * calls skip the lock and return the same object.
     */
    public static ClientMsgHandler getInstance() {
        if (mInstance == null) {
            synchronized (ClientMsgHandler.class) {
                if (mInstance == null) {
                    mInstance = new ClientMsgHandler();
                }
            }
        }
        return mInstance;
    }

    /**
     * This also removes the token interceptor that NettyClientBootstrap.init registers; disconnect
     * calls this, so init must run again before verification replies are handled.
     */
    public void clearListeners() {
        mListeners.clear();
    }

    public <T> void addListener(MsgListener<T> listener) {
        mListeners.add(listener);
    }

    /**
     * Called from channelRead0 for each decoded message and only logs it; listener dispatch
     * happens separately in channelRead.
     */
    protected void handleMessage(ChannelHandlerContext ctx, BaseMsg msg) throws Exception {
        Logger.info(TAG, "messageReceived\uff1a\u8bfb\u53d6\u670d\u52a1\u7aef\u6d88\u606f\uff1a" + msg.toString());
    }

    public <T> boolean hasListener(MsgListener<T> listener) {
        return mListeners.contains(listener);
    }

    /**
     * Removes only the first entry equal to the argument, so a listener added twice stays
     * registered once.
     */
    public void removeListener(MsgListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        Logger.info(TAG, "channelActive\uff1a\u5ba2\u6237\u7aef\u8fde\u63a5\u5230\u670d\u52a1\u7aef\u540e\u8fdb\u884c");
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Logger.info(TAG, "-------------------------------------");
        Logger.info("netty_heartbeat_log.txt", TAG, "\u65ad\u5f00\u8fde\u63a5\uff0c\u5ba2\u6237\u7aef\u4e3b\u52a8close\u6216\u8005\u670d\u52a1\u5668\u65ad\u5f00\u8fde\u63a5\u65f6\u56de\u8c03");
        Logger.info(TAG, "-------------------------------------");
        // Marks the break and lets NettyClientBootstrap reconnect at once, unless disconnect()
        // already set its flag before closing the channel.
        NettyClientBootstrap.getInstance().setBreak(true);
        super.channelInactive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The superclass first runs channelRead0, which parses and logs the same string, so a
        // parse failure throws there and Netty routes it to exceptionCaught; the String cast
        // relies on the StringDecoder placed earlier in the pipeline.
        super.channelRead(ctx, msg);
        Logger.info("netty_all_log.txt", TAG, "channelRead\uff1a\u5ba2\u6237\u7aef\u8bfb\u53d6\u670d\u52a1\u7aef\u4fe1\u606f\uff1a" + msg.toString());
        BaseMsg baseMsg = new Gson().fromJson((String) msg, BaseMsg.class);
        // These two response types never reach listeners, so MsgTypeListener subclasses, including
        // the token interceptor, only ever see other types.
        if (MsgType.RESPONSE_HEARTBEAT == baseMsg.getMsgType() || MsgType.RESPONSE_HANDLE_COMPLETE == baseMsg.getMsgType()) {
            Logger.info("netty_heartbeat_log.txt", TAG, msg.toString());
        } else {
            Logger.info("netty_business_log.txt", TAG, msg.toString());
            // Every listener gets every business message, and filtering by type is left to the
            // listener. Example: a message whose code equals CODE_SUCCESS goes to onSuccess of
            // each listener in registration order, while any other code goes to onFailure.
            for (MsgListener listener : mListeners) {
                if (Code.CODE_SUCCESS == baseMsg.getCode()) {
                    listener.onSuccess(baseMsg);
                } else {
                    listener.onFailure(baseMsg);
                }
            }
        }
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        Logger.info(TAG, "channelRegistered\uff1a");
        super.channelRegistered(ctx);
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        Logger.info(TAG, "channelUnregistered\uff1a");
        super.channelUnregistered(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Only logs and forwards the error; the channel is not closed here.
        Logger.info("netty_heartbeat_log.txt", TAG, "exceptionCaught\uff1a\u5f53\u51fa\u73b0 Throwable \u5bf9\u8c61\u624d\u4f1a\u88ab\u8c03\u7528    " + cause.toString());
        super.exceptionCaught(ctx, cause);
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
        Logger.info(TAG, "handlerAdded\uff1a\u6bcf\u5f53\u4ece\u670d\u52a1\u7aef\u6536\u5230\u65b0\u7684\u5ba2\u6237\u7aef\u8fde\u63a5\u65f6\u8c03\u7528");
        super.handlerAdded(ctx);
    }

    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
        Logger.info(TAG, "handlerRemoved\uff1a\u6bcf\u5f53\u4ece\u670d\u52a1\u7aef\u6536\u5230\u65ad\u5f00\u65f6\u8c03\u7528");
        super.handlerRemoved(ctx);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        handleMessage(ctx, new Gson().fromJson((String) msg, BaseMsg.class));
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // The event is forwarded first. Any idle state (reader, writer or both) then closes the
        // channel, which fires channelInactive and so the reconnect in
        // NettyClientBootstrap.setBreak, unless the disconnect was requested.
        super.userEventTriggered(ctx, evt);
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            if (IdleState.READER_IDLE == event.state()) {
                Logger.info(TAG, "\u670d\u52a1\u7aef\uff1a\u8bfb\u8d85\u65f6");
                ctx.channel().close();
            } else if (IdleState.WRITER_IDLE == event.state()) {
                Logger.info(TAG, "\u670d\u52a1\u7aef\uff1a\u5199\u8d85\u65f6");
                ctx.channel().close();
            } else if (IdleState.ALL_IDLE == event.state()) {
                Logger.info(TAG, "\u670d\u52a1\u7aef\uff1a\u603b\u8d85\u65f6");
                ctx.channel().close();
            }
        }
    }
}
