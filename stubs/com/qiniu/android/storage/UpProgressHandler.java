package com.qiniu.android.storage;

/** Stand-in for Qiniu's upload progress callback (qiniu-android-sdk). */
public interface UpProgressHandler {
    void progress(String key, double percent);
}
