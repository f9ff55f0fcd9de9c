// Stand-in for the Xiaomi push SDK's message (com.xiaomi.mipush.sdk), which is not served.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    /**
     * Carries no message id or extra map, unlike Xiaomi's MiPushMessage with getMessageId and
     * getExtra.
     */
    private final String title;
    private final String description;
    private final String content;
    private final int passThrough;

    public MiPushMessage(String title, String description, String content, int passThrough) {
        this.title = title;
        this.description = description;
        this.content = content;
        this.passThrough = passThrough;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public int getPassThrough() {
        return passThrough;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", description=" + description + ", content=" + content
                + ", passThrough=" + passThrough + "}";
    }
}
