/*
 * Holds one ArrayList of OrderModel that HaveOrderAdapter renders directly, so every change to it
 * is followed by the notify call for the same index. initViews registers the fragment with the
 * OrderFacade singleton and onDestroyView removes it. In between, the facade pushes whole lists
 * through refreshOrders and showOrders, and single orders through updateOrder and the can*
 * callbacks. Pull-to-refresh asks the facade to reload with mode 1. setOrders can fill the list
 * before the adapter exists.
 */
package com.fensaza.park.business.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.common.library.adapter.EmptyView;
import com.common.library.ui.BaseFragment;
import com.common.library.util.Logger;
import com.fensaza.park.R;
import com.fensaza.park.UserSession;
import com.fensaza.park.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of orders this user has taken, in step with OrderFacade events. Each can*
 * handler changes orders and then sends the matching adapter notification.
 */
public class HomeHaveOrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener , OrderListView{

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_order_list)
    RecyclerView mRvOrderList;


    private HaveOrderAdapter orderAdapter;
    /**
     * The adapter created in initViews holds this same list object, so every method clears and
     * refills it rather than assigning a new list, which the adapter would never see.
     */
    private ArrayList<OrderModel> orders = new ArrayList<>();

    public static HomeHaveOrderListFragment newInstance(){
        return new HomeHaveOrderListFragment();
    }


    @Override
    public void onRefresh() {
        // The result comes back later through refreshOrders with mode 1, which also stops the
        // spinner.
        OrderFacade.getInstance().initWithMode(context,1);
    }


    @Override
    public void refreshOrders(int mode,boolean hasMore, List<OrderModel> orderModels) {
        // Results for any other mode are ignored and leave the refresh indicator running.
        if(1 == mode){
            // When hasMore is false, the current list is kept and only the refresh indicator is
            // stopped.
            if(hasMore){
                Logger.info(TAG,"已接单列表---刷新订单数据结果");
                orders.clear();
                if(null != orderModels){
                    orders.addAll(orderModels);
                }
                orderAdapter.notifyDataSetChanged();
            }
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * May be called before initViews. The list is filled either way, the notify call is skipped
     * while there is no adapter, and the adapter reads this same list once it is created.
     */
    public void setOrders(List<OrderModel>  newOrders){
        orders.clear();
        if(null != newOrders){
            orders.addAll(newOrders);
        }
        if(null != orderAdapter){
            orderAdapter.notifyDataSetChanged();
        }
        Logger.info(TAG,"已接单列表---初始化加载订单数据结果");
    }


    @Override
    public boolean useBaseLayout() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void initViews() {
        orderAdapter = new HaveOrderAdapter(context, orders, R.layout.item_home_have_order_list);
        mRvOrderList.setLayoutManager(new LinearLayoutManager(context));
        mRvOrderList.setAdapter(orderAdapter);

        EmptyView emptyView = new EmptyView(context);
        emptyView.setEmptyLayoutBackground(R.color.activityBackground);
        emptyView.setHint("您没有进行中订单");
        emptyView.setHintColor(R.color.color_B9B8B9);
        emptyView.setIconResource(R.drawable.ic_empty);
        orderAdapter.addHeaderView(emptyView);

        // Registration comes after the adapter is created, because refreshOrders and the can*
        // handlers call orderAdapter without a null check.
        OrderFacade.getInstance().setOrderView(this);
        mRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_order_list;
    }

    @Override
    public void onInitialized() {

    }


    @Override
    public void showOrders(List<OrderModel> orderModels, int showType) {
        // Only showType 1 replaces the list; other types leave it unchanged.
        if(1 == showType){
            orders.clear();
            if(null != orderModels){
                orders.addAll(orderModels);
            }

            if(null != orderAdapter){
                orderAdapter.notifyDataSetChanged();
            }

            Logger.info(TAG,"已接单列表---过滤订单数据结果");
        }
    }

    @Override
    public boolean canDelay(OrderModel order) {
        // indexOf matches using OrderModel.equals; an order not in the list is left alone.
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(TAG,"已接单列表---用户取消订单(删除)一条订单数据");
        }
        // Each can* handler here returns true, whether or not the list changed.
        return true;
    }

    @Override
    public boolean canPay(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(TAG,"已接单列表---超过30分钟未进场系统默认进场(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public void updateOrder(OrderModel order) {
        // Inserts non-null orders whose state is not 0 at the top. It does not look for an entry
        // that is already in the list.
        if (isActiveOrder(order)) {
            orders.add(0, order);
            orderAdapter.notifyItemInserted(0);
            Logger.info(TAG,"已接单列表---B端抢单成功(新增)一条订单数据");
        }
    }

    @Override
    public boolean canReturn(OrderModel order) {
        int index = orders.indexOf(order);
        // An order that is not listed is inserted at the top; one already listed is moved to the
        // top and rebound.
        if (index < 0) {
            orders.add(0, order);
            orderAdapter.notifyItemInserted(0);
            Logger.info(TAG,"已接单列表---C端延时(新增)一条订单数据");
        } else {
            orders.remove(index);
            orders.add(0, order);
            // The move comes before the change: an order at index 3 is removed and put back at 0,
            // notifyItemMoved(3, 0) shifts the row, and notifyItemChanged(0) rebinds it with the
            // new data.
            orderAdapter.notifyItemMoved(index, 0);
            orderAdapter.notifyItemChanged(0);
            Logger.info(TAG,"已接单列表---C端延时(更新)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canCancel(OrderModel order) {
        // Follows the same rule as updateOrder: top insertion, and only for active orders.
        if (isActiveOrder(order)) {
            orders.add(0, order);
            orderAdapter.notifyItemInserted(0);
            Logger.info(TAG,"已接单列表---插入一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canRenew(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(TAG,"已接单列表---用户支付成功(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canRefund(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(TAG,"已接单列表---用户确认到达(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canFinish(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(TAG,"已接单列表---C端支付预约费(删除)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canClose(OrderModel order) {
        // Leaves the list untouched.
        return true;
    }

    @Override
    public boolean canEdit(OrderModel order) {
        // Null orders, and orders whose getGrabOgId fails UserSession.hasParkId, are ignored.
        // Matching orders are inserted at the top, or moved there and rebound, the same way as in
        // canReturn.
        if (null == order || !UserSession.getInstance().hasParkId(order.getGrabOgId())) {
            return true;
        }
        int index = orders.indexOf(order);
        if (index < 0) {
            orders.add(0, order);
            orderAdapter.notifyItemInserted(0);
            Logger.info(TAG,"已接单列表---被抢单(新增)一条订单数据");
        } else {
            orders.remove(index);
            orders.add(0, order);
            orderAdapter.notifyItemMoved(index, 0);
            orderAdapter.notifyItemChanged(0);
            Logger.info(TAG,"已接单列表---被抢单(更新)一条订单数据");
        }
        return true;
    }

    @Override
    public boolean canBonus(OrderModel order) {
        int index = orders.indexOf(order);
        if (index >= 0) {
            orders.remove(index);
            orderAdapter.notifyItemRemoved(index);
            Logger.info(TAG,"已接单列表---平台取消订单(删除)一条订单数据");
        }
        return true;
    }

    /**
     * 是否是活动的（正在使用)的订单
     * @return true:是  false:否
     */
    public boolean isActiveOrder(OrderModel order) {
        // A null order or state 0 counts as not active; any other state value counts as active.
        return null != order && order.getState() != 0;
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means the facade stops sending events to this fragment before its
        // views are destroyed.
        OrderFacade.getInstance().removeOrderView(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
