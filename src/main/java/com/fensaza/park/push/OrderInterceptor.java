/*
 * Serialises order push messages into a queue and dispatches them one at a time. Each message is
 * parsed into an OrderModel, stamped with msg id, type, local receive time and user id, then
 * checked by the callback for its type. A passing check acknowledges the server, enqueues the
 * model and tries to dispatch. dispatchState is 0 idle, 1 busy, 2 paused, and it starts paused, so
 * nothing is dispatched until resumeDispatch runs. The head of the queue is routed by screen lock,
 * HomeActivity presence and lock-screen permission to a lock-screen activity, OrderFacade or a
 * notification broadcast. It leaves the queue only through removeHandled, called here or
 * externally.
 */
package com.fensaza.park.push;

import android.content.Context;
import android.content.Intent;

import com.fensaza.connection.msg.MsgType;
import com.common.library.AppManager;
import com.common.library.util.KeyguardUtils;
import com.common.library.util.Logger;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.connection.MsgTypeListener;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.park.UserSession;
import com.fensaza.park.business.order.LockScreenActivity;
import com.fensaza.park.business.order.LockScreenDelayActivity;
import com.fensaza.park.business.order.OrderActionHandler;
import com.fensaza.park.business.order.OrderFacade;
import com.fensaza.park.model.OrderModel;
import com.fensaza.push.model.PushModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态发生改变时的拦截器
 */

public class OrderInterceptor extends MsgTypeListener<OrderModel> {


    /**
     * Cleared by reset, so the next getInstance call builds a fresh interceptor.
     */
    private static OrderInterceptor instance;

    /**
     * Lazily creates the single instance, with a second null check under the class lock so that
     * two racing callers do not both construct one.
     */
    public static OrderInterceptor getInstance() {
        if (instance == null) {
            synchronized (OrderInterceptor.class) {
                if (instance == null) {
                    instance = new OrderInterceptor();
                }
            }
        }
        return instance;
    }

    // 当前需要拦截和分发的数据消息
    private List<OrderModel> pendingModels = new ArrayList<>();
    // 是否具有锁屏权限
    private boolean hasLockScreenPermission = true;

    // 当前处理状态
    private int dispatchState = 2;// 0空闲，1处理中,2暂停状态
    // 外部传进来的回调方法
    private OrderActionHandler callback;

    // 注册当期监听的消息类型
    private OrderInterceptor() {
        // Ten order message types; both type switches below cover exactly this set.
        super(MsgType.PUSH_ORDER, MsgType.GRABED_ORDER, MsgType.USER_CANCEL_ORDER, MsgType.PLATFORM_CANCEL_ORDER, MsgType.USER_AFFIRM_ARRIVE, MsgType.USER_PAY_SUCCEED, MsgType.USER_PAY_APPOINTMENT, MsgType.ADD_THANK_FEE, MsgType.THIRTY_MINUTES_SYSTEM_DEFAULT_ENTER, MsgType.USER_DELAY);
    }

    /**
     * 填充消息的基本数据(MsgId,MsgType,PushTime,UserId)
     */
    private void fillMsgInfo(OrderModel model, BaseMsg msg) {
        // Copies the envelope fields onto the parsed model; these fields are filled here rather
        // than taken from the payload.
        model.setMsgId(msg.getMsgId());
        model.setMsgType(msg.getMsgType());
        // This is the local receive time, taken when the message is handled, not a server
        // timestamp.
        model.setPushTime(System.currentTimeMillis());
        // With no logged-in user model, the user id is left as parsed from the payload.
        if (UserSession.getInstance().getUserModel() != null) {

            model.setUserId(UserSession.getInstance().getUserModel().getUserId());
        }
    }

