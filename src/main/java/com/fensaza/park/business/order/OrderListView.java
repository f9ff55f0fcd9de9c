/*
 * Adds list rendering to the per-order action checks: show or refresh orders for a status,
 * possibly from cache, and update one order.
 */
package com.fensaza.park.business.order;

import com.fensaza.park.model.OrderModel;

import java.util.List;

/**
 * 每个订单列表都需要实现的View系列操作
 */

public interface OrderListView extends OrderActionHandler{
    void showOrders(List<OrderModel> orders, int status);

    void refreshOrders(int status, boolean fromCache, List<OrderModel> orders);

    void updateOrder(OrderModel order);
}
