// Stand-in for the GeTui push SDK's pass-through message (com.igexin.sdk.message), not served.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final String messageId;
    private final String clientId;
    private final byte[] payload;

    public GTTransmitMessage(String messageId, String clientId, byte[] payload) {
        this.messageId = messageId;
        this.clientId = clientId;
        this.payload = payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