    /**
     * 拦截推送过来的订单状态改变消息
     * 交给回调做数据库处理
     * 处理成功后进入到当前的待分发的队列中去并且开始dispatch
     *
     * @param orderModel 推送消息
     */
    private void handleOrderMessage(OrderModel orderModel) {
        // Without a callback, the message is only logged: it is not acknowledged, not queued and
        // not dispatched.
        if (callback == null) {
            Logger.info("OrderActionInterceptor", "收到新订单消息，开始数据库内部处理：订单处理接口未实现");
        } else {
            Logger.info("OrderActionInterceptor", "收到新订单消息，开始数据库内部处理：" + orderModel.toString());
            boolean ret = false;
            // The callback method is chosen by type, for example PUSH_ORDER to canCancel and
            // USER_DELAY to canReturn. This mapping differs from the one in dispatchExternal,
            // where USER_PAY_SUCCEED goes to canClose rather than canRenew.
            switch (orderModel.getMsgType()) {
                // 订单创建
                case MsgType.PUSH_ORDER:
                    ret = callback.canCancel(orderModel);
                    break;
                case MsgType.USER_CANCEL_ORDER:
                    ret = callback.canDelay(orderModel);
                    break;
                case MsgType.USER_AFFIRM_ARRIVE:
                    ret = callback.canRefund(orderModel);
                    break;
                case MsgType.USER_PAY_SUCCEED:
                    ret = callback.canRenew(orderModel);
                    break;
                case MsgType.USER_PAY_APPOINTMENT:
                    ret = callback.canFinish(orderModel);
                    break;
                case MsgType.ADD_THANK_FEE:
                    ret = callback.canClose(orderModel);
                    break;
                case MsgType.GRABED_ORDER:
                    ret = callback.canEdit(orderModel);
                    break;
                case MsgType.PLATFORM_CANCEL_ORDER:
                    ret = callback.canBonus(orderModel);
                    break;
                case MsgType.THIRTY_MINUTES_SYSTEM_DEFAULT_ENTER:
                    ret = callback.canPay(orderModel);
                    break;
                case MsgType.USER_DELAY:
                    ret = callback.canReturn(orderModel);
                    break;
            }
            // 数据库处理成功
            if (ret) {
                // The server is acknowledged only after a successful callback check; a failed
                // check leaves the message unacknowledged and out of the queue.
                NettyClientBootstrap.getInstance().pushServerHandleComplete(orderModel.getMsgId());
                // Appended at the tail while dispatch always takes index 0, so models are handled
                // first in, first out.
                pendingModels.add(orderModel);
                Logger.info("OrderActionInterceptor", "收到新订单消息，数据库处理完成，请求内部分发：" + orderModel.toString());
                // Dispatches at once only when idle; while busy or paused, the model waits in the
                // queue.
                dispatchNext();
            } else {
                Logger.info("OrderActionInterceptor", "收到新订单消息，数据库处理失败：" + orderModel.toString());
            }
        }
    }

