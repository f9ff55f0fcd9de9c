/*
 * Handles push messages that report an authentication outcome by parsing the payload JSON into an
 * AuthModel, storing it in UserSession and showing a dialog that cannot be cancelled on the
 * activity that is current at that moment. Parsing, the session write and the dialog building all
 * run on the Android main thread through a small RxJava chain. Nothing is acknowledged to the push
 * server on receipt. Each dialog button sends the acknowledgement with the model's msg id and
 * posts AuthStateChangedEvent. The success button also refreshes user info, and the failure "go"
 * button opens AuthCenterFragment inside ShellActivity.
 */
package com.fensaza.park.push;

import android.text.TextUtils;
import android.view.View;

import com.fensaza.connection.msg.MsgType;
import com.common.library.AppManager;
import com.common.library.model.ErrorLogSubscriber;
import com.common.library.ui.ShellActivity;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.connection.MsgTypeListener;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.auth.AuthCenterFragment;
import com.fensaza.park.event.AuthStateChangedEvent;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 认证结果处理
 */

public class AuthResultHandler extends MsgTypeListener<Object> {

    public AuthResultHandler() {
        // Subscribes to exactly these two types, which are the only cases onMessage routes.
        super(MsgType.AUTH_SUCCEED, MsgType.AUTH_FAILED);
    }

    /**
     * The prefix is the company name followed by the org name, each skipped when empty and joined
     * with no separator. For example, company "A" and an empty org give "A" followed by the fixed
     * success text. The dialog is bound to the activity that is current when the builder is
     * created.
     */
    private CommonDialog.Builder buildAcceptedDialog(final AuthModel model) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(model.getCompanyName())) {
            sb.append(model.getCompanyName());
        }
        if (!TextUtils.isEmpty(model.getOrgName())) {
            sb.append(model.getOrgName());
        }
        sb.append("认证成功了,赶快去接单吧!");
        return new CommonDialog.Builder(AppManager.getInstance().currentActivity())
                .setCancelable(false)
                .setMessage(sb.toString())
                .setPositiveTextColorRes(R.color.color_FF9938)
                .setPositiveButton(R.string.btn_start_accept_order, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        // The activity is looked up again at tap time, so it can differ from the
                        // one the dialog was built on.
                        ParkApiClient.getInstance().getUserInfo(AppManager.getInstance().currentActivity(), true);
                        // The acknowledgement happens only here, after the tap, so a dialog that
                        // is never answered leaves the message unacknowledged.
                        NettyClientBootstrap.getInstance().pushServerHandleComplete(model.getMsgId());
                        EventBus.getDefault().post(new AuthStateChangedEvent());
                        return false;
                    }
                });
    }

    /**
     * The message prefix is built the same way as in the success dialog. Both buttons acknowledge
     * the message and post the state event, so the server sees a completion whichever button is
     * chosen.
     */
    private CommonDialog.Builder buildFailedDialog(final AuthModel model) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(model.getCompanyName())) {
            sb.append(model.getCompanyName());
        }
        if (!TextUtils.isEmpty(model.getOrgName())) {
            sb.append(model.getOrgName());
        }
        sb.append("认证失败,请重新认证");
        return new CommonDialog.Builder(AppManager.getInstance().currentActivity())
                .setCancelable(false)
                .setMessage(sb.toString())
                .setNegativeButton(R.string.btn_cancel, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        NettyClientBootstrap.getInstance().pushServerHandleComplete(model.getMsgId());
                        EventBus.getDefault().post(new AuthStateChangedEvent());
                        return false;
                    }
                })
                .setPositiveTextColorRes(R.color.color_FF9938)
                .setPositiveButton(R.string.btn_go_auth, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        NettyClientBootstrap.getInstance().pushServerHandleComplete(model.getMsgId());
                        EventBus.getDefault().post(new AuthStateChangedEvent());
                        // Acknowledgement and event come before navigation, so the auth screen
                        // opens after listeners have been told the state changed.
                        ShellActivity.start(AppManager.getInstance().currentActivity(), AuthCenterFragment.class);
                        return false;
                    }
                });
    }

    /**
     * observeOn switches the two map steps onto the main thread before the dialog is built. Any
     * exception in parsing or mapping ends the chain in the subscriber's error path, and no dialog
     * is shown.
     */
    private void handleAuthSuccess(BaseMsg message) {
        Observable.just(message)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseMsg, AuthModel>() {
                    @Override
                    public AuthModel apply(BaseMsg msg) throws Exception {
                        // The data is turned into a string first and then parsed as JSON into
                        // AuthModel.
                        AuthModel model = new com.google.gson.Gson().fromJson(msg.getData().toString(), AuthModel.class);
                        // The msg id is carried on the model because the button handlers need it
                        // to acknowledge this exact message.
                        model.setMsgId(msg.getMsgId());
                        return model;
                    }
                })
                .map(new Function<AuthModel, CommonDialog.Builder>() {
                    @Override
                    public CommonDialog.Builder apply(AuthModel model) throws Exception {
                        // The session holds the new auth state before the dialog appears, whether
                        // or not the user ever taps a button.
                        UserSession.getInstance().setAuthModel(model);
                        return buildAcceptedDialog(model);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    // Shows the builder that the map step produced.
                    public void show(CommonDialog.Builder builder) {
                        builder.show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is untyped here, so the emitted item arrives as Object
                        // and is cast back to the builder.
                        show((CommonDialog.Builder) o);
                    }
                });
    }

    /**
     * Same pipeline as the success path, but it ends in the failure dialog.
     */
    private void handleAuthFailure(BaseMsg message) {
        Observable.just(message)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseMsg, AuthModel>() {
                    @Override
                    public AuthModel apply(BaseMsg msg) throws Exception {
                        AuthModel model = new com.google.gson.Gson().fromJson(msg.getData().toString(), AuthModel.class);
                        model.setMsgId(msg.getMsgId());
                        return model;
                    }
                })
                .map(new Function<AuthModel, CommonDialog.Builder>() {
                    @Override
                    public CommonDialog.Builder apply(AuthModel model) throws Exception {
                        UserSession.getInstance().setAuthModel(model);
                        return buildFailedDialog(model);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    public void show(CommonDialog.Builder builder) {
                        builder.show();
                    }

                    @Override
                    public void onNext(Object o) {
                        show((CommonDialog.Builder) o);
                    }
                });
    }

    /**
     * Both branches only start an asynchronous chain, so the dialog appears after this method has
     * returned.
     */
    @Override
    public boolean onMessage(BaseMsg msg) {
        switch (msg.getMsgType()) {
            case MsgType.AUTH_SUCCEED:
                handleAuthSuccess(msg);
                break;
            case MsgType.AUTH_FAILED:
                handleAuthFailure(msg);
                break;
        }
        // Returns false for both handled types.
        return false;
    }
}
