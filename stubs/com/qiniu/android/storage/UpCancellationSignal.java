package com.qiniu.android.storage;

/** Stand-in for Qiniu's upload cancel check (qiniu-android-sdk). */
public interface UpCancellationSignal {
    boolean isCancelled();
}
