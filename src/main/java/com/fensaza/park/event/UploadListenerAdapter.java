/*
 * Gives each UploadListener callback an empty body so subclasses override only what they use, but
 * every subclass must supply onFinished.
 */
package com.fensaza.park.event;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public abstract class UploadListenerAdapter implements UploadListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String uploadKey) {

    }

    @Override
    public void onProgress(String uploadKey, double progress) {

    }

    @Override
    public void onComplete(String fileKey, ResponseInfo info, JSONObject response, int index) {

    }

    @Override
    public void onError(String info) {

    }

    /**
     * Declared only here, so callers need this type, not UploadListener, to reach it.
     */
    public abstract void onFinished(String id, String url, int index);
}
