/*
 * Shows a non-cancelable dialog on the current activity when a pushed message reports that
 * authentication succeeded or failed. Each public show method wraps the incoming BaseMsg in a
 * one-item Observable and parses its data as JSON into an AuthModel tagged with the message id. It
 * then stores that model in UserSession, builds the matching dialog and shows it from the
 * subscriber. Every dialog button acknowledges the message through NettyClientBootstrap with that
 * id and posts an AuthResultEvent; the failure dialog's positive button also opens
 * AuthCenterFragment.
 */
package com.fensaza.park.business.auth;

import android.text.TextUtils;
import android.view.View;

import com.common.library.AppManager;
import com.common.library.model.ErrorLogSubscriber;
import com.common.library.ui.ShellActivity;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.event.AuthResultEvent;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.widget.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 描    述: 认证信息弹框
 */

public class AuthHelper {
    /**
     * Created lazily by getInstance on its first call and reused after that; the helper holds no
     * other state.
     */
    private static AuthHelper instance;

    private AuthHelper() {
    }

    public static AuthHelper getInstance() {
        if (instance == null) {
            instance = new AuthHelper();
        }
        return instance;
    }

    /**
     * The message is the company name followed directly by the organization name, each only if
     * non-empty and with no separator, then the success text; for example, company "A" with no org
     * gives "A认证成功了,赶快去接单吧!".
     */
    private CommonDialog.Builder buildSuccessDialog(final AuthModel model) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(model.getCompanyName())) {
            builder.append(model.getCompanyName());
        }

        if (!TextUtils.isEmpty(model.getOrgName())) {
            builder.append(model.getOrgName());
        }

        builder.append("认证成功了,赶快去接单吧!");


        // The dialog is bound to whatever activity AppManager reports as current when the builder
        // is created, not when it is shown.
        return new CommonDialog.Builder(AppManager.getInstance().currentActivity())
                .setCancelable(false)
                .setMessage(builder.toString())
                .setMessageTextColorRes(R.color.color_FF9938)
                .setPositiveButton(R.string.btn_start_accept_order, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        // Acknowledges the push by the id copied onto the model during parsing,
                        // then notifies listeners through EventBus.
                        NettyClientBootstrap.getInstance().pushServerHandleComplete(model.getMsgId());
                        EventBus.getDefault().post(new AuthResultEvent());
                        return false;
                    }
                });
    }

    /**
     * Builds its message by the same rule as buildSuccessDialog, but offers two buttons instead of
     * one.
     */
    private CommonDialog.Builder buildFailureDialog(final AuthModel model) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(model.getCompanyName())) {
            builder.append(model.getCompanyName());
        }

        if (!TextUtils.isEmpty(model.getOrgName())) {
            builder.append(model.getOrgName());
        }

        builder.append("认证失败,请重新认证");

        return new CommonDialog.Builder(AppManager.getInstance().currentActivity())
                .setCancelable(false)
                .setMessage(builder.toString())
                .setNegativeButton(R.string.btn_cancel, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        // Cancel still acknowledges the message and posts AuthResultEvent, so
                        // leaving without re-authenticating also marks the message handled.
                        NettyClientBootstrap.getInstance().pushServerHandleComplete(model.getMsgId());
                        EventBus.getDefault().post(new AuthResultEvent());
                        return false;
                    }
                })
                .setMessageTextColorRes(R.color.color_FF9938)
                .setPositiveButton(R.string.btn_go_auth, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        NettyClientBootstrap.getInstance().pushServerHandleComplete(model.getMsgId());
                        EventBus.getDefault().post(new AuthResultEvent());

                        // Opens the auth center on the activity that is current at click time,
                        // after the acknowledgement and event have been sent.
                        ShellActivity.start(AppManager.getInstance().currentActivity(), AuthCenterFragment.class);
                        return false;
                    }
                });
    }

    /**
     * observeOn is placed before both maps, so parsing, the UserSession update and dialog
     * construction all run on the Android main thread.
     */
    public void showAuthSuccess(final BaseMsg model) {
        Observable.just(model)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseMsg, AuthModel>() {
                    @Override
                    public AuthModel apply(BaseMsg msg) throws Exception {
                        // Removes every '/' from the data's string form before parsing, so a value
                        // "a/b" is read as "ab"; showAuthFailure parses the string unchanged.
                        String dataJson = msg.getData().toString().replaceAll("/", "");
                        AuthModel authModel = new com.google.gson.Gson().fromJson(dataJson, AuthModel.class);
                        // Copies the message id onto the model; each button handler reads it back
                        // to acknowledge this message.
                        authModel.setMsgId(msg.getMsgId());
                        return authModel;
                    }
                })
                .map(new Function<AuthModel, CommonDialog.Builder>() {
                    @Override
                    public CommonDialog.Builder apply(AuthModel authModel) throws Exception {
                        // The session holds the new model before the dialog appears, so code
                        // reacting to the dialog's AuthResultEvent already sees it.
                        UserSession.getInstance().setAuthModel(authModel);
                        return buildSuccessDialog(authModel);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    public void showDialog(CommonDialog.Builder builder) {
                        builder.show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast holds because the last map always emits a CommonDialog.Builder.
                        showDialog((CommonDialog.Builder) o);
                    }
                });
    }

    /**
     * Runs the same pipeline as showAuthSuccess but builds the failure dialog; an exception thrown
     * in either map goes to the subscriber's onError instead of onNext, so no dialog is shown.
     */
    public void showAuthFailure(BaseMsg model) {
        Observable.just(model)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseMsg, AuthModel>() {
                    @Override
                    public AuthModel apply(BaseMsg msg) throws Exception {
                        AuthModel authModel = new com.google.gson.Gson().fromJson(msg.getData().toString(), AuthModel.class);
                        authModel.setMsgId(msg.getMsgId());
                        return authModel;
                    }
                })
                .map(new Function<AuthModel, CommonDialog.Builder>() {
                    @Override
                    public CommonDialog.Builder apply(AuthModel authModel) throws Exception {
                        UserSession.getInstance().setAuthModel(authModel);
                        return buildFailureDialog(authModel);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    public void showDialog(CommonDialog.Builder builder) {
                        builder.show();
                    }

                    @Override
                    public void onNext(Object o) {
                        showDialog((CommonDialog.Builder) o);
                    }
                });
    }
}