    /**
     * 内部状态分发消息
     *
     * @param model 订单model
     */
    private void interceptOrder(OrderModel model) {
        // 如果是创建订单的动作
        if (MsgType.PUSH_ORDER == model.getMsgType()) {
            // Screen lock is checked only when a callback exists, since its context is needed;
            // without a callback the screen counts as unlocked. So whenever isLock is true,
            // callback is non-null and may be dereferenced below.
            boolean isLock = false;
            if (callback != null) {
                isLock = KeyguardUtils.isScreenLocked(callback.getContext());
            }
            // 判断是否处于锁屏状态
            if (isLock) {
                // 并且当前有Activity的状态
                if (AppManager.getInstance().hasActivity("HomeActivity")) {
                    // 进行锁屏状态的通知提示
                    if (hasLockScreenPermission) {
                        Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用未被系统回收 有锁屏弹窗权限——锁屏提示");
                        // The lock-screen branches do not call removeHandled, so the model stays
                        // at the head with state busy until removeHandled is called with it from
                        // outside.
                        LockScreenActivity.startRefresh(callback.getContext(), model.getOderNo());
                    } else {
                        Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用未被系统回收 没有锁屏弹窗权限——应用内提醒");
                        // What happens next depends on what OrderFacade returns in
                        // dispatchExternal.
                        dispatchExternal(model);
                    }
                } else {
                    // 当前Activity的状态不存在
                    if (hasLockScreenPermission) {
                        Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用Activity被回收,Service未被回收 有锁屏弹窗权限——锁屏提示");
                        // Same lock-screen outcome as the branch above, but it uses start rather
                        // than startRefresh, and the queue again waits for an external
                        // removeHandled.
                        LockScreenActivity.start(callback.getContext(), model.getOderNo());
                    } else {
                        if (callback != null) {
                            Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用Activity被回收,Service未被回收 没有锁屏弹窗权限——通知栏提示");
                            // A notification has no later confirmation, so the model is removed
                            // right after it is sent.
                            sendPushNotification(callback.getContext(), "您有一个新的订单，快去看看吧!", model);
                        } else {
                            Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用Activity被回收,Service未被回收 未获取到Context，不提示");
                        }
                        // Removed even when no context was available and nothing was shown, so the
                        // queue can move on.
                        removeHandled(model);
                    }
                }
            } else {
                // 当前的状态为正常状态
                if (AppManager.getInstance().hasActivity("HomeActivity")) { //应用内提醒
                    // Shows the order inside the app through OrderFacade.
                    Logger.info("OrderActionInterceptor", "订单拦截器：未锁屏——应用内正常弹窗提示");
                    dispatchExternal(model);
                } else {
                    if (callback != null) {
                        Logger.info("OrderActionInterceptor", "订单拦截器：未锁屏——HomeActivity不存在，通知栏提示。");
                        sendPushNotification(callback.getContext(), "您有一个新的订单，快去看看吧!", model);
                    } else {
                        Logger.info("OrderActionInterceptor", "订单拦截器：未锁屏——HomeActivity不存在，未获取到Context，不提示。");
                    }
                    // Removed whether or not a notification was sent.
                    removeHandled(model);
                }
            }
        } else if (MsgType.USER_DELAY == model.getMsgType()) {
            // Same decision tree as for new orders, but it uses LockScreenDelayActivity (start in
            // both lock-screen cases) and the delay text.
            boolean isLock = false;
            if (callback != null) {
                isLock = KeyguardUtils.isScreenLocked(callback.getContext());
            }
            // 判断是否处于锁屏状态
            if (isLock) {
                // 并且当前有Activity的状态
                if (AppManager.getInstance().hasActivity("HomeActivity")) {
                    // 进行锁屏状态的通知提示
                    if (hasLockScreenPermission) {
                        Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用未被系统回收 有锁屏弹窗权限——锁屏提示");
                        // Like the other lock-screen branches, this leaves the model queued and
                        // busy until removeHandled is called.
                        LockScreenDelayActivity.start(callback.getContext(), model.getOderNo());
                    } else {
                        Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用未被系统回收 没有锁屏弹窗权限——应用内提醒");
                        dispatchExternal(model);
                    }
                } else {
                    // 当前Activity的状态不存在
                    if (hasLockScreenPermission) {
                        Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用Activity被回收,Service未被回收 有锁屏弹窗权限——锁屏提示");
                        LockScreenDelayActivity.start(callback.getContext(), model.getOderNo());
                    } else {
                        if (callback != null) {
                            Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用Activity被回收,Service未被回收 没有锁屏弹窗权限——通知栏提示");
                            // The notification carries the delay text and the order as JSON.
                            sendPushNotification(callback.getContext(), "您有一个订单有延迟，快去看看吧!", model);
                        } else {
                            Logger.info("OrderActionInterceptor", "订单拦截器：已锁屏——应用Activity被回收,Service未被回收 未获取到Context，不提示");
                        }
                        // Removed at once because nothing else will confirm this model.
                        removeHandled(model);
                    }
                }
            } else {
                // 当前的状态为正常状态
                if (AppManager.getInstance().hasActivity("HomeActivity")) { //应用内提醒
                    Logger.info("OrderActionInterceptor", "订单拦截器：未锁屏——应用内正常弹窗提示");
                    // Shown in app through OrderFacade.
                    dispatchExternal(model);
                } else {
                    if (callback != null) {
                        Logger.info("OrderActionInterceptor", "订单拦截器：未锁屏——HomeActivity不存在，通知栏提示。");
                        sendPushNotification(callback.getContext(), "您有一个订单有延迟，快去看看吧!", model);
                    } else {
                        Logger.info("OrderActionInterceptor", "订单拦截器：未锁屏——HomeActivity不存在，未获取到Context，不提示。");
                    }
                    // Removed whether or not a notification was sent.
                    removeHandled(model);
                }
            }
        } else {
            // Other types have no lock-screen or notification path; without HomeActivity they are
            // dropped from the queue and never shown.
            if (AppManager.getInstance().hasActivity("HomeActivity")) {
                Logger.info("OrderActionInterceptor", "内部请求分发，应用未被系统回收，转交外部分发：" + model.toString());
                dispatchExternal(model);
            } else {
                removeHandled(model);
            }
        }
    }

