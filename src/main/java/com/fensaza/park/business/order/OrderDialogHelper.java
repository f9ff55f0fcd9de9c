/*
 * Shows order pop-ups and tells a push interceptor when they close. Each show method records the
 * order, builds its dialog on the main thread through a one-item Observable, maps the dialog to
 * that order and calls showDialog. showDialog registers this helper as the show, cancel and
 * dismiss listener only if an interceptor or offline subscription is present. Closing a dialog
 * passes its order to the interceptor's removeHandled and, when an offline subscription exists,
 * requests the next item.
 */
package com.fensaza.park.business.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.common.library.AppManager;
import com.common.library.model.ErrorLogSubscriber;
import com.common.library.ui.BaseDialog;
import com.common.library.util.Logger;
import com.fensaza.park.business.order.dialog.BonusNotificationDialog;
import com.fensaza.park.business.order.dialog.NewOrderDialog;
import com.fensaza.park.business.order.dialog.OrderCancelDialog;
import com.fensaza.park.business.order.dialog.OrderDelayDialog;
import com.fensaza.park.business.order.dialog.OrderDetailDialog;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.push.OrderInterceptor;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscription;

/**
 * 订单对话框实现
 */

public class OrderDialogHelper implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private static final String TAG = OrderDialogHelper.class.getSimpleName();
    /**
     * Most recently built dialog; each show method overwrites it, so it only ever points at the
     * latest one.
     */
    private BaseDialog dialog;
    private OrderInterceptor listener;
    /**
     * Reactive Streams subscription; onDismiss asks it for one more item, so when set, the next
     * queued item is pulled only after the current dialog closes.
     */
    private Subscription offlineCallback;
    /**
     * Holds the order from the most recent show call. onDismiss reports the order recorded for the
     * closed dialog and falls back to this field only when none was recorded.
     */
    private OrderModel order;
    /**
     * Maps each shown dialog to its own order so overlapping dialogs report the right order on
     * dismiss; weak keys let an entry go once its dialog is no longer referenced elsewhere.
     */
    private final Map<DialogInterface, OrderModel> dialogOrders = new WeakHashMap<>();

    public OrderDialogHelper() {
    }

    public OrderDialogHelper(OrderInterceptor listener) {
        this.listener = listener;
    }

    private void showDialog() {
        // Without an interceptor or offline subscription there is no one to notify, so the dialog
        // is shown with no callbacks and onDismiss never runs for it.
        if (listener != null || offlineCallback != null) {
            dialog.setOnShowListener(this);
            dialog.setOnCancelListener(this);
            dialog.setOnDismissListener(this);
        }
        dialog.show();
    }


    /**
     * Dialogs attach to whichever activity AppManager reports as current when the dialog is built,
     * not to a caller-supplied context.
     */
    private Activity getActivity() {
        return AppManager.getInstance().currentActivity();
    }


    /**
     * Shown directly with the given context; it does not touch the dialog field, the map or the
     * listeners, so closing it reports nothing.
     */
    public void showOrderDetail(Context context, OrderModel order) {
        OrderDetailDialog dialog = new OrderDetailDialog(context, order);
        dialog.show();
    }

    /**
     * 取消订单确认对话框
     */
    public void showCancelDialog(OrderModel order) {
        this.order = order;
        // Observable.just emits during subscription, and subscribeOn moves that subscription to
        // the main thread, so onNext builds and shows the dialog there.
        Observable.just(order)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderModel>() {
                    @Override
                    public void onNext(OrderModel order) {
                        super.onNext(order);
                        dialog = new OrderCancelDialog(getActivity(), order);
                        dialogOrders.put(dialog, order);
                        showDialog();
                    }
                });
    }


    /**
     * 新订单通知
     */
    public void showNewOrderDialog(OrderModel order, boolean fromOffline) {
        this.order = order;
        Observable.just(order)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderModel>() {
                    @Override
                    public void onNext(OrderModel order) {
                        super.onNext(order);
                        dialog = new NewOrderDialog(getActivity(), order);
                        dialogOrders.put(dialog, order);
                        showDialog();
                    }
                });
    }


    /**
     * 订单奖励通知
     */
    public void showBonusDialog(OrderModel order) {
        this.order = order;
        Observable.just(order).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderModel>() {
                    @Override
                    public void onNext(OrderModel order) {
                        super.onNext(order);
                        dialog = new BonusNotificationDialog(getActivity(), order);
                        dialogOrders.put(dialog, order);
                        showDialog();
                    }
                });
    }

    /**
     * 订单延时通知
     */
    public void showDelayDialog(OrderModel order) {
        this.order = order;
        Observable.just(order)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderModel>() {
                    @Override
                    public void onNext(OrderModel order) {
                        super.onNext(order);
                        dialog = new OrderDelayDialog(getActivity(), order);
                        dialogOrders.put(dialog, order);
                        showDialog();
                    }
                });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancellation takes the same path as dismissal.
        onDismiss(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            Logger.info(TAG, "对话框取消时恢复推送消息处理");
            OrderModel shown = dialogOrders.get(dialog);
            listener.removeHandled(shown != null ? shown : order);
        }
        if (offlineCallback != null) {
            Logger.info(TAG, "对话框取消时处理下一条离线订单数据");
            // request(1L) signals demand for exactly one more item, pacing offline orders at one
            // dialog at a time.
            offlineCallback.request(1L);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (listener != null) {
            Logger.info(TAG, "对话框显示时暂停处理推送消息");
        }
        if (listener != null) {
        }
    }

}
