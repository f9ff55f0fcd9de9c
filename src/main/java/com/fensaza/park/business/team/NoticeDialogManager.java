/*
 * Turns BaseMsg push messages into non-cancelable dialogs shown on whichever activity AppManager
 * reports as current. Each public on...Message method wraps the message in a one-item Observable
 * and builds a CommonDialog.Builder in map steps on the calling thread. It then switches to the
 * Android main thread to show the dialog. Every dialog button ends by reporting the message id
 * through NettyClientBootstrap.pushServerHandleComplete. Order messages first send the user's
 * accept or refuse answer through agreeTeamPerson. Confirm and alert messages only acknowledge and
 * refresh the user info.
 */
package com.fensaza.park.business.team;

import android.view.View;

import com.common.library.AppManager;
import com.common.library.model.ErrorLogSubscriber;
import com.e.a.i.d;
import com.google.gson.Gson;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.info.ParkInfo;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.widget.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class NoticeDialogManager {
    /**
     * Created lazily by getInstance and reused afterwards; the manager holds no other state.
     */
    private static NoticeDialogManager instance;

    private NoticeDialogManager() {
    }

    public static NoticeDialogManager getInstance() {
        if (instance == null) {
            instance = new NoticeDialogManager();
        }
        return instance;
    }

    /**
     * The answer is sent for info.getLabel(), with -8 for refuse and 1 for accept. Acknowledgement
     * via info.getUrl() happens only inside the request callbacks, so if a callback never runs,
     * the push stays unacknowledged.
     */
    private CommonDialog.Builder buildOrderDialog(final ParkInfo info) {
        // currentActivity() is read when the builder is made, so the dialog and the request
        // callbacks use the activity that is in front at that moment.
        return new CommonDialog.Builder(AppManager.getInstance().currentActivity())
                .setCancelable(false)
                .setMessage(info.getCode())
                .setNegativeButton(R.string.btn_refuse_order, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        ParkApiClient.getInstance().agreeTeamPerson(info.getLabel(), -8,
                                new ResultBeanCallback<ResultBean<Object>>(AppManager.getInstance().currentActivity()) {
                                    @Override
                                    public void a(d<ResultBean<Object>> result) {
                                        NettyClientBootstrap.getInstance().pushServerHandleComplete(info.getUrl());
                                    }
                                });
                        return false;
                    }
                })
                .setPositiveTextColorRes(R.color.color_FF9938)
                .setPositiveButton(R.string.btn_accept, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        ParkApiClient.getInstance().agreeTeamPerson(info.getLabel(), 1,
                                new ResultBeanCallback<ResultBean<Object>>(AppManager.getInstance().currentActivity()) {
                                    @Override
                                    public void a(d<ResultBean<Object>> result) {
                                        NettyClientBootstrap.getInstance().pushServerHandleComplete(info.getUrl());
                                        // Only accepting refreshes the user info, using the
                                        // callback's own context.
                                        ParkApiClient.getInstance().getUserInfo(mContext, false);
                                    }
                                });
                        return false;
                    }
                });
    }

    /**
     * Confirm and alert dialogs are built identically. The message data is cast to String and
     * shown, and the single button acknowledges immediately, without waiting for any request, then
     * refreshes the user info.
     */
    private CommonDialog.Builder buildConfirmDialog(final BaseMsg msg) {
        return new CommonDialog.Builder(AppManager.getInstance().currentActivity())
                .setCancelable(false)
                .setMessage((String) msg.getData())
                .setPositiveTextColorRes(R.color.color_FF9938)
                .setPositiveButton(R.string.btn_confirm, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        NettyClientBootstrap.getInstance().pushServerHandleComplete(msg.getMsgId());
                        ParkApiClient.getInstance().getUserInfo(AppManager.getInstance().currentActivity(), false);
                        return false;
                    }
                });
    }

    private CommonDialog.Builder buildAlertDialog(final BaseMsg msg) {
        return new CommonDialog.Builder(AppManager.getInstance().currentActivity())
                .setCancelable(false)
                .setMessage((String) msg.getData())
                .setPositiveTextColorRes(R.color.color_FF9938)
                .setPositiveButton(R.string.btn_confirm, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        NettyClientBootstrap.getInstance().pushServerHandleComplete(msg.getMsgId());
                        ParkApiClient.getInstance().getUserInfo(AppManager.getInstance().currentActivity(), false);
                        return false;
                    }
                });
    }

    // 解析推送消息中的数据，并在主线程弹出处理对话框
    public void onOrderMessage(BaseMsg msg) {
        // No subscribeOn is set, so both map steps run synchronously on the thread that called
        // this method; only showing the dialog moves to the main thread.
        Observable.just(msg)
                .map(new Function<BaseMsg, ParkInfo>() {
                    @Override
                    public ParkInfo apply(BaseMsg msg) throws Exception {
                        // The payload's toString() is parsed as ParkInfo JSON. Malformed JSON or a
                        // null payload throws here, and RxJava routes the exception to the
                        // subscriber's error path, so no dialog appears and the message is never
                        // acknowledged.
                        ParkInfo o = new Gson().fromJson(msg.getData().toString(), ParkInfo.class);
                        // The message id is stored in the url field so the dialog buttons can
                        // acknowledge this push by its id.
                        o.setUrl(msg.getMsgId());
                        return o;
                    }
                })
                .map(new Function<ParkInfo, CommonDialog.Builder>() {
                    @Override
                    public CommonDialog.Builder apply(ParkInfo parkInfo) throws Exception {
                        return buildOrderDialog(parkInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showDialog((CommonDialog.Builder) o);
                    }

                    // onNext forwards here, so the base class's onNext still receives the builder
                    // before show() puts the dialog on screen.
                    public void showDialog(CommonDialog.Builder o) {
                        super.onNext(o);
                        o.show();
                    }
                });
    }

    public void onConfirmMessage(BaseMsg msg) {
        Observable.just(msg)
                .map(new Function<BaseMsg, CommonDialog.Builder>() {
                    @Override
                    public CommonDialog.Builder apply(BaseMsg baseMsg) throws Exception {
                        // A payload that is not a String makes the cast in buildConfirmDialog
                        // throw inside map, which ends in the error path with no dialog shown.
                        return buildConfirmDialog(baseMsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showDialog((CommonDialog.Builder) o);
                    }

                    public void showDialog(CommonDialog.Builder o) {
                        super.onNext(o);
                        o.show();
                    }
                });
    }

    public void onAlertMessage(BaseMsg msg) {
        Observable.just(msg)
                .map(new Function<BaseMsg, CommonDialog.Builder>() {
                    @Override
                    public CommonDialog.Builder apply(BaseMsg baseMsg) throws Exception {
                        // As with confirm messages, a payload that is not a String fails inside
                        // map and no dialog is shown.
                        return buildAlertDialog(baseMsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showDialog((CommonDialog.Builder) o);
                    }

                    public void showDialog(CommonDialog.Builder o) {
                        super.onNext(o);
                        o.show();
                    }
                });
    }
}
