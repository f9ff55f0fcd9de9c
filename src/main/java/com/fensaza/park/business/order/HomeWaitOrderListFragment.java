/*
 * Shows the pending-order list on the home screen and keeps it in step with order events.
 * OrderFacade gets this fragment as its OrderListView in initViews and drops it in onDestroyView.
 * In between, it pushes whole lists through refreshOrders, showOrders and showInitialOrders, and
 * single-order changes through the can* methods and updateOrder. Every path changes the orders
 * list in place and then notifies the adapter, either for the whole list or by position. When
 * order receiving is off in UserSession, stopReceiving empties the list, swaps the empty-view hint
 * and disables pull-to-refresh.
 */
package com.fensaza.park.business.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.common.library.ui.BaseActivity;
import com.common.library.ui.BaseFragment;
import com.common.library.util.Logger;
import com.common.library.adapter.EmptyView;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class HomeWaitOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderListView {
    /**
     * Sent to OrderFacade.initWithMode on pull-to-refresh; refreshOrders and showOrders(List, int)
     * ignore any callback that carries a different task id.
     */
    private static final int TASK_ID_FILTER_ORDERS = 2;
    /**
     * Backing list handed to the adapter; it is only changed in place, and each change is followed
     * by a matching adapter notification so rows and positions stay aligned.
     */
    private ArrayList<OrderModel> orders = new ArrayList<>();
    private AwaitOrderAdapter orderAdapter;
    private EmptyView emptyView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_order_list)
    RecyclerView mRvOrderList;

    public static HomeWaitOrderListFragment newInstance() {
        return new HomeWaitOrderListFragment();
    }

    @Override
    public void initViews() {
        orderAdapter = new AwaitOrderAdapter(context, orders, R.layout.item_home_wait_order_list);
        mRvOrderList.setLayoutManager(new LinearLayoutManager(context));
        mRvOrderList.setAdapter(orderAdapter);

        emptyView = new EmptyView(context);
        emptyView.setEmptyLayoutBackground(R.color.activityBackground);
        emptyView.setHint("您没有待接单订单");
        emptyView.setHintColor(R.color.color_B9B9B9);
        emptyView.setIconResource(R.drawable.ic_empty);
        // The empty view goes in as an adapter header; its hint is the text that refreshOrders,
        // showOrders and stopReceiving later rewrite.
        orderAdapter.addHeaderView(emptyView);

        // Registration comes after the adapter and empty view are built, so callbacks arriving
        // from here on find them set; onDestroyView undoes it.
        OrderFacade.getInstance().setOrderView(this);
        mRefreshLayout.setOnRefreshListener(this);
        // A stop that came before the views existed shows now.
        if (!UserSession.getInstance().isRevOrderEnabled()) {
            stopReceiving();
        }
    }

    @Override
    public void onInitialized() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_order_list;
    }


    @Override
    public void onRefresh() {
        // Starts a reload tagged with this fragment's task id; the result comes back through
        // refreshOrders, which ends the spinner.
        OrderFacade.getInstance().initWithMode(context, TASK_ID_FILTER_ORDERS);
    }

    /**
     * An order counts as pending only when it is non-null and its state is 0; canCancel uses this
     * to decide whether to list it.
     */
    public boolean isPendingOrder(OrderModel order) {
        return order != null && order.getState() == 0;
    }

    @Override
    public void refreshOrders(int taskId, boolean succeeded, List<OrderModel> orders) {
        // Results for other task ids leave both the list and the refresh control untouched.
        if (TASK_ID_FILTER_ORDERS == taskId) {
            if (succeeded) {
                Logger.info(tag, "未接单列表---刷新订单数据结果");
                // On success the list is replaced as a whole; a null result leaves it empty.
                this.orders.clear();
                if (orders != null) {
                    this.orders.addAll(orders);
                }
                emptyView.setHint("您没有待接单订单");
                orderAdapter.notifyDataSetChanged();
            }
            // Runs whether or not the request succeeded, so a failed refresh still ends the
            // spinner, hides the host's loading indicator (the context is cast to BaseActivity)
            // and re-enables pulling.
            mRefreshLayout.setRefreshing(false);
            ((BaseActivity) context).hideLoading();
            mRefreshLayout.setEnabled(true);
        }
    }

    public void showInitialOrders(List<OrderModel> orders) {
        // The receive flag is read at call time: when on, the given orders are shown; when off,
        // the list is cleared and the stopped hint shown, and the passed orders are ignored.
        if (UserSession.getInstance().isRevOrderEnabled()) {
            showOrders(orders);
            Logger.info(tag, "未接单列表---初始化加载订单数据结果");
        } else {
            stopReceiving();
            Logger.info(tag, "未接单列表---初始化加载订单数据结果：暂停接单");
        }
    }

    @Override
    public void showOrders(List<OrderModel> orders, int taskId) {
        if (TASK_ID_FILTER_ORDERS == taskId) {
            // Replaces the data only; unlike showOrders(List), this leaves the empty-view hint,
            // the loading indicator and the refresh control as they are.
            this.orders.clear();
            if (orders != null) {
                this.orders.addAll(orders);
            }
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
            Logger.info(tag, "未接单列表---过滤订单数据结果");
        }
    }

    @Override
    public boolean canCancel(OrderModel order) {
        // Non-pending orders are ignored. A pending order not yet listed goes to the top, and one
        // already listed is moved to the top and rebound, e.g. [A, B, C, D] with D updated becomes
        // [D, A, B, C] via notifyItemMoved(3, 0), then notifyItemChanged(0) so the row shows D's
        // new data.
        if (isPendingOrder(order)) {
            int index = orders.indexOf(order);
            if (index < 0) {
                orders.add(0, order);
                orderAdapter.notifyItemInserted(0);
                Logger.info(tag, "未接单列表---新订单插入一条数据一条订单数据");
            } else {
                orders.remove(index);
                orders.add(0, order);
                orderAdapter.notifyItemMoved(index, 0);
                orderAdapter.notifyItemChanged(0);
                Logger.info(tag, "未接单列表---新订单更新一条数据一条订单数据");
            }
        }
        // Returns true in every case, including when nothing changed.
        return true;
    }

    @Override
    public boolean canDelay(OrderModel order) {
        // The lookup relies on OrderModel.equals; an order that isn't listed changes nothing, so
        // repeated removal events for the same order have no effect.
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---用户取消订单(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canBonus(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---平台取消订单(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canEdit(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---被其他停车场抢单(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canRefund(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---用户确认到达(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canRenew(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---用户支付成功(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canClose(OrderModel order) {
        int index = orders.indexOf(order);
        if (index < 0) {
            orders.add(0, order);
            orderAdapter.notifyItemInserted(0);
            Logger.info(tag, "未接单列表---C端修改感谢费费(新增)一条订单数据");
        } else {
            orders.remove(index);
            orders.add(0, order);
            orderAdapter.notifyItemMoved(index, 0);
            orderAdapter.notifyItemChanged(0);
            Logger.info(tag, "未接单列表---C端修改感谢费费(更新)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canFinish(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---C端支付预约费(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canReturn(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---C端延时(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canPay(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---超过30分钟未进场系统默认进场(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public void updateOrder(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(tag, "未接单列表---B端抢单成功(删除)一条订单数据");
        }
    }

    public void showOrders(List<OrderModel> orders) {
        // The null checks on the views let this run before initViews has built them, e.g. when
        // called from showInitialOrders.
        this.orders.clear();
        if (orders != null) {
            this.orders.addAll(orders);
        }
        if (emptyView != null) {
            emptyView.setHint("您没有待接单订单");
        }
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        ((BaseActivity) context).hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(true);
        }
    }

    public void stopReceiving() {
        // Disabling pull-to-refresh stops the user from starting a reload while receiving is
        // stopped; showOrders(List) and refreshOrders turn it back on.
        orders.clear();
        if (emptyView != null) {
            emptyView.setHint("您已停止接单");
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        Logger.info(tag, "未接单列表---停止接单");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removes the registration made in initViews before the views are released.
        OrderFacade.getInstance().removeOrderView(this);
        super.onDestroyView();
    }

    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