    /**
     * 分发给应用内的消息
     *
     * @param model 订单model
     */
    private void dispatchExternal(OrderModel model) {
        // A true result from OrderFacade removes the model and dispatches the next one. A false
        // result leaves it at the head with state busy, and only a later removeHandled with this
        // model moves the queue on.
        boolean ret = false;
        switch (model.getMsgType()) {
            // 订单创建
            case MsgType.PUSH_ORDER:
                ret = OrderFacade.getInstance().canCancel(1, model);
                break;
            case MsgType.USER_CANCEL_ORDER:
                ret = OrderFacade.getInstance().canDelay(1, model);
                break;
            case MsgType.USER_AFFIRM_ARRIVE:
                ret = OrderFacade.getInstance().canRefund(1, model);
                break;
            case MsgType.USER_PAY_SUCCEED:
                ret = OrderFacade.getInstance().canClose(1, model);
                break;
            case MsgType.USER_PAY_APPOINTMENT:
                ret = OrderFacade.getInstance().canPay(1, model);
                break;
            case MsgType.ADD_THANK_FEE:
                ret = OrderFacade.getInstance().canFinish(1, model);
                break;
            case MsgType.GRABED_ORDER:
                ret = OrderFacade.getInstance().canEdit(1, model);
                break;
            case MsgType.PLATFORM_CANCEL_ORDER:
                ret = OrderFacade.getInstance().canBonus(1, model);
                break;
            case MsgType.THIRTY_MINUTES_SYSTEM_DEFAULT_ENTER:
                ret = OrderFacade.getInstance().canReturn(1, model);
                break;
            case MsgType.USER_DELAY:
                ret = OrderFacade.getInstance().canRenew(1, model);
                break;
        }
        if (ret) {
            // removeHandled is reached only while state is busy.
            Logger.info("OrderActionInterceptor", "外部事件分发返回true，处理一条数据完成，再次尝试请求分发！");
            removeHandled(model);
        } else {
            Logger.info("OrderActionInterceptor", "外部事件分发返回false，需要外部手动调用resumeDispatch(OrderModel orderModel)分发");
        }
    }

    /**
     * 内部分发时分发下一个订单
     */
    private void dispatchNext() {
        // The state is set to busy before routing, so calls to dispatchNext made during routing
        // cannot start a second model. Each immediate removal dispatches the next model within the
        // same call stack.
        if (canDispatch()) {
            dispatchState = 1;
            // canDispatch returned true only for a non-empty queue, so index 0 exists.
            OrderModel model = pendingModels.get(0);
            interceptOrder(model);
        }
    }

