/*
 * Callbacks for uploads reported with the Qiniu SDK's ResponseInfo: start, per-key progress and
 * success, indexed completion, and error text.
 */
package com.fensaza.park.event;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadListener {
    void onStart();
    void onSuccess(String uploadKey);
    void onProgress(String uploadKey, double progress);
    void onComplete(String fileKey, ResponseInfo info, JSONObject response, int index);
    void onError(String info);
}
