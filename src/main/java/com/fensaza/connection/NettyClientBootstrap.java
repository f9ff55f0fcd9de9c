/*
 * Runs one Netty TCP client connection. init stores the address and token and registers a listener
 * for the token reply, and connect configures the pipeline and starts an asynchronous connect. A
 * successful connect stores the channel, sends the token and notifies callbacks; a failed one
 * retries every two seconds, and a channel drop reported by ClientMsgHandler reconnects at once
 * unless disconnect was called. sendMsg queues outgoing messages until the token is verified and
 * the channel is active and writable, and a successful verification drains that queue in order.
 * disconnect tears down the channel, group, callbacks and listeners, so init must run again before
 * reconnecting.
 */
package com.fensaza.connection;

import android.support.annotation.Keep;

import com.common.library.util.Logger;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.connection.msg.Cmid;
import com.fensaza.connection.msg.Code;
import com.fensaza.connection.msg.HeartbeatMsg;
import com.fensaza.connection.msg.VerifyTokenMsg;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 1.进行相关配置
 * 2.连接、断开连接
 * 3.消息重发、断连重连、心跳机制
 */
@Keep
public class NettyClientBootstrap {
    private static final String TAG = NettyClientBootstrap.class.getSimpleName();

    private static NettyClientBootstrap mInstance;
    /**
     * Stays -1 until init sets it; every connect attempt uses it together with mHost.
     */
    private int mPort = -1;
    private String mHost;
    private Bootstrap mBootstrap;
    private EventLoopGroup mEventLoopGroup;
    private VerifyTokenMsg mVerifyTokenMsg;
    private BaseMsg mHeartbeatMsg;
    private VerifyTokenInterceptor mVerifyTokenResultInterceptor;
    private Thread mHeartbeatThread;
    /**
     * Set only when a connect attempt succeeds and cleared by disconnect; isConnecting() reports
     * whether it is active.
     */
    private SocketChannel mSocketChannel;
    /**
     * Copy-on-write, so event-loop threads can iterate while other threads add or remove callbacks
     * without a ConcurrentModificationException.
     */
    private List<ServerConnectCallback> mOnServerConnectCallbacks = new CopyOnWriteArrayList<>();
    /**
     * 是否是主动断开连接
     */
    private boolean isInitiativeDisconnect;
    /**
     * True only while a connect attempt is pending. doConnect checks it so that it never starts a
     * second attempt, and the future listener clears it on either outcome.
     */
    private boolean isConnecting;

    /**
     * Makes the heartbeat loop sleep one extra interval before its first send; disconnect resets
     * it.
     */
    private boolean isFirst = true;
    /**
     * Milliseconds each heartbeat cycle sleeps.
     */
    private long mHeartbeatInterVal = 5000L;
    /**
     * Cleared at each connect attempt and set only by a success reply to the token; until then
     * sendMsg queues everything except the token message.
     */
    private boolean isVerifySucceed = false;
    /**
     * Messages sendMsg could not write, in arrival order; init creates the list and
     * checkWithSendWaitMsg drains it after verification.
     */
    private List<BaseMsg> mWaitSendMsgQueue;
    /**
     * Set true after a failed connect or a dropped channel, passed to onVerified as its second
     * argument and reset after the next verification reply, so callbacks can tell that a
     * verification follows a break.
     */
    private boolean isBreak;

    private NettyClientBootstrap() {
    }

    /**
     * 检查连接后,如果有等待发送的消息则轮询发送，直到失败或发送完
     */
    private synchronized void checkWithSendWaitMsg() {
        // Recurses under the same reentrant lock until the queue is empty or a send fails, so the
        // recursion depth grows with the queue. Example: with [A, B] and a usable channel, A is
        // sent and removed, then B, leaving []. If B cannot be written, sendMsg appends it, giving
        // [B, B], and the last copy is dropped, leaving [B].
        if (mWaitSendMsgQueue.size() > 0) {
            Logger.info(TAG, "\u53d1\u9001\u5f85\u53d1\u9001\u6d88\u606f\u961f\u5217\u4e2d\u7684\u6d88\u606f");
            if (sendMsg(mWaitSendMsgQueue.get(0))) {
                mWaitSendMsgQueue.remove(0);
                checkWithSendWaitMsg();
            } else {
                // The failed send appended the head again; drop that copy so the head stays first.
                mWaitSendMsgQueue.remove(mWaitSendMsgQueue.size() - 1);
            }
        }
    }

