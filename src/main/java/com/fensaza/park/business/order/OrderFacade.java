/*
 * Exposes the order service through one shared facade that forwards every call unchanged to an
 * OrderHandleProxyImpl it owns. getInstance lazily builds the single instance, and release tears
 * down the delegate and clears the singleton so the next getInstance starts over with a new
 * delegate. The action checks pass their int and order straight through, so their answers come
 * entirely from the delegate.
 */
package com.fensaza.park.business.order;

import android.content.Context;

import com.fensaza.park.view.ActionCallback;
import com.fensaza.park.model.OrderModel;

public class OrderFacade implements OrderHandleProxy {
    /**
     * Shared instance, null until the first getInstance call and again after release.
     */
    private static OrderFacade instance;

    public static OrderFacade getInstance() {
        // Checks for null once without locking for the common case, then again inside the class
        // lock so two threads racing on first use create only one facade.
        if (instance == null) {
            synchronized (OrderFacade.class) {
                if (instance == null) {
                    instance = new OrderFacade();
                }
            }
        }

        return instance;
    }

    private OrderFacade() {
    //do nothing
    }

    /**
     * Built when the facade is constructed, so each new instance after a release gets a fresh
     * delegate.
     */
    private OrderHandleProxy delegate = new OrderHandleProxyImpl();


    @Override
    public void postMessage(int orderStatus, String orderId) {
        delegate.postMessage(orderStatus, orderId);
    }

    @Override
    public void init(Context context) {
        delegate.init(context);
    }

    @Override
    public void initWithMode(Context context, int i) {
        delegate.initWithMode(context, i);
    }

    @Override
    public void loadOrders(Context client, OrderLoadCallback callback) {
        delegate.loadOrders(client, callback);
    }

    @Override
    public void setMessageCallback(Context client, MessageCallback callback) {
        delegate.setMessageCallback(client, callback);
    }

    @Override
    public void requestOrder(Context context, String orderStatus, MessageCallback callback) {
        // The String named orderStatus here fills the delegate's orderId parameter.
        delegate.requestOrder(context, orderStatus, callback);
    }

    @Override
    public void setOrderView(OrderListView view) {
        delegate.setOrderView(view);
    }

    @Override
    public void setListener(ActionCallback orderCallback) {
        delegate.setListener(orderCallback);
    }

    @Override
    public boolean canCancel(int orderStatus, OrderModel order) {
        return delegate.canCancel(orderStatus, order);
    }

    @Override
    public void release() {
        // The delegate is released before it is nulled. Any reference still held to this object
        // afterwards has no delegate and every forwarded call throws NullPointerException, so
        // callers must fetch getInstance again.
        delegate.release();
        delegate = null;
        instance = null;
    }

    @Override
    public void removeMessageCallback(Context client, MessageCallback callback) {
        delegate.removeMessageCallback(client, callback);
    }

    @Override
    public void removeOrderView(OrderListView view) {
        delegate.removeOrderView(view);
    }

    @Override
    public void removeListener(ActionCallback timeoutCallback) {
        delegate.removeListener(timeoutCallback);
    }

    @Override
    public boolean canDelay(int orderStatus, OrderModel order) {
        return delegate.canDelay(orderStatus, order);
    }

    @Override
    public boolean canBonus(int orderStatus, OrderModel order) {
        return delegate.canBonus(orderStatus, order);
    }

    @Override
    public boolean canEdit(int orderStatus, OrderModel order) {
        return delegate.canEdit(orderStatus, order);
    }

    @Override
    public boolean canRefund(int orderStatus, OrderModel order) {
        return delegate.canRefund(orderStatus, order);
    }

    @Override
    public boolean canRenew(int orderStatus, OrderModel order) {
        return delegate.canRenew(orderStatus, order);
    }

    @Override
    public boolean canFinish(int orderStatus, OrderModel order) {
        return delegate.canFinish(orderStatus, order);
    }

    @Override
    public boolean canClose(int orderStatus, OrderModel order) {
        return delegate.canClose(orderStatus, order);
    }

    @Override
    public boolean canPay(int orderStatus, OrderModel order) {
        return delegate.canPay(orderStatus, order);
    }

    @Override
    public boolean canReturn(int orderStatus, OrderModel order) {
        return delegate.canReturn(orderStatus, order);
    }
}
