/*
 * Unlike Qiniu, which uploads on background threads and checks cancellation as it goes, this stub
 * reads the file and checks token, data and cancellation once on the caller's thread, posting only
 * the callbacks to the main thread.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Qiniu's upload manager (qiniu-android-sdk): Qiniu's cloud can't be reached here, so
 * an upload keeps the bytes in memory under its key (getUploaded(key) reads them back) and answers,
 * on the main thread, with progress 1.0 and the key, as Qiniu does. Without an upload token it
 * fails with 401, a file it can't read fails with -3, a cancelled upload with -2.
 */
public class UploadManager {
    private static final Map<String, byte[]> uploaded = Collections.synchronizedMap(new HashMap<String, byte[]>());

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static byte[] getUploaded(String key) {
        return uploaded.get(key);
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        put(new File(filePath), key, token, completion, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            answer(key, new ResponseInfo(-3, "file error: " + e.getMessage()), null, completion);
            return;
        }
        put(data, key, token, completion, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        if (token == null || token.isEmpty()) {
            answer(key, new ResponseInfo(401, "no token"), null, completion);
        } else if (data == null) {
            answer(key, new ResponseInfo(-3, "no data"), null, completion);
        } else if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            answer(key, new ResponseInfo(-2, "cancelled by user"), null, completion);
        } else {
            uploaded.put(key, data);
            JSONObject response = new JSONObject();
            try {
                response.put("key", key);
                response.put("size", data.length);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (options != null && options.progressHandler != null) {
                final UpProgressHandler progress = options.progressHandler;
                final String progressKey = key;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.progress(progressKey, 1.0);
                    }
                });
            }
            answer(key, new ResponseInfo(200, null), response, completion);
        }
    }

    private void answer(final String key, final ResponseInfo info, final JSONObject response,
                        final UpCompletionHandler completion) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                completion.complete(key, info, response);
            }
        });
    }
}
