/*
 * Base HTTP callback that adds the token headers when a request starts, shows a loading indicator
 * until it finishes, and turns errors into a message and a code. When the network is down it stops
 * before headers and dialog. Errors arrive as exception text; codes packed into that text by
 * JsonConvert are split out and routed: 1404 posts an event, 1406 logs out, other non-empty
 * messages show a toast.
 */
package com.fensaza.park.net;

import android.content.Context;
import android.text.TextUtils;

import com.common.library.ui.BaseActivity;
import com.common.library.ui.dialog.LoadingDialog;
import com.common.library.util.Logger;
import com.common.library.util.NetworkUtils;
import com.common.library.util.ToastUtils;
import com.e.a.c.a;
import com.e.a.i.d;
import com.fensaza.park.UserSession;
import com.fensaza.park.event.ErrorEvent;
import com.fensaza.park.helper.TripleDesEncryptor;
import com.fensaza.park.model.TokenModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装错误码处理
 * @param <T>
 */

public abstract class MyCallback<T> extends a<T>{

    private static final String TAG = "MyCallback";
    /**
     * Used for the request tag, network checks, toasts, logout and the dialog; a BaseActivity gets
     * its own loading display instead of a LoadingDialog.
     */
    protected Context mContext;
    private boolean isShowDialog;
    /**
     * Only created when the context is not a BaseActivity; onFinish dismisses and clears it.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * False unless the three-argument constructor sets it, so the other constructors never send
     * the encrypted header.
     */
    private boolean isNeedEncryTk;//every request if encrypt token

    public MyCallback(Context context) {
        // Defaults to showing the loading indicator.
        this(context, true);
    }

    public MyCallback(Context context, boolean isShowDialog) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
    }

    public MyCallback(Context context, boolean isShowDialog, boolean isNeedEncryTk) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
        this.isNeedEncryTk = isNeedEncryTk;
    }


    @Override
    public void onCacheSuccess(d<T> response) {
        a(response);
    }

    @Override
    public void onError(d<T> response) {
        super.onError(response);

        String errorMessage;
        int errorCode = -1;
        Throwable exception = response.b();
        // Errors with no exception or no message produce no toast and never reach onError(String,
        // int).
        if (exception == null || TextUtils.isEmpty(exception.getMessage())) {
            return;
        }
        errorMessage = exception.getMessage();
        if (errorMessage.contains("code:")) {
            // Takes everything after the last "code:" as the code, so that text must be an
            // integer, or parseInt throws; a message without "code:" keeps errorCode at -1.
            errorCode = Integer.parseInt(errorMessage.substring(errorMessage.lastIndexOf("code:") + 5, errorMessage.length()));
            errorMessage = errorMessage.substring(0, errorMessage.lastIndexOf("code:"));
        } else if (errorMessage.contains("Failed to connect to") || errorMessage.contains("http response code is 404")) {
            errorMessage = "连接服务器失败";
        } else if (errorMessage.contains("Software caused connection abort")) {
            // An empty message is skipped by the toast check below, so these errors stay silent.
            errorMessage = "";
        } else if (errorMessage.contains("No address associated with hostname")) {
            errorMessage = "";
        }
        onError(errorMessage, errorCode);
    }

    /**
     * Overridable hook; a subclass that replaces it takes over all code routing and toasts.
     */
    public void onError(String errorMessage, int errorCode) {
        if (ResultCode.RESULT_ILLEGALITY_TOKEN_CODE == errorCode) {
            Logger.info(TAG, "发送状态改变通知");
            // 1404 is broadcast on EventBus as ErrorEvent(3) rather than handled here.
            EventBus.getDefault().post(new ErrorEvent(3));
        } else if (ResultCode.RESULT_NOT_LOGIN_CODE == errorCode) {
            UserSession.getInstance().logout(mContext);
        }else if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showHint(mContext, errorMessage);
        }
    }


    @Override
    public void onFinish() {
        super.onFinish();
        // Mirrors onStart: the activity hides its own loading view, otherwise the dialog created
        // in onStart is dismissed and set to null.
        if (isShowDialog) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity)mContext).hideLoading();
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            }

        }
    }

    @Override
    public void onStart(com.e.a.j.a.d<T, ? extends com.e.a.j.a.d> request) {
        super.onStart(request);
        request.a(mContext);
        // Offline requests return before headers are added and before any dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            // 网络不可用时交给网络库处理，不再添加请求头
            com.e.a.a_2.a().j();
            return;
        }
        TokenModel tokenModel = UserSession.getInstance().getToken();
        // Without a token no token headers are sent at all.
        if (tokenModel != null) {
            request.a("skytkn", tokenModel.getToken());

            if (isNeedEncryTk) {

                try {
                    // The current time in milliseconds is appended to the token before encryption,
                    // so the header value changes with each request.
                    String header = TripleDesEncryptor.encrypt(UserSession.getInstance().getToken().getToken() +  String.valueOf(System.currentTimeMillis()));
                    //去除换行
                    header = header.replaceAll("\r|\n", "");
                    request.a("skytknAnn", header);
                } catch (Exception e) {
                    // On encryption failure the header is still sent, but empty.
                    request.a("skytknAnn", "");
                    Logger.error(TAG,"encryption failed");
                }



            }
        }
        // Shown after the headers are added; onFinish hides or dismisses it.
        if (isShowDialog) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity)mContext).showLoading();
            } else {
                mLoadingDialog =  new LoadingDialog.Builder(mContext).setMode(1).setMessage("加载中...").build();
                mLoadingDialog.show();
            }

        }
    }
}
