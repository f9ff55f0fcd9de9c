package com.fensaza.stub;

/**
 * Starts the two server stand-ins together on free loopback ports for a run or a test: the
 * long-connection MessageServer and the park API ParkApiServer that issues its tokens. It sets the
 * system properties the app reads: "park.api.base" (the HTTP client stand-in's base URL) and
 * "park.msg.host" / "park.msg.port" (the long connection's address in UserSession).
 */
public class StandIns {
    public final MessageServer messages;
    public final ParkApiServer api;

    private StandIns(MessageServer messages, ParkApiServer api) {
        this.messages = messages;
        this.api = api;
    }

    public static StandIns start() throws Exception {
        MessageServer messages = new MessageServer();
        int port = messages.start(0);
        System.setProperty("park.msg.host", "127.0.0.1");
        System.setProperty("park.msg.port", String.valueOf(port));
        ParkApiServer api = new ParkApiServer(messages);
        BankApi.install(api);
        MineApi.install(api);
        api.start(0);
        PushApi.install(api);
        AuthApi.install(api);
        TeamApi.install(api);
        OrderApi.install(api);
        MyOrderApi.install(api);
        WalletApi.install(api);
        return new StandIns(messages, api);
    }

    /** Ends both; the properties stay on their loopback ports, so a request still in flight fails here. */
    public void stop() {
        api.stop();
        messages.stop();
    }
}
