/*
 * Uploads a local file to Qiniu cloud storage in two stages: it first requests an upload
 * credential from an auth endpoint, then hands the file to a shared UploadManager. startUpload
 * stores the caller's UploadListener and a type tag in the singleton, so a second upload replaces
 * the first one's listener. Once the credential arrives, doUpload calls put with this object as
 * the completion, progress and cancellation handler. complete, progress and isCancelled then
 * forward results to the stored listener.
 */
package com.fensaza.park.helper;

import android.content.Context;
import android.text.TextUtils;

import com.common.library.util.Logger;
import com.e.a.a_2;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.fensaza.park.event.UploadListener;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import java.io.File;

import org.json.JSONObject;

/**
 * 七牛上传封装
 */
public class QiniuUploader implements UpCancellationSignal, UpCompletionHandler, UpProgressHandler {

    private static QiniuUploader instance;
    String tag = this.getClass().getSimpleName();
    private UploadManager uploadManager;
    private QiniuUploader(){
        // 创建配置信息（构建后未传给 uploadManager）
        Configuration config = new Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(AutoZone.autoZone) // 自动根据上传文件选择合适主机
                .build();

        // 重用 uploadManager 。一般地，只需要创建一个 uploadManager 对象
        uploadManager = new UploadManager();
    }

    /**
     * Lazily creates the single instance on first call; later calls return the same object and
     * therefore share its listener fields.
     */
    public static QiniuUploader getInstance(){
        if (instance == null){
            instance = new QiniuUploader();
        }
        return instance;
    }

    private UploadListener callback;

    /**
     * Reset to false at the start of each request and reported to the upload manager through
     * isCancelled.
     */
    private boolean cancelled;

    /**
     * 私有方法：获取凭证并上传
     * @param fileName
     */
    private void requestTokenAndUpload(final Context context, final String fileName, final File file, final byte[] data, final String token, final boolean isSmall) {
        cancelled=false;

        // The listener's onSuccess receives the caller's token before the credential request is
        // sent.
        if (callback != null) {
            callback.onSuccess(token);
        }
        // The type parameter is 1 for small uploads and 2 otherwise.
        a_2.<ResultBean<String>>b(" https://auth.example/skyauth/qiniu/token/get")
                .a("type", isSmall ? 1 : 2, new boolean[0])
                .a(new ResultBeanCallback<ResultBean<String>>(context, false) {
                    @Override
                    public void a(com.e.a.i.d<ResultBean<String>> response) {
                        Logger.debug(tag, "token received");
                        // The rs value from this response is passed on as the upload credential,
                        // together with the caller's token.
                        doUpload(context, response.a().getRs(), fileName, file, data, token);
                    }

                    @Override
                    public void onError(com.e.a.i.d<ResultBean<String>> response) {
                        Logger.debug(tag, " get token："+"onError");
                        if (callback != null) {
                            // Without a throwable the listener gets no error call.
                            Throwable e = response.b();
                            if (e != null){
                                callback.onError(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * In Qiniu's put, the second argument is the object key and the third the upload token, so the
     * caller's token becomes the stored key and rs the credential. A non-empty path wins over the
     * File, which wins over the byte array; startUpload passes null for both, so it reaches only
     * the path branch.
     */
    private void doUpload(Context context, String rs, String fileName, File file, byte[] data, String token) {
        if (!TextUtils.isEmpty(fileName)) {
            // These UploadOptions carry no custom parameters or MIME type, skip the CRC check, and
            // route progress and cancellation back to this object.
            uploadManager.put(fileName, token, rs, this, new UploadOptions(null, null, false, this, this));
        } else if (file != null) {
            uploadManager.put(file, token, rs, this, new UploadOptions(null, null, false, this, this));
        } else {
            uploadManager.put(data, token, rs, this, new UploadOptions(null, null, false, this, this));
        }
    }


    public void startUpload(Context context, String fileName, String token, boolean isSmall,
                            UploadListener callback,int type) {
        this.callback = callback;
        // The type is echoed back to the listener in onComplete.
        callbackTag=type;
        requestTokenAndUpload(context, fileName, null, null, token, isSmall);

    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        //response包含hash、key等信息，具体字段取决于上传策略的设置
        if (info.isOK()) {
            Logger.debug(tag, "Upload Success："+"\nkey="+key
                    + "\nresponse=" + response.toString()
                    + "\ninfo=" + info.toString());
            Logger.debug("info.error=" + info.error);
            if (callback != null) {
                callback.onComplete(key, info, response,callbackTag);
            }
        } else {
            // String.valueOf prints "null" for a missing response body instead of throwing.
            Logger.debug(tag, "Upload Fail：" + "\nkey=" + key + "\n" + String.valueOf(response) + "\ninfo=" + info.toString());
            if (callback != null) {
                callback.onError(String.valueOf(response));
            }
        }
    }

    private int callbackTag;
    @Override
    public boolean isCancelled() {
        // While cancelled is true, each poll also calls the listener's onStart.
        Logger.debug(tag, "Upload Cancel："+cancelled);
        if (callback != null&&cancelled) {
            callback.onStart();
        }
        return cancelled;
    }

    @Override
    public void progress(String key, double percent) {
        Logger.debug(tag, "key："+key +"\n"
                +"percent："+percent);
        if (callback != null) {
            callback.onProgress(key, percent);
        }
    }
}
