package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

import java.io.Serializable;

/**
 * An announcement row. The time is kept as the text the server sends.
 */
public class MessageModel extends TaggedBase implements Serializable {
    private String title;
    private String time;
    private String message;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
