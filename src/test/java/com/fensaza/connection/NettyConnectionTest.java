/*
 * Drives the long connection end to end: NettyService.start, and the service AppDriver then runs,
 * connect NettyClientBootstrap to a MessageServer on loopback. setUp starts that server and adds a
 * ServerConnectCallback that queues each onVerified result. Each test reads what the server
 * received, by cmid, and what the callback and ClientMsgHandler listeners got. The tests cover
 * verification and refusal of a token, heartbeats, reconnecting after a drop, a deliberate
 * disconnect, and routing of pushed messages by type.
 */
package com.fensaza.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.connection.msg.MsgType;
import com.fensaza.connection.service.NettyService;
import com.fensaza.park.AppDriver;
import com.fensaza.stub.MessageServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The long connection through NettyService and NettyClientBootstrap, against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class NettyConnectionTest {
    /**
     * The server is built with this token: sending it verifies, while "unknown-token" is refused.
     */
    private static final String TOKEN = "token-of-a-logged-in-user";

    private MessageServer server;
    private int port;
    /** onVerified(isVerified, isVerifiedBreak) results, as "true/false"; the break flag of a first verify carries over from an earlier session. */
    private final BlockingQueue<String> verifyResults = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = new MessageServer(TOKEN);
        // The port start returns is the one startConnection connects to.
        port = server.start(0);
        // Added on the singleton; AppDriver.reset drops that singleton after each test, so
        // callbacks of earlier tests are not kept.
        NettyClientBootstrap.getInstance().addOnServerConnectCallback(new ServerConnectCallback() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onVerified(boolean isVerified, boolean isVerifiedBreak) {
                verifyResults.add(isVerified + "/" + isVerifiedBreak);
            }
        });
    }

    /** Disconnects and ends the service's heartbeat thread, which would otherwise drive the next test's connection. */
    @After
    public void tearDown() throws Exception {
        // Reset goes before stopping the server so the client disconnects on purpose first; a
        // server-side drop would instead make it reconnect, as
        // reconnectsAndVerifiesAgainAfterTheServerDropsTheChannel shows.
        AppDriver.reset();
        server.stop();
    }

    /** Starts the connection the way the app does: NettyService.start, then the service it asked for (not those the boot started). */
    private void startConnection(String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the boot's service starts leaves only NettyService's start for runServices to
        // create.
        shadowOf(app).clearStartedServices();
        NettyService.start(app, "127.0.0.1", port, token);
        assertTrue(AppDriver.runConnectionService());
    }

    private void assertVerified(boolean expected) throws InterruptedException {
        String result = verifyResults.poll(5, TimeUnit.SECONDS);
        assertNotNull(result);
        // Only the part before the slash is checked, since a first verify's break flag depends on
        // earlier sessions.
        assertTrue(result, result.startsWith(expected + "/"));
    }

    /** The next message with this cmid the server got from the client, skipping others. */
    private JsonObject awaitCmid(int cmid, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        // left is recomputed each round, so messages of other cmids do not stretch the total wait:
        // with 2000 ms and a skipped message at 500 ms, the next poll waits at most about 1500 ms.
        // A null poll means left ran out.
        for (long left = timeoutMs; left > 0; left = deadline - System.currentTimeMillis()) {
            JsonObject msg = server.nextReceived(left, TimeUnit.MILLISECONDS);
            if (msg != null && msg.get("cmid").getAsInt() == cmid) {
                return msg;
            }
        }
        return null;
    }

    @Test
    public void knownTokenIsVerified() throws Exception {
        startConnection(TOKEN);

        JsonObject verify = awaitCmid(1100, 5000);
        assertNotNull(verify);
        assertEquals(TOKEN, verify.get("data").getAsString());
        assertVerified(true);
    }

    @Test
    public void refusedTokenKeepsOtherMessagesBack() throws Exception {
        startConnection("unknown-token");

        assertVerified(false);
        NettyClientBootstrap.getInstance().pushServerHandleComplete("m1");
        // The verify message went out even though the token was refused; taking it off leaves only
        // later traffic for the next poll.
        assertNotNull(awaitCmid(1100, 1000));
        // Neither the heartbeat nor the ack leaves before a verification succeeds.
        assertNull(server.nextReceived(1, TimeUnit.SECONDS));
    }

    @Test
    public void heartbeatsGoOutAndTheirRepliesReachNoListener() throws Exception {
        final List<BaseMsg> seen = new CopyOnWriteArrayList<>();
        // This listener sees every message ClientMsgHandler delivers; heartbeat replies must not
        // reach it.
        ClientMsgHandler.getInstance().addListener(new MsgListener<Object>() {
            @Override
            public void onSuccess(BaseMsg<Object> msg) {
                seen.add(msg);
            }

            @Override
            public void onFailure(BaseMsg<Object> msg) {
                seen.add(msg);
            }
        });
        startConnection(TOKEN);

        assertVerified(true);
        // The first heartbeat waits in the queue for the verification, the next comes 5 s later.
        assertNotNull(awaitCmid(101, 2000));
        assertNotNull(awaitCmid(101, 7000));
        // Two heartbeats have gone out, yet the only delivered message is the verify response.
        assertEquals(1, seen.size());
        assertEquals(MsgType.RESPONSE_VERIFY_TOKEN, seen.get(0).getMsgType());
    }

    @Test
    public void reconnectsAndVerifiesAgainAfterTheServerDropsTheChannel() throws Exception {
        startConnection(TOKEN);
        assertVerified(true);
        // The first verify is consumed so the 1100 awaited after the drop must come from a new
        // connection.
        assertNotNull(awaitCmid(1100, 1000));

        server.dropClients();

        assertNotNull(awaitCmid(1100, 5000));
        // The re-verification must report isVerifiedBreak true, and isConnecting must be true
        // again.
        assertEquals("true/true", verifyResults.poll(5, TimeUnit.SECONDS));
        assertTrue(NettyClientBootstrap.getInstance().isConnecting());
    }

    @Test
    public void deliberateDisconnectDoesNotReconnect() throws Exception {
        startConnection(TOKEN);
        assertVerified(true);
        assertNotNull(awaitCmid(1100, 1000));

        NettyClientBootstrap.getInstance().disconnect();

        assertFalse(NettyClientBootstrap.getInstance().isConnecting());
        // No verify within 1.5 s means no reconnect was tried, and the server holds no client.
        assertNull(awaitCmid(1100, 1500));
        assertEquals(0, server.clientCount());
    }

    @Test
    public void messageGoesToTheListenerOfItsTypeWhichAcksIt() throws Exception {
        final BlockingQueue<BaseMsg> orders = new LinkedBlockingQueue<>();
        final BlockingQueue<BaseMsg> team = new LinkedBlockingQueue<>();
        ClientMsgHandler.getInstance().addListener(new MsgTypeListener(MsgType.PUSH_ORDER) {
            @Override
            public boolean onMessage(BaseMsg msg) {
                orders.add(msg);
                NettyClientBootstrap.getInstance().pushServerHandleComplete(msg.getMsgId());
                return true;
            }
        });
        ClientMsgHandler.getInstance().addListener(new MsgTypeListener(MsgType.JOIN_TEAM) {
            @Override
            public boolean onMessage(BaseMsg msg) {
                team.add(msg);
                return true;
            }
        });
        startConnection(TOKEN);
        assertVerified(true);

        // push returns how many clients the message reached, here the one connection; cmid 8150 is
        // routed to the PUSH_ORDER listener, whose data arrives as a Map.
        assertEquals(1, server.push("{\"cmid\":8150,\"code\":200,\"msgId\":\"o1\",\"data\":{\"orderId\":\"7\"}}"));
        BaseMsg order = orders.poll(5, TimeUnit.SECONDS);
        assertNotNull(order);
        assertEquals("7", ((Map) order.getData()).get("orderId"));
        // The ack goes out as cmid 7102 carrying the acked msgId.
        assertEquals("o1", awaitCmid(7102, 5000).get("data").getAsString());

        server.push("{\"cmid\":9013,\"code\":200,\"msgId\":\"t1\",\"data\":{\"teamId\":\"3\"}}");
        assertEquals("t1", team.poll(5, TimeUnit.SECONDS).getMsgId());
        // The 9013 message reached only the JOIN_TEAM listener, leaving the order queue empty.
        assertTrue(orders.isEmpty());
    }
}
