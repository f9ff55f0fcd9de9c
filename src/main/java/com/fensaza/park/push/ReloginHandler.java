/*
 * On a LOGINOUT push it disconnects the Netty client on the main thread, then shows a dialog that
 * cannot be cancelled, whose only button logs the user out through UserSession.
 */
package com.fensaza.park.push;

import android.content.Context;
import android.view.View;

import com.fensaza.connection.msg.MsgType;
import com.common.library.AppManager;
import com.common.library.model.ErrorLogSubscriber;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.connection.MsgTypeListener;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.widget.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 重新登录
 */

public class ReloginHandler extends MsgTypeListener {
    public ReloginHandler() {
        // Registers for the single LOGINOUT type.
        super(MsgType.LOGINOUT);
    }


    private void showReloginDialog() {
        // The activity is captured once, and the same one is passed to logout when the button is
        // tapped.
        final Context context = AppManager.getInstance().currentActivity();
        new CommonDialog.Builder(context)
                .setCancelable(false)
                .setIcon(R.drawable.ic_tishi)
                .setMessage("您的账号在其他设备登录，是否重新登录？")
                .setPositiveTextColorRes(R.color.color_FF9938)
                .setPositiveButton(R.string.btn_confirm, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        // Logout happens only on confirmation; the connection is already closed by
                        // then.
                        UserSession.getInstance().logout(context);
                        return false;
                    }
                })
                .show();
    }

    @Override
    public boolean onMessage(BaseMsg msg) {
        // Observable.just emits when subscribed, so subscribeOn on the main thread makes the
        // disconnect and the dialog run there.
        Observable.just(msg)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    public void handleRelogin(BaseMsg message){
                        super.onNext(message);
                        // The connection is closed before the dialog appears, whatever the user
                        // chooses.
                        NettyClientBootstrap.getInstance().disconnect();
                        showReloginDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRelogin((BaseMsg)o);
                    }
                });
        // Returns false; the work above runs on the main thread.
        return false;
    }
}
