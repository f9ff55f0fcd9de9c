/*
 * Defines the order service contract: loading order lists, pushing and querying order messages,
 * registering list views and action listeners, per-order action checks, and release. Results come
 * back through the two nested callback interfaces, OrderLoadCallback for whole lists and
 * MessageCallback for message-driven queries and their failures.
 */
package com.fensaza.park.business.order;

import android.content.Context;

import com.fensaza.park.view.ActionCallback;
import com.fensaza.park.model.OrderModel;

import java.util.List;

/**
 * Desc：订单服务提供
 */

public interface OrderHandleProxy {


    /**
     * Receives the current orders and the overdue ones as two separate lists, or onRetry when
     * loading fails.
     */
    interface OrderLoadCallback {
        /**
         * 订单列表成功返回
         */
        void onOrdersLoaded(List<OrderModel> orders, List<OrderModel> overdueOrders);

        /**
         * 订单列表加载失败，需要重试
         */
        void onRetry();
    }

    /**
     * 消息回调
     */
    interface MessageCallback {
        /**
         * 消息推送，主动发起查询
         */
        void onMessage(String msg);

        /**
         * 查询失败
         */
        void onError(String msg, int code, String errorCode);
    }

    /**
     * 加载当前所有订单
     */
    void loadOrders(Context context, OrderLoadCallback callback);

    /**
     * 主动请求订单
     */
    void postMessage(int orderStatus, String orderId);

    /**
     * 开启消息接收推送
     */
    void setMessageCallback(Context client, MessageCallback msgCallback);


    /**
     * 单次查询请求订单
     */
    void requestOrder(Context context, String orderId, MessageCallback msgCallback);


    void init(Context context);
    /**
     * Takes an int order mode in addition to the context that init receives.
     */
    void initWithMode(Context context, int orderMode);
    /**
     * Pairs with removeOrderView, as setListener pairs with removeListener and setMessageCallback
     * with removeMessageCallback.
     */
    void setOrderView(OrderListView orderView);

    void setListener(ActionCallback listener);

    /**
     * Each action check takes the same int that OrderFacade receives as orderStatus, passed
     * straight through.
     */
    boolean canCancel(int pageIndex, OrderModel order);
    /**
     * After release, OrderFacade drops both its delegate and its singleton.
     */
    void release();

    void removeMessageCallback(Context context, MessageCallback msgCallback);

    void removeOrderView(OrderListView orderView);

    void removeListener(ActionCallback callback);

    boolean canDelay(int pageIndex, OrderModel order);

    boolean canBonus(int pageIndex, OrderModel order);

    boolean canEdit(int pageIndex, OrderModel order);

    boolean canRefund(int pageIndex, OrderModel order);

    boolean canRenew(int pageIndex, OrderModel order);

    boolean canFinish(int pageIndex, OrderModel order);

    boolean canClose(int pageIndex, OrderModel order);

    boolean canPay(int pageIndex, OrderModel order);

    boolean canReturn(int pageIndex, OrderModel order);
}
