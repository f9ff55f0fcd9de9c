/*
 * Declares the per-order permission checks an order screen answers, each taking one OrderModel and
 * returning whether that action is allowed, plus the Context the screen runs in.
 */
package com.fensaza.park.business.order;

import android.content.Context;

import com.fensaza.park.model.OrderModel;

/**
 * 订单状态操作处理
 */

public interface OrderActionHandler {
    /**
     * 当前处理中的界面
     */
    Context getContext();

    boolean canCancel(OrderModel order);


    boolean canClose(OrderModel order);


    boolean canEdit(OrderModel order);

    boolean canPay(OrderModel order);

    boolean canReturn(OrderModel order);

    boolean canDelay(OrderModel order);

    boolean canRefund(OrderModel order);

    boolean canRenew(OrderModel order);

    boolean canBonus(OrderModel order);

    boolean canFinish(OrderModel order);
}
