package com.fensaza.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the long-connection server (the app names it at "203.0.113.10", 25150), on
 * loopback. It speaks the protocol of com.fensaza.connection.msg: one JSON object per line with a
 * cmid. It answers a token verify (1100) with 1101, code 200 for a token it knows and 1404
 * otherwise; a heartbeat (101) with 102; an ack (7102, data = msgId) with 7103. Any other message
 * (new order 8150, cancel 8152, team invitation 9013, auth result 300001, forced re-login 1300, ...)
 * is handed to it by a run or a test through {@link #push(String)} and goes to every verified client,
 * or through {@link #push(String, String)} to the clients verified with one token. The park API
 * stand-in (ParkApiServer) makes each token it issues known here ({@link #addToken}).
 * Start: {@code java com.fensaza.stub.MessageServer [port] [token...]}; each stdin line is pushed.
 */
public class MessageServer {
    private static final AttributeKey<String> TOKEN = AttributeKey.valueOf("token");

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
    private EventLoopGroup group;
    private Channel serverChannel;

    public MessageServer(String... knownTokens) {
        tokens.addAll(Arrays.asList(knownTokens));
    }

    /** Makes a token known, so that its verify answers 200. */
    public void addToken(String token) {
        tokens.add(token);
    }

    /** Forgets a token (expired): its next verify answers 1404. */
    public void removeToken(String token) {
        tokens.remove(token);
    }

    /** Binds 127.0.0.1 on the given port (0 picks a free one) and returns the port. */
    public int start(int port) throws InterruptedException {
        group = new NioEventLoopGroup(1);
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        ch.pipeline()
                                .addLast(new DelimiterBasedFrameDecoder(64 * 1024, Unpooled.copiedBuffer("\n".getBytes())))
                                .addLast(new StringDecoder(StandardCharsets.UTF_8))
                                .addLast(new StringEncoder(StandardCharsets.UTF_8))
                                .addLast(new Handler());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public void stop() {
        clients.close().awaitUninterruptibly();
        if (serverChannel != null) serverChannel.close().awaitUninterruptibly();
        if (group != null) group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
    }

    /** Sends one JSON message to every client whose token was verified; returns how many got it. */
    public int push(String json) {
        int sent = 0;
        for (Channel ch : clients) {
            if (ch.attr(TOKEN).get() != null) {
                ch.writeAndFlush(json + "\n");
                sent++;
            }
        }
        return sent;
    }

    /** Sends one JSON message to the clients verified with the given token; returns how many got it. */
    public int push(String token, String json) {
        int sent = 0;
        for (Channel ch : clients) {
            if (token.equals(ch.attr(TOKEN).get())) {
                ch.writeAndFlush(json + "\n");
                sent++;
            }
        }
        return sent;
    }

    /** Closes every client connection, as a server restart or a network cut would. */
    public void dropClients() {
        clients.close().awaitUninterruptibly();
    }

    public int clientCount() {
        return clients.size();
    }

    /** The next message a client sent, or null when none came within the timeout. */
    public JsonObject nextReceived(long timeout, TimeUnit unit) throws InterruptedException {
        return received.poll(timeout, unit);
    }

    private class Handler extends SimpleChannelInboundHandler<String> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            clients.add(ctx.channel());
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String line) {
            if (line.trim().isEmpty()) return;
            JsonObject msg = new JsonParser().parse(line).getAsJsonObject();
            received.add(msg);
            String data = msg.has("data") && !msg.get("data").isJsonNull() ? msg.get("data").getAsString() : null;
            switch (msg.get("cmid").getAsInt()) {
                case 1100:
                    boolean known = data != null && tokens.contains(data);
                    ctx.channel().attr(TOKEN).set(known ? data : null);
                    reply(ctx, 1101, known ? 200 : 1404, null);
                    break;
                case 101:
                    reply(ctx, 102, 200, null);
                    break;
                case 7102:
                    reply(ctx, 7103, 200, data);
                    break;
            }
        }

        private void reply(ChannelHandlerContext ctx, int cmid, int code, String msgId) {
            JsonObject out = new JsonObject();
            out.addProperty("cmid", cmid);
            out.addProperty("code", code);
            if (msgId != null) out.addProperty("msgId", msgId);
            ctx.writeAndFlush(out + "\n");
        }
    }

    public static void main(String[] args) throws Exception {
        MessageServer server = new MessageServer(args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[0]);
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 25150);
        System.out.println("MessageServer on 127.0.0.1:" + port);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("pushed to " + server.push(line) + " client(s)");
        }
        server.stop();
    }
}
