/*
 * Runs in the background to keep the local order table in step with order events and to play voice
 * prompts for some of them. On creation it binds VoiceService, opens the order dao and installs an
 * OrderActionHandler on the OrderInterceptor singleton, which it registers with ClientMsgHandler
 * if not already there. Each handler method upserts the order by its number or deletes the stored
 * row, and may then queue a sound. Clients bind to get an OrderBinder that sets muting and the
 * keep-alive flag, and without keep-alive the service starts itself again when destroyed.
 */
package com.fensaza.park.business.order;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.common.library.util.Logger;
import com.fensaza.connection.ClientMsgHandler;
import com.fensaza.park.business.order.service.VoiceService;
import com.fensaza.park.db.DatabaseManager;
import com.fensaza.park.db.dao.OrderDao;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.push.OrderInterceptor;

public class OrderService extends Service {

    /**
     * Null until VoiceService connects and again after it disconnects. canPlayVoice checks it
     * before every enqueue.
     */
    private VoiceService.VoiceBinder voiceBinder;
    private OrderBinder binder = new OrderBinder();

    /**
     * Both flags change only through OrderBinder. keepAlive decides what onStartCommand returns
     * and whether onDestroy restarts the service.
     */
    private boolean voiceMuted;
    private boolean keepAlive;

    private OrderDao orderDao;
    private OrderInterceptor orderHandler;

