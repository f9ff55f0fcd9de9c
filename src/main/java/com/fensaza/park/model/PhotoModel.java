package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

/**
 * A photo attached to an order, by its image URL.
 */
public class PhotoModel extends TaggedBase {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
