/*
 * Keeps the local order database, the remote order API, the registered list views and the shared
 * OrderInterceptor in step. loadOrders wipes local orders, refetches them, publishes the state 1
 * and state 2 lists to a one-shot OrderLoadCallback, and then runs init, which asks OrderManager
 * for orders and resumes interceptor dispatch. initWithMode pauses dispatch, replaces the local
 * rows of one state with a fresh fetch, and fans the result out through dispatchOrderList, which
 * resumes dispatch when it finishes. The can* methods notify views, fire the ActionCallback, and
 * either return true or open a dialog through OrderDialogHelper. release nulls the DAO, view list
 * and helpers, so the other methods are meant to run before it.
 */
package com.fensaza.park.business.order;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.common.library.model.ErrorLogSubscriber;
import com.common.library.ui.BaseActivity;
import com.common.library.util.Logger;
import com.common.library.util.ToastUtils;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.UserSession;
import com.fensaza.park.db.DatabaseManager;
import com.fensaza.park.db.dao.OrderDao;
import com.fensaza.park.helper.LocationHelper;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.push.OrderInterceptor;
import com.fensaza.park.view.ActionCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderHandleProxyImpl implements OrderHandleProxy {
    /**
     * Views that receive every list and order notification; add does not check for duplicates, so
     * a view registered twice is notified twice.
     */
    private List<OrderListView> orderListeners;
    /**
     * Paused by initWithMode and resumed after each load path finishes; the null checks in init
     * guard against use after release.
     */
    private OrderInterceptor loadingHelper;
    private OrderDao orderDao;
    /**
     * Opens the new-order, cancel, bonus and delay dialogs for the can* methods; some of them
     * check it for null and some call it directly.
     */
    private OrderDialogHelper stateHandler;
    /**
     * Single slot: setListener overwrites it and removeListener clears it whatever argument is
     * passed.
     */
    private ActionCallback actionCallback;
    private DatabaseManager dataManager;
    /**
     * One-shot load callback: loadOrders sets it and refreshOrderList clears it on complete or
     * error, so only the first refresh after a loadOrders call reaches it.
     */
    private OrderLoadCallback listener;

    /**
     * Package-private; construction needs the UserSession database manager to be ready because
     * initState asks it for the DAO.
     */
    OrderHandleProxyImpl() {
        initState();
    }


    private void initState() {
        orderListeners = new ArrayList<>(2);
        dataManager = UserSession.getInstance().getDatabaseManager();
        orderDao = dataManager.createOrderDao();
        loadingHelper = OrderInterceptor.getInstance();
        // The dialog helper is built on the same interceptor instance that this class pauses and
        // resumes.
        stateHandler = new OrderDialogHelper(loadingHelper);
    }

    /**
     * Reads the orders for one state and plate on the io scheduler and delivers them on the main
     * thread, handing each view the same state that was passed in.
     */
    @Override
    public void postMessage(final int state, final String plate) {
        Observable.create(new ObservableOnSubscribe<List<OrderModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OrderModel>> emitter) throws Exception {
                List<OrderModel> models = orderDao.findByStateAndPlate(state, plate);
                emitter.onNext(models);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<List<OrderModel>>() {
                    @Override
                    public void onNext(List<OrderModel> orderModels) {
                        super.onNext(orderModels);
                        // The loop variable reuses the field's name, so the field itself is
                        // reached through OrderHandleProxyImpl.this.
                        for (OrderListView orderListeners : OrderHandleProxyImpl.this.orderListeners) {
                            orderListeners.showOrders(orderModels, state);
                        }
                    }
                });
    }

    /**
     * Asks the OrderManager singleton, built around this DAO, to load orders; dispatch is resumed
     * whether the load finishes or fails, and the start event is ignored.
     */
    @Override
    public void init(Context context) {
        OrderManager.getInstance(orderDao).requestOrders(context, new OrderManager.OrderLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinished() {
                if (loadingHelper != null) {
                    loadingHelper.resumeDispatch();
                }
            }

            @Override
            public void onLoadFailed(int code, String message) {
                // Failures are only logged with their code and message; nothing is passed back to
                // the caller.
                Logger.info("OrderHandleProxyImpl", "处理离线消息失败：失败代码{ " + code + " }\n失败原因{ " + message + " }");
                if (loadingHelper != null) {
                    loadingHelper.resumeDispatch();
                }
            }
        });
    }

    /**
     * Dispatch is paused before the network call and stays paused until dispatchOrderList resumes
     * it, on either the success or the error path.
     */
    @Override
    public void initWithMode(final Context context, final int state) {
        loadingHelper.pauseDispatch();
        if (actionCallback != null) {
            actionCallback.onTriggered();
        }
        ParkApiClient.getInstance().getAllOrders(state,
                new ResultBeanCallback<ResultBean<List<OrderModel>>>(context, false) {
                    @Override
                    public void a(final com.e.a.i.d<ResultBean<List<OrderModel>>> response) {
                        // Deletes the local rows of this state on the computation scheduler before
                        // the fresh list is saved. onError and onComplete both save, so a failed
                        // delete still stores the fetched list. There is no observeOn here, so
                        // saveOrderList starts off the main thread.
                        Observable.just(state).subscribeOn(Schedulers.computation()).map(new Function<Integer, Boolean>() {
                            @Override
                            public Boolean apply(Integer state) throws Exception {
                                return orderDao.deleteByState(state);
                            }
                        }).subscribe(new ErrorLogSubscriber<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                saveOrderList(response.a().getRs(), state);
                            }

                            @Override
                            public void onComplete() {
                                saveOrderList(response.a().getRs(), state);
                            }
                        });
                    }

                    // A failed fetch still goes through dispatchOrderList, which tells the views
                    // that retry is not possible and resumes the paused dispatch.
                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        dispatchOrderList(state, false, null);
                    }

                });
    }

    /**
     * onRetry fires before any work starts; the stored callback later receives the state 1 and
     * state 2 lists from refreshOrderList.
     */
    @Override
    public void loadOrders(final Context context, final OrderLoadCallback callback) {
        Logger.info("OrderHandleProxyImpl", "订单处理类：初始化");
        listener = callback;
        if (listener != null) {
            listener.onRetry();
        }
        clearAllOrders(context);
    }

    /**
     * The context must be a BaseActivity because it is cast to show loading. The current location
     * is requested and startOrder is sent with 1; on a location error the request still goes out
     * with a null LatLng. The callback receives an empty string when the request callback's a
     * method runs.
     */
    @Override
    public void setMessageCallback(final Context context, final MessageCallback callback) {
        ((BaseActivity) context).showLoading();
        LocationHelper.getInstance().requestLocation(context, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(Context context, AMapLocation location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                ParkApiClient.getInstance().startOrder(1, latLng, new ResultBeanCallback<ResultBean<Object>>(context) {
                    @Override
                    public void a(com.e.a.i.d<ResultBean<Object>> response) {
                        if (callback != null) {
                            callback.onMessage("");
                        }
                    }
                });
            }

            // A location failure does not stop the request; only the coordinates are dropped.
            @Override
            public void onLocationError(Context context, int code, String message) {
                ParkApiClient.getInstance().startOrder(1, (LatLng) null, new ResultBeanCallback<ResultBean<Object>>(context) {
                    @Override
                    public void a(com.e.a.i.d<ResultBean<Object>> response) {
                        if (callback != null) {
                            callback.onMessage("");
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends grabOrder for the order number. When the callback's a method runs, views get
     * updateOrder, a toast is shown, the callback receives the returned order number, the
     * ActionCallback fires, and the order is persisted last.
     */
    @Override
    public void requestOrder(final Context context, final String orderNo, final MessageCallback callback) {
        ParkApiClient.getInstance().grabOrder(orderNo, new ResultBeanCallback<ResultBean<OrderModel>>(context) {
            @Override
            public void a(com.e.a.i.d<ResultBean<OrderModel>> response) {
                OrderModel order = response.a().getRs();
                // Views are notified before the database write in saveOrderState, so they see the
                // order before it is stored.
                notifyOrderStarted(order);
                ToastUtils.showSuccess(context, "抢单成功");
                if (callback != null) {
                    callback.onMessage(order.getOderNo());
                }
                if (actionCallback != null) {
                    actionCallback.onTriggered();
                }
                saveOrderState(order, callback);
            }

            // The callback receives the order number that was requested, not one from a response,
            // together with the error code and message.
            @Override
            public void onError(String message, int code) {
                super.onError(message, code);
                if (callback != null) {
                    callback.onError(orderNo, code, message);
                }
            }
        });
    }

    @Override
    public void setOrderView(OrderListView orderListener) {
        orderListeners.add(orderListener);
    }

    @Override
    public void setListener(ActionCallback listener) {
        actionCallback = listener;
    }

    /**
     * Mirrors setMessageCallback, but sends startOrder with 0 instead of 1; the same BaseActivity
     * cast and null-location fallback apply.
     */
    @Override
    public void removeMessageCallback(final Context context, final MessageCallback callback) {
        ((BaseActivity) context).showLoading();
        LocationHelper.getInstance().requestLocation(context, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(Context context, AMapLocation location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                ParkApiClient.getInstance().startOrder(0, latLng, new ResultBeanCallback<ResultBean<Object>>(context) {
                    @Override
                    public void a(com.e.a.i.d<ResultBean<Object>> response) {
                        if (callback != null) {
                            callback.onMessage("");
                        }
                    }
                });
            }

            @Override
            public void onLocationError(Context context, int code, String message) {
                ParkApiClient.getInstance().startOrder(0, (LatLng) null, new ResultBeanCallback<ResultBean<Object>>(context) {
                    @Override
                    public void a(com.e.a.i.d<ResultBean<Object>> response) {
                        if (callback != null) {
                            callback.onMessage("");
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands the new order to each registered view's canCancel.
     */
    public void refreshOrders(final OrderModel message) {
        // Only the delivery to the views is moved to the main thread; the list is iterated as it
        // stands at subscription time.
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.canCancel(message);
                    }
                });
    }

    @Override
    public void removeOrderView(OrderListView orderListener) {
        orderListeners.remove(orderListener);
    }

    @Override
    public void removeListener(ActionCallback listener) {
        // The argument is ignored, so any caller clears whichever callback is currently set.
        actionCallback = null;
    }

    /**
     * A null order is skipped. The first step upserts by order number: an insert when no row
     * matches, otherwise an update of the matching row's id. Because that step returns the same
     * object, the second step copies the order's own state onto itself and writes it again by its
     * own id.
     */
    private void saveOrderState(final OrderModel order, final MessageCallback callback) {
        if (order != null) {
            Observable.just(order)
                    .subscribeOn(Schedulers.computation())
                    .map(new Function<OrderModel, OrderModel>() {
                        @Override
                        public OrderModel apply(OrderModel order) throws Exception {
                            OrderModel dbOrder = orderDao.findByOrderNo(order.getOderNo());
                            if (dbOrder == null) {
                                orderDao.insert(order);
                            } else {
                                orderDao.update(dbOrder.getId(), order);
                            }
                            return order;
                        }
                    })
                    .map(new Function<OrderModel, OrderModel>() {
                        @Override
                        public OrderModel apply(OrderModel target) throws Exception {
                            target.setState(order.getState());
                            orderDao.update(target.getId(), target);
                            return target;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorLogSubscriber<OrderModel>());
        }
    }

    /**
     * Upserts each fetched order by order number on the computation scheduler, then rereads the
     * state's rows and dispatches them with retry allowed. For example, three fetched orders with
     * two already stored give two updates and one insert before the reread. A null or empty list
     * dispatches at once with retry allowed and a null model list.
     */
    private void saveOrderList(List<OrderModel> rs, final int state) {
        if (rs != null && !rs.isEmpty()) {
            Observable.fromIterable(rs)
                    .subscribeOn(Schedulers.computation())
                    .map(new Function<OrderModel, OrderModel>() {
                        @Override
                        public OrderModel apply(OrderModel order) throws Exception {
                            OrderModel dbOrder = orderDao.findByOrderNo(order.getOderNo());
                            if (dbOrder == null) {
                                orderDao.insert(order);
                            } else {
                                orderDao.update(dbOrder.getId(), order);
                            }
                            return order;
                        }
                    })
                    .subscribe(new ErrorLogSubscriber<OrderModel>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failure on any order ends the stream, so views get a no-retry
                            // dispatch and the reread is skipped.
                            dispatchOrderList(state, false, null);
                        }

                        @Override
                        public void onComplete() {
                            // The reread has no scheduler of its own, so it runs on the thread
                            // that delivered onComplete.
                            Observable.just(state)
                                    .map(new Function<Integer, List<OrderModel>>() {
                                        @Override
                                        public List<OrderModel> apply(Integer state) throws Exception {
                                            return orderDao.findByStateAndPlate(state, "");
                                        }
                                    })
                                    .subscribe(new ErrorLogSubscriber<List<OrderModel>>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            dispatchOrderList(state, false, null);
                                        }

                                        @Override
                                        public void onNext(List<OrderModel> orders) {
                                            dispatchOrderList(state, true, orders);
                                        }
                                    });
                        }
                    });
        } else {
            dispatchOrderList(state, true, null);
        }
    }

    @Override
    public void release() {
        // actionCallback and listener are not cleared here, only the DAO, view list, dialog helper
        // and interceptor.
        Logger.info("OrderHandleProxyImpl", "订单处理类：反初始化");
        dataManager = null;
        orderDao = null;
        orderListeners = null;
        stateHandler = null;
        loadingHelper = null;
    }

    /**
     * The deleteAll runs on the caller's thread before any network call. Each fetched order is
     * passed through OrderModel.wrappingOrderModel and then inserted. Every outcome, whether
     * insert success, insert failure or fetch failure, ends with refreshOrderList followed by
     * init, so the OrderManager load and the resumed dispatch always follow.
     */
    public void clearAllOrders(final Context context) {
        orderDao.deleteAll();
        Logger.info("OrderHandleProxyImpl", "删除数据库所有订单数据");
        ParkApiClient.getInstance().getAllOrders(0, new ResultBeanCallback<ResultBean<List<OrderModel>>>(context,
                false) {
            @Override
            public void a(com.e.a.i.d<ResultBean<List<OrderModel>>> response) {
                List<OrderModel> orders = response.a().getRs();
                // A null list is replaced by an empty one, so the stream still completes and the
                // refresh and init still run.
                Observable.fromIterable(orders != null ? orders : new ArrayList<OrderModel>())
                        .subscribeOn(Schedulers.computation())
                        .map(new Function<OrderModel, Boolean>() {
                            @Override
                            public Boolean apply(OrderModel order) throws Exception {
                                OrderModel.wrappingOrderModel(order);
                                return orderDao.insert(order);
                            }
                        })
                        .subscribe(new ErrorLogSubscriber<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                refreshOrderList();
                                init(context);
                            }

                            @Override
                            public void onComplete() {
                                refreshOrderList();
                                init(context);
                            }
                        });
            }

            @Override
            public void onError(String message, int code) {
                super.onError(message, code);
                refreshOrderList();
                init(context);
            }
        });
    }

    /**
     * Reads the state 1 and state 2 rows into a map under the keys "have" and "wait" and hands
     * them to the one-shot listener on the main thread. There is no subscribeOn, so the database
     * reads run on the thread that calls this method.
     */
    private void refreshOrderList() {
        Observable.create(new ObservableOnSubscribe<HashMap<String, List<OrderModel>>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, List<OrderModel>>> emitter) throws Exception {
                Logger.info("OrderHandleProxyImpl", "订单列表初始化完成，准备刷新订单列表");
                List<OrderModel> haveOrders = orderDao.findByStateAndPlate(1, "");
                List<OrderModel> waitOrders = orderDao.findByStateAndPlate(2, "");
                HashMap<String, List<OrderModel>> orders = new HashMap<>();
                orders.put("have", haveOrders);
                orders.put("wait", waitOrders);
                emitter.onNext(orders);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorLogSubscriber<HashMap<String, List<OrderModel>>>() {
            @Override
            public void onError(Throwable e) {
                // The listener is cleared on error too, so a failed refresh does not leave a stale
                // callback for the next load.
                listener = null;
            }

            @Override
            public void onNext(HashMap<String, List<OrderModel>> result) {
                List<OrderModel> haveOrders = result.get("have");
                List<OrderModel> waitOrders = result.get("wait");
                if(listener != null) {
                    listener.onOrdersLoaded(haveOrders, waitOrders);
                }
            }

            @Override
            public void onComplete() {
                listener = null;
            }
        });
    }

    /**
     * Each notify method sends one order to every view on the main thread, and the view method it
     * calls does not always share its name: Received calls canClose, Started calls updateOrder,
     * Finished calls canDelay, Cancelled calls canPay, Paid calls canRenew, Refunded calls
     * canRefund, Commented calls canReturn and Closed calls canEdit.
     */
    private void notifyOrderReceived(final OrderModel order) {
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.canClose(order);
                    }
                });
    }

    private void notifyOrderStarted(final OrderModel order) {
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.updateOrder(order);
                    }
                });
    }

    private void notifyOrderFinished(final OrderModel order) {
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.canDelay(order);
                    }
                });
    }

    private void notifyOrderCancelled(final OrderModel order) {
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.canPay(order);
                    }
                });
    }

    private void notifyOrderPaid(final OrderModel order) {
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.canRenew(order);
                    }
                });
    }

    private void notifyOrderRefunded(final OrderModel order) {
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.canRefund(order);
                    }
                });
    }

    private void notifyOrderCommented(final OrderModel order) {
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.canReturn(order);
                    }
                });
    }

    private void notifyOrderClosed(final OrderModel order) {
        Observable.fromIterable(orderListeners).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView list) {
                        super.onNext(list);
                        list.canEdit(order);
                    }
                });
    }

    /**
     * Views are told only when order receiving is enabled. The method returns true with no dialog
     * for states 2, 3 or 4, when there is no dialog helper, or when receiving is disabled.
     * Otherwise it shows the new-order dialog and returns false; for example, state 1 with
     * receiving on gives a dialog and false.
     */
    @Override
    public boolean canCancel(int state, OrderModel order) {
        if (UserSession.getInstance().isRevOrderEnabled()) {
            refreshOrders(order);
        }
        if (actionCallback != null) {
            actionCallback.onTriggered();
        }
        if (2 == state ||
                3 == state ||
                4 == state ||
                stateHandler == null ||
                !UserSession.getInstance().isRevOrderEnabled()) {
            return true;
        }
        stateHandler.showNewOrderDialog(order, true);
        return false;
    }

    /**
     * Views get canDelay. The method returns true for states 2 or 3 or when getGrabOgId is 0, so
     * the order must be non-null. Otherwise it shows the cancel dialog if a helper exists and
     * returns false; for example, state 1 with grab id 5 gives false.
     */
    @Override
    public boolean canDelay(int state, OrderModel order) {
        notifyOrderFinished(order);
        if (actionCallback != null) {
            actionCallback.onTriggered();
        }
        if (2 == state ||
                3 == state ||
                0L == order.getGrabOgId()) {
            return true;
        }
        if (stateHandler != null) {
            stateHandler.showCancelDialog(order);
        }
        return false;
    }

    /**
     * Sends views the same canDelay notification as canDelay, fires the ActionCallback and always
     * returns true without a dialog.
     */
    @Override
    public boolean canBonus(int state, OrderModel order) {
        notifyOrderFinished(order);
        if (actionCallback != null) {
            actionCallback.onTriggered();
        }
        return true;
    }

    /**
     * Views get canEdit; it is always true and, unlike most of its siblings, does not fire the
     * ActionCallback.
     */
    @Override
    public boolean canEdit(int state, OrderModel order) {
        notifyOrderClosed(order);
        return true;
    }

    /**
     * Views get canRefund. States 2, 3 and 4 return true, and any other state shows the bonus
     * dialog, with no null check on the helper, and returns false.
     */
    @Override
    public boolean canRefund(int state, OrderModel order) {
        notifyOrderRefunded(order);
        if (actionCallback != null) {
            actionCallback.onTriggered();
        }
        if (2 == state ||
                3 == state ||
                4 == state) {
            return true;
        } else {
            stateHandler.showBonusDialog(order);
            return false;
        }
    }

    /**
     * Views get canReturn, not canRenew. States 2, 3 and 4 return true, and any other state shows
     * the delay dialog and returns false.
     */
    @Override
    public boolean canRenew(int state, OrderModel order) {
        notifyOrderCommented(order);
        if (actionCallback != null) {
            actionCallback.onTriggered();
        }
        if (2 == state ||
                3 == state ||
                4 == state) {
            return true;
        } else {
            stateHandler.showDelayDialog(order);
            return false;
        }
    }

    /**
     * Views get canClose; it always returns true and fires no ActionCallback.
     */
    @Override
    public boolean canFinish(int state, OrderModel order) {
        notifyOrderReceived(order);
        return true;
    }

    /**
     * Views get canRenew. Only states 2 and 3 return true, so state 4, which the sibling methods
     * accept, shows the bonus dialog if a helper exists and returns false.
     */
    @Override
    public boolean canClose(int state, OrderModel order) {
        notifyOrderPaid(order);
        if (actionCallback != null) {
            actionCallback.onTriggered();
        }
        if (2 == state ||
                3 == state) {
            return true;
        } else {
            if (stateHandler != null) {
                stateHandler.showBonusDialog(order);
            }
            return false;
        }
    }

    /**
     * Views get canPay. States 2, 3 and 4 return true, and any other state shows the bonus dialog
     * if a helper exists and returns false.
     */
    @Override
    public boolean canReturn(int state, OrderModel order) {
        notifyOrderCancelled(order);
        if (actionCallback != null) {
            actionCallback.onTriggered();
        }
        if (2 == state ||
                3 == state ||
                4 == state) {
            return true;
        } else {
            if (stateHandler != null) {
                stateHandler.showBonusDialog(order);
            }
            return false;
        }
    }

    @Override
    public boolean canPay(int state, OrderModel order) {
        // Behaves exactly like canClose, including its view notification and its treatment of
        // state 4 as a dialog case.
        return canClose(state, order);
    }

    /**
     * Sends the state, retry flag and models to every view's refreshOrders on the main thread,
     * then resumes interceptor dispatch on completion or error. This balances the pause in
     * initWithMode; an empty view list still completes and resumes.
     */
    private void dispatchOrderList(final int state, final boolean canRetry,
                                   final List<OrderModel> models) {
        Observable.fromIterable(orderListeners)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber<OrderListView>() {
                    @Override
                    public void onNext(OrderListView orderListener) {
                        orderListener.refreshOrders(state, canRetry, models);
                    }

                    @Override
                    public void onComplete() {
                        loadingHelper.resumeDispatch();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingHelper.resumeDispatch();
                    }
                });
    }
}
