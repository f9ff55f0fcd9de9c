// Stand-in for the Meizu push SDK's PushSwitchStatus (com.meizu.cloud.pushsdk.platform.message), not served.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {

    /**
     * No getters here, unlike Meizu's getPushId, isSwitchNotificationMessage and
     * isSwitchThroughMessage.
     */
    private final String pushId;
    private final boolean switchNotificationMessage;
    private final boolean switchThroughMessage;

    public PushSwitchStatus(String code, String pushId, boolean switchNotificationMessage, boolean switchThroughMessage) {
        super(code);
        this.pushId = pushId;
        this.switchNotificationMessage = switchNotificationMessage;
        this.switchThroughMessage = switchThroughMessage;
    }

    @Override
    public String toString() {
        return "PushSwitchStatus{code=" + getCode() + ", pushId=" + pushId + ", notification="
                + switchNotificationMessage + ", through=" + switchThroughMessage + "}";
    }
}
