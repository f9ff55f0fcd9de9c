// Stand-in for the Meizu push SDK's notification builder (com.meizu.cloud.pushsdk.notification), not served.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {

    private int mStatusbarIcon;

    public void setmStatusbarIcon(int statusbarIcon) {
        this.mStatusbarIcon = statusbarIcon;
    }
}