    public static NettyClientBootstrap getInstance() {
        if (mInstance == null) {
            synchronized (NettyClientBootstrap.class) {
                if (mInstance == null) {
                    mInstance = new NettyClientBootstrap();
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送心跳消息
     */
    private synchronized void sendHeartbeatMsg() {
        // disconnect nulls this reference so the next call builds a fresh thread, because a Thread
        // that has finished cannot be started again.
        if (mHeartbeatThread == null) {
            mHeartbeatThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loops until disconnect sets the flag. Example with the 5000 ms interval: the
                    // first heartbeat goes out about 5 s after the thread starts and the next
                    // about 5 s later; an inactive channel triggers doConnect instead of a send.
                    while (!isInitiativeDisconnect) {
                        try {
                            if (isFirst) {
                                isFirst = false;
                                Thread.sleep(mHeartbeatInterVal);
                            }
                            if (isConnecting()) {
                                sendMsg(mHeartbeatMsg);
                            } else {
                                Logger.info(TAG, "heartbeat msg: disconnect!");
                                doConnect();
                            }
                            Thread.sleep(mHeartbeatInterVal);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed and the loop continues, so only the
                            // disconnect flag ends it.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        if (!mHeartbeatThread.isAlive()) {
            mHeartbeatThread.start();
        }
    }

    /**
     * Netty 的启动 (注意: 其 Client 与 Server 的启动是有区别的)
     *
     * @throws InterruptedException
     */
    private void start() throws InterruptedException {
        /**
         * 你需要注意, 在 Server 的启动中其使用的是 ServerBootstrap 类,
         * 但是在 Client 的启动中使用的是 Bootstrap 类, 其是用于客户端连接服务端启动类
         */
        if (mBootstrap.group() == null && mBootstrap != null)
            /**
             * 需要这一个 EventLoopGroup 来处理客户端所有事件, 这里选择使用 NioEventLoopGroup, *其也可以看成一个线程池*, 其用
             * 于处理例如一些 Accept ,Read ,Write 等事件;如果你对底层Nio比较熟悉的话.
             */
            mBootstrap.group(mEventLoopGroup);
        /**
         * 指定使用的NIO传输Channel
         */
        mBootstrap.channel(NioSocketChannel.class);
        /**
         * Option是为了Netty使用者可以自定义一些选项
         */
        mBootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        /**
         * 服务器地址
         */
        mBootstrap.remoteAddress(mHost, mPort);
        /**
         * 指定了使用我们刚刚定义好的那些 Handler 来进行处理
         */
        mBootstrap.handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel ch) throws Exception {
                // Runs for each channel the bootstrap creates, so every reconnect gets a freshly
                // built pipeline.
                addHandlers((SocketChannel) ch);
            }

            protected void addHandlers(SocketChannel ch) throws Exception {
                // Inbound bytes are split on "\n" with the delimiter stripped, and frames over
                // 1024 bytes are rejected; each frame is then logged, decoded to a String and
                // handed to ClientMsgHandler. Outbound writes pass through StringEncoder and then
                // LoggingHandler.
                ch.pipeline()
                  /*客户端通过使用 Bootstrap 引导程序类创建并配置其自身*/
                  .addLast(new DelimiterBasedFrameDecoder(1024, Unpooled.copiedBuffer("\n".getBytes())))/*\n作为分隔符*/
                  .addLast(new LoggingHandler(LogLevel.INFO))
                  .addLast(new StringDecoder()) /*解码器 入参*/
                  .addLast(new StringEncoder()) /*编码器 出参*/
                  .addLast(ClientMsgHandler.getInstance());/*服务器返回的数据*/
            }
        });
        // Connecting comes last, so the group, channel type, option and handler are all set before
        // the first attempt.
        doConnect();
    }

    private synchronized void verifyToken() {
        // Can go out before verification, because sendMsg exempts VerifyTokenMsg from that check;
        // it is still queued if the channel is unusable.
        sendMsg(mVerifyTokenMsg);
    }

    /**
     * 添加连接与断开连接回调
     *
     * @param onServerConnectCallback
     */
    public NettyClientBootstrap addOnServerConnectCallback(
            ServerConnectCallback onServerConnectCallback) {
        // disconnect clears callbacks added here.
        mOnServerConnectCallbacks.add(onServerConnectCallback);
        return this;
    }

    /**
     * 连接
     */
    public void connect() throws InterruptedException {
        // Requires init first, since start uses the bootstrap and event loop group that init
        // creates.
        start();
    }

    /**
     * 断开连接
     */
    public synchronized void disconnect() {
        Logger.info(TAG, "\u4e3b\u52a8\u65ad\u5f00\u957f\u8fde\u63a5");
        // Set before the channel is closed, so channelInactive does not reconnect through setBreak
        // and the heartbeat loop exits.
        isInitiativeDisconnect = true;
        /**
         * 断开连接
         */
        if (mSocketChannel != null) {
            mSocketChannel.disconnect();
            mHeartbeatMsg = null;
        }
        isConnecting = false;
        mHeartbeatMsg = null;
        mVerifyTokenMsg = null;
        isFirst = true;
        mHeartbeatThread = null;
        if (mEventLoopGroup != null) {
            // A shut-down group cannot be reused, so reconnecting needs init to build a new one.
            mEventLoopGroup.shutdownGracefully();
        }
        mEventLoopGroup = null;
        mSocketChannel = null;
        mBootstrap = null;
        mOnServerConnectCallbacks.clear();
        // This also drops the token interceptor, so token replies are ignored until init registers
        // a new one.
        ClientMsgHandler.getInstance().clearListeners();
    }

    public synchronized void doConnect() {
        // A new attempt starts only when none is pending, init has set the bootstrap and no
        // channel is active. Otherwise the call does nothing, so calls arriving together from the
        // heartbeat, setBreak and the retry timer start no more than one attempt.
        if (!isConnecting && mBootstrap != null && (mSocketChannel == null || !mSocketChannel
                .isActive())) {
            isConnecting = true;
            // Reset before connecting, so messages sent during the attempt wait in the queue until
            // the new channel's token is accepted.
            isVerifySucceed = false;
            mBootstrap.connect(mHost, mPort).addListener(mChannelFutureListener);
        }
    }

    /**
     * 初始化
     *
     * @param hostIp 服务器地址
     * @param port   服务器端口号
     */
    @Keep
    public NettyClientBootstrap init(int port, String hostIp, String token) {
        // Each call builds a new group, bootstrap, token and heartbeat messages and wait queue, so
        // messages still queued from before are dropped.
        mPort = port;
        mHost = hostIp;
        /**
         * NioEventLoopGroup 是用来处理I/O操作的多线程事件循环器，
         * Netty提供了许多不同的EventLoopGroup的实现用来处理不同的传输。
         * 如何知道多少个线程已经被使用，如何映射到已经创建的Channel上都需要依赖于EventLoopGroup的实现，
         * 并且可以通过构造函数来配置他们的关系。
         */
        mEventLoopGroup = new NioEventLoopGroup();
        mBootstrap = new Bootstrap();
        mVerifyTokenMsg = new VerifyTokenMsg(token);
        mHeartbeatMsg = new HeartbeatMsg();
        mWaitSendMsgQueue = new ArrayList<>();
        mVerifyTokenResultInterceptor = new VerifyTokenInterceptor() {
            @Override
            public boolean onMessage(BaseMsg msg) {
                // On success, callbacks learn whether this verification follows a break, and then
                // the wait queue is flushed. On failure nothing is flushed and messages keep
                // queueing; isBreak is reset in both cases.
                if (Code.CODE_SUCCESS == msg.getCode()) {
                    Logger.info(TAG, "token\u9a8c\u8bc1\u6210\u529f");
                    isVerifySucceed = true;
                    for (ServerConnectCallback serverConnectCallback : mOnServerConnectCallbacks) {
                        serverConnectCallback.onVerified(true, isBreak);
                    }
                    checkWithSendWaitMsg();
                } else {
                    Logger.info(TAG, "token\u9a8c\u8bc1\u5931\u8d25");
                    for (ServerConnectCallback serverConnectCallback : mOnServerConnectCallbacks) {
                        serverConnectCallback.onVerified(false, isBreak);
                    }
                }
                isBreak = false;
                return false;
            }
        };
        // Registered with the shared handler so that token replies reach this instance.
        ClientMsgHandler.getInstance().addListener(mVerifyTokenResultInterceptor);
        return this;
    }

    private ChannelFutureListener mChannelFutureListener = new ChannelFutureListener() {
        @Override
        public void operationComplete(ChannelFuture channelFuture) throws Exception {
            // Cleared on both outcomes so that doConnect, including the scheduled retry, can start
            // the next attempt.
            isConnecting = false;
            if (channelFuture.isSuccess()) {
                isInitiativeDisconnect = false;
                mSocketChannel = (SocketChannel) channelFuture.channel();
                Logger.info(TAG, "-------------------------------------");
                Logger.info(TAG, "netty\uff1aconnect success!");
                Logger.info(TAG, "-------------------------------------");
                // The token goes out before the onConnected callbacks run; its reply arrives later
                // through ClientMsgHandler.
                verifyToken();
                for (ServerConnectCallback serverConnectCallback : mOnServerConnectCallbacks) {
                    serverConnectCallback.onConnected();
                }
            } else {
                isBreak = true;
                /**
                 * 2 秒连接一次
                 */
                channelFuture.channel().eventLoop().schedule(new Runnable() {
                    @Override
                    public void run() {
                        doConnect();
                    }
                }, 2, TimeUnit.SECONDS);
                Logger.info(TAG, "netty\uff1aconnect failed!");
                for (ServerConnectCallback serverConnectCallback : mOnServerConnectCallbacks) {
                    serverConnectCallback.onDisconnected();
                }
            }
        }
    };

    public final boolean isConnecting() {
        // Reports an active channel, unlike the isConnecting field, which marks an attempt in
        // progress.
        return mSocketChannel != null && mSocketChannel.isActive();
    }

    public boolean isInitiativeDisconnect() {
        return isInitiativeDisconnect;
    }

    /**
     * 发送推送处理完成消息
     * @param json
     */
    public synchronized void pushServerHandleComplete(String json) {
        BaseMsg baseMsg = new BaseMsg();
        baseMsg.setCmid(Cmid.REQUEST_HANDLE_COMPLETE);
        baseMsg.setData(json);
        // Goes through sendMsg, so it waits in the queue until verification like any other
        // message.
        sendMsg(baseMsg);
    }

    public NettyClientBootstrap removeOnServerConnectCallback(ServerConnectCallback onServerConnectCallback) {
        mOnServerConnectCallbacks.remove(onServerConnectCallback);
        return this;
    }

    /**
     * 发送心跳包
     *
     * @param msg
     */
    public synchronized void sendHeartbeatMsg(BaseMsg msg) {
        sendMsg(mHeartbeatMsg);
    }

    public synchronized boolean sendMsg(BaseMsg msg) {
        // Returns true only when the message was handed to writeAndFlush, which completes
        // asynchronously, so true does not mean the server received it. A null message is refused
        // without queueing; every later refusal appends the message to the wait queue. Checks run
        // in order: verified (the token message is exempt), channel present, writable, active.
        if (msg == null) {
            Logger.info(TAG, "send\uff1amsg is null");
            return false;
        }

        if (!isVerifySucceed && !(msg instanceof VerifyTokenMsg)) {
            Logger.info(TAG, "send\uff1atoken not verify or verify failed");
            mWaitSendMsgQueue.add(msg);
            return false;
        }
        if (mSocketChannel == null) {
            Logger.info(TAG, "send\uff1achannel is null");
            mWaitSendMsgQueue.add(msg);
            return false;
        }
        boolean writable = mSocketChannel.isWritable();
        if (!writable) {
            Logger.info(TAG, "send\uff1achannel is not writable");
            mWaitSendMsgQueue.add(msg);
            return false;
        }
        if (!mSocketChannel.isActive()) {
            Logger.info(TAG, "send\uff1achannel is not active");
            mWaitSendMsgQueue.add(msg);
            return false;
        }
        if (mSocketChannel != null) {
            mSocketChannel.writeAndFlush(msg.getMessage());
        }
        return true;
    }

    void setBreak(boolean isBreak) {
        // Called from ClientMsgHandler.channelInactive; the value stored here is later passed to
        // onVerified.
        this.isBreak = isBreak;
        if (!isInitiativeDisconnect) {
            Logger.info("netty_heartbeat_log.txt", TAG, "Netty\u975e\u4e3b\u52a8\u65ad\u5f00\u7684\u60c5\u51b5\u4e0b\u7acb\u5373\u4e3b\u52a8\u8fde\u63a5");
            Logger.info("netty_all_log.txt", TAG, "Netty\u975e\u4e3b\u52a8\u65ad\u5f00\u7684\u60c5\u51b5\u4e0b\u7acb\u5373\u4e3b\u52a8\u8fde\u63a5");
            doConnect();
        }
    }

    public void verifyToken(String token) {
        // Replaces the token in the stored message and resends it; this needs init, since
        // disconnect nulls mVerifyTokenMsg.
        mVerifyTokenMsg.setData(token);
        verifyToken();
    }
}
