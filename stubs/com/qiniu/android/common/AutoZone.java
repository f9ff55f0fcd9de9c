package com.qiniu.android.common;

/** Stand-in for Qiniu's automatic upload zone (qiniu-android-sdk); the stand-in uploads nowhere. */
public class AutoZone {
    public static final AutoZone autoZone = new AutoZone();
}
