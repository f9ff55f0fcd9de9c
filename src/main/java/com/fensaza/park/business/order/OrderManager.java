/*
 * Pulls offline messages from the server and passes each one, by message type, to the team notice
 * dialogs or the authentication prompts. Progress is reported through one load listener.
 * requestOrders starts a load, and its success callback hands the raw JSON strings to
 * processMessages. processMessages parses them with Gson on a computation thread and ends the load
 * when the stream completes or fails. The loading flag and the listener belong to the singleton,
 * so every caller shares them.
 */
package com.fensaza.park.business.order;

import android.content.Context;

import com.fensaza.connection.msg.MsgType;
import com.common.library.model.ErrorLogSubscriber;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.business.auth.AuthHelper;
import com.fensaza.park.business.team.NoticeDialogManager;
import com.fensaza.park.db.dao.OrderDao;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;
import io.reactivex.functions.Function;

public class OrderManager {

    @Deprecated
    private List<OrderModel> orders = new ArrayList<>();

    private boolean loading;

    private OrderLoadListener listener;
    private Subscription subscription;

    private static OrderManager instance;

    private OrderDao orderDao;

    private OrderManager(OrderDao orderDao) {
        this.orderDao = orderDao;
    }

    /**
     * Only the first call's dao is kept. Later calls return the same instance and ignore their
     * argument.
     */
    public static OrderManager getInstance(OrderDao orderDao) {
        if (null == instance) {
            synchronized (OrderManager.class) {
                if (null == instance) {
                    instance = new OrderManager(orderDao);
                }
            }
        }
        return instance;
    }

    private void dispatchMessage(BaseMsg msg) {
        // Message types other than these five are ignored.
        switch (msg.getMsgType()) {
            case MsgType.JOIN_TEAM:
                NoticeDialogManager.getInstance().onOrderMessage(msg);
                break;
            case MsgType.REMOVED_TEAM:
                NoticeDialogManager.getInstance().onAlertMessage(msg);
                break;
            case MsgType.BY_TEAM_MANAGER:
                NoticeDialogManager.getInstance().onConfirmMessage(msg);
                break;
            case MsgType.AUTH_SUCCEED:
                AuthHelper.getInstance().showAuthSuccess(msg);
                break;
            case MsgType.AUTH_FAILED:
                AuthHelper.getInstance().showAuthFailure(msg);
                break;
        }
    }

    private void processMessages(List<String> messages) {
        // A null list is treated as empty, so the stream completes at once and the listener still
        // gets onLoadFinished.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        // No observeOn follows, so parsing, dispatching and the listener callbacks all run on a
        // computation thread, not the main thread.
        Observable.fromIterable(messages).subscribeOn(Schedulers.computation())
                .map(new Function<String, BaseMsg>() {
                    @Override
                    public BaseMsg apply(String msg) throws Exception {
                        return new com.google.gson.Gson().fromJson(msg, BaseMsg.class);
                    }
                }).subscribe(new ErrorLogSubscriber() {
            public void handleMessage(BaseMsg msg) {
                dispatchMessage(msg);
            }

            @Override
            public void onNext(Object o) {
                handleMessage((BaseMsg) o);
            }

            @Override
            public void onComplete() {
                if (null != subscription) {
                    subscription.cancel();
                }
                if (null != listener) {
                    listener.onLoadFinished();
                }
                loading = false;
            }

            // A string that Gson cannot parse ends the stream here, so the messages after it in
            // the list are not dispatched.
            @Override
            public void onError(Throwable t) {
                if (null != subscription) {
                    subscription.cancel();
                }
                if (null != listener) {
                    listener.onLoadFailed(-1, t.toString());
                }
                loading = false;
            }
        });
    }

    /**
     * 拉取离线消息并逐条分发处理
     */
    public void requestOrders(Context context, OrderLoadListener listener) {
        loading = true;
        // A later call replaces the stored listener, so an earlier caller stops receiving results.
        this.listener = listener;
        if (null != this.listener) {
            this.listener.onLoadStart();
        }
        ParkApiClient.getInstance().pullOfflineMessage(new ResultBeanCallback<ResultBean<List<String>>>(context, false) {
            @Override
            public void onError(String message, int errorType) {
                // A network or server failure ends the load here, and processMessages is never
                // reached.
                super.onError(message, errorType);
                if (null != OrderManager.this.listener) {
                    OrderManager.this.listener.onLoadFailed(errorType, message);
                }
                loading = false;
            }

            @Override
            public void a(com.e.a.i.d<ResultBean<List<String>>> response) {
                processMessages(response.a().getRs());
            }

        });
    }

    public interface OrderLoadListener {

        void onLoadStart();

        void onLoadFailed(int errorType, String message);

        void onLoadFinished();
    }
}