    /**
     * 是否可以分发
     */
    private boolean canDispatch() {
        // Paused always blocks. A non-empty queue dispatches only when idle and waits when busy.
        // An empty queue never dispatches and turns busy back into idle. For example, state 1 with
        // an empty queue becomes 0 and returns false.
        boolean ret = false;
        if (2 == dispatchState) {
            Logger.info("OrderActionInterceptor", "内部请求分发，订单队列暂停待处理数据.");
        } else if (pendingModels.size() > 0) {
            if (0 == dispatchState) {
                ret = true;
            } else {
                Logger.info("OrderActionInterceptor", "内部请求分发，订单处理队列赞忙，剩余待处理消息数量：" + pendingModels.size());
            }
        } else {
            Logger.info("OrderActionInterceptor", "内部请求分发，订单队列暂无待处理数据.");
            if (1 == dispatchState) {
                dispatchState = 0;
            }
        }
        return ret;
    }

    /**
     * 发送通知消息
     *
     * @param context   上下文
     * @param message   消息内容
     * @param orderInfo 订单信息
     */
    public void sendPushNotification(Context context, String message, OrderModel orderInfo) {
        // Wraps the order as JSON inside a PushModel with a fixed title and SMS flag "0", then
        // sends it as a broadcast under a fixed action with the model under one extra key. It does
        // not touch the queue; callers remove the model themselves.
        PushModel pushModel = new PushModel("订单通知", message);
        Intent intent = new Intent();
        pushModel.setData(new com.google.gson.Gson().toJson(orderInfo));
        pushModel.setIsSMS("0");
        intent.setAction("com.fensaza.park.push_notification");
        intent.putExtra("extra_push_model", pushModel);
        context.sendBroadcast(intent);
    }


    /**
     * Must be set before messages arrive, because without it they are dropped. It also supplies
     * the context used for lock checks, lock-screen activities and notifications.
     */
    public void setCallback(OrderActionHandler callback) {
        this.callback = callback;
    }

    /**
     * 移除已处理的消息,并请求下一条消息
     *
     * @param model model
     */
    public void removeHandled(OrderModel model) {
        // Only acts while busy. When idle or paused it does nothing, so a model handled during a
        // pause stays queued and is dispatched again by resumeDispatch. List.remove matches by
        // equals and removes the first equal element.
        if (1 == dispatchState) {
            pendingModels.remove(model);
            dispatchState = 0;
            dispatchNext();
        }
    }

    /**
     * Empties the queue, returns to paused, drops the callback and clears the singleton. Code
     * still holding this object keeps the emptied instance, not the one getInstance builds next.
     */
    public void reset() {
        pendingModels.clear();
        dispatchState = 2;
        callback = null;
        instance = null;
    }

    /**
     * 暂停分发订单处理数据
     */
    public void pauseDispatch() {
        Logger.info("OrderActionInterceptor", "暂停外部分发订单处理数据.");
        // The model in flight stays at the head. Because removeHandled ignores calls while paused,
        // resuming dispatches that head again.
        dispatchState = 2;
    }

    /**
     * 订单的消息体处理
     */
    @Override
    public boolean onMessage(BaseMsg msg) {
        OrderModel model = null;
        // There is no catch, so a payload that fails to parse throws out of onMessage before
        // anything is queued.
        model = new com.google.gson.Gson().fromJson(msg.getData().toString(), OrderModel.class);
        // 填充状态信息
        fillMsgInfo(model, msg);
        // 处理订单信息
        handleOrderMessage(model);
        // Returns true even when the callback is missing or its check fails.
        return true;
    }

    /**
     * 恢复分发订单处理数据
     */
    public void resumeDispatch() {
        // Only leaves the paused state; from idle or busy this call does nothing, even with models
        // waiting in the queue.
        if (2 == dispatchState) {
            dispatchState = 0;
            dispatchNext();
        }
    }


}