    private ServiceConnection voiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info("order_log.txt", "OrderService", "OrderService：订单处理服务、媒体处理服务：连接");
            voiceBinder = (VoiceService.VoiceBinder) service;
            // VoiceManager is handed the same binder, so it drives the same connected
            // VoiceService.
            VoiceManager.getInstance().setBinder(voiceBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info("order_log.txt", "OrderService", "OrderService：订单处理服务、媒体处理服务：取消连接");
            voiceBinder = null;
            VoiceManager.getInstance().cancelAllAudio();
        }
    };

    public class OrderBinder extends Binder {

        public void setVoiceMuted(boolean voiceMuted) {
            OrderService.this.voiceMuted = voiceMuted;
        }

        public void setKeepAlive(boolean keepAlive) {
            OrderService.this.keepAlive = keepAlive;
        }
    }

    private void startOrderProcessing() {
        Intent voiceService = new Intent(this, VoiceService.class);
        // BIND_AUTO_CREATE starts VoiceService if it is not running. Until onServiceConnected
        // runs, voiceBinder stays null and no sounds play.
        bindService(voiceService, voiceConnection, BIND_AUTO_CREATE);
        if (orderDao == null) {
            Logger.info("order_log.txt", "OrderService", "OrderService：获取数据库操作对象");
            orderDao = new DatabaseManager(this).createOrderDao();
        }
        // The handler is built once per service instance. onDestroy nulls it, so a recreated
        // service builds a new one.
        if (orderHandler == null) {
            Logger.info("order_log.txt", "OrderService", "OrderService：初始化订单操作拦截器");
            orderHandler = OrderInterceptor.getInstance();
            OrderActionHandler orderCallback = new OrderActionHandler() {

                @Override
                public boolean canCancel(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理新订单");
                    // Upsert by order number: a stored row with the same number is overwritten by
                    // its id, otherwise the order is inserted. The dao result is returned, and the
                    // new-order clip is queued whether or not that write succeeded.
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    boolean result = old == null ? orderDao.insert(order) : orderDao.update(old.getId(), order);
                    if (canPlayVoice()) {
                        voiceBinder.enqueue("voice_new_order.mp3");
                    }
                    return result;
                }

                @Override
                public boolean canDelay(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理用户取消订单");
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    // Deleting an order that is not stored counts as success, so a repeated event
                    // still returns true.
                    return old == null || orderDao.deleteById(old.getId());
                }

                @Override
                public boolean canBonus(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理平台取消订单");
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    return old == null || orderDao.deleteById(old.getId());
                }

                @Override
                public boolean canEdit(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理被其他停车场抢单");
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    return old == null ? orderDao.insert(order) : orderDao.update(old.getId(), order);
                }

                @Override
                public boolean canRefund(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理用户确认到");
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    boolean result = old == null ? orderDao.insert(order) : orderDao.update(old.getId(), order);
                    if (canPlayVoice()) {
                        voiceBinder.enqueue("voice_bonus_order.mp3");
                    }
                    return result;
                }

                @Override
                public boolean canRenew(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理用户支付停车费");
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    // The stored order is deleted, with a missing row counting as success, and the
                    // pay-fee clip is queued either way.
                    boolean result;
                    if (old != null) {
                        result = orderDao.deleteById(old.getId());
                    } else {
                        result = true;
                    }
                    if (canPlayVoice()) {
                        voiceBinder.enqueue("voice_pay_park_fee.mp3");
                    }
                    return result;
                }

                @Override
                public boolean canFinish(OrderModel order) {
                    // Shares canRenew's delete and its pay-fee sound.
                    return canRenew(order);
                }

                @Override
                public Context getContext() {
                    return OrderService.this;
                }

                @Override
                public boolean canClose(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理用户添加感谢费");
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    return old == null ? orderDao.insert(order) : orderDao.update(old.getId(), order);
                }

                @Override
                public boolean canPay(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理超过30分钟未进场" +
                            "系统默认进场");
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    // Uses the same delete rule as canDelay but queues the same clip as canRefund.
                    boolean result = old == null || orderDao.deleteById(old.getId());
                    if (canPlayVoice()) {
                        voiceBinder.enqueue("voice_bonus_order.mp3");
                    }
                    return result;
                }

                @Override
                public boolean canReturn(OrderModel order) {
                    Logger.info("order_log.txt", "OrderService", "OrderService：处理C端发起延时");
                    OrderModel old = orderDao.findByOrderNo(order.getOderNo());
                    boolean result = old == null ? orderDao.insert(order) : orderDao.update(old.getId(), order);
                    if (canPlayVoice()) {
                        voiceBinder.enqueue("voice_delay_order.mp3");
                    }
                    return result;
                }
            };
            OrderInterceptor.getInstance().setCallback(orderCallback);
            // The check stops the interceptor from being added to ClientMsgHandler twice.
            if (!ClientMsgHandler.getInstance().hasListener(OrderInterceptor.getInstance())) {
                ClientMsgHandler.getInstance().addListener(OrderInterceptor.getInstance());
            }
        }
    }

    private boolean canPlayVoice() {
        // For example, connected and unmuted gives true, while muted or not yet connected gives
        // false and the sound is skipped.
        return voiceBinder != null && !voiceMuted;
    }

    //被绑定时回调
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        Logger.info("order_log.txt", "OrderService", "OrderService：onCreate开启订单处理服务");
        super.onCreate();
        startOrderProcessing();
    }

    //销毁时回调
    @Override
    public void onDestroy() {
        Logger.info("order_log.txt", "OrderService", "OrderService：onDestroy销毁订单处理服务");
        super.onDestroy();
        unbindService(voiceConnection);
        voiceConnection = null;
        // The interceptor is removed and reset before the dao is dropped, so events no longer
        // reach a handler that uses it.
        if (orderHandler != null) {
            ClientMsgHandler.getInstance().removeListener(orderHandler);
            orderHandler.reset();
            orderHandler = null;
        }
        orderDao = null;
        // Without keepAlive the service starts itself again from its own onDestroy.
        if (!keepAlive) {
            startService(new Intent(this, OrderService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("order_log.txt", "OrderService", "OrderService：onStartCommand");
        // With keepAlive off, START_REDELIVER_INTENT asks the system to recreate the service after
        // it is killed and to redeliver the last intent. With it on, the default result is
        // returned.
        return keepAlive ? super.onStartCommand(intent, flags, startId) : START_REDELIVER_INTENT;

    }
}
