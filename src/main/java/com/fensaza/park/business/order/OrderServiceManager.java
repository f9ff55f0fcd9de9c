/*
 * Starts OrderService and binds to it through one lazily created singleton, keeping the
 * connection, the binder it delivers and a cached keepAlive flag. startAndBind comes first;
 * setKeepAlive may be called before the connection exists because the cached value is replayed
 * onto the binder once it connects. unbindOrderService and stopOrderService both drop the
 * connection, the binder and the singleton itself, so the next getInstance returns a fresh
 * manager.
 */
package com.fensaza.park.business.order;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.common.library.util.Logger;

public class OrderServiceManager {
    private static OrderServiceManager instance;
    private OrderService.OrderBinder binder;
    private ServiceConnection connection;
    private boolean keepAlive;

    private OrderServiceManager() {
    }

    public static OrderServiceManager getInstance() {
        if (null == instance) {
            synchronized (OrderServiceManager.class) {
                if (null == instance) {
                    instance = new OrderServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * startService is sent on every call, the connection object is created only once, and binding
     * is requested only while no binder has been received.
     */
    public void startAndBind(final Context context) {
        Intent intent = new Intent(context, OrderService.class);
        context.startService(intent);
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Logger.info("OrderServiceManager", "OrderService与Activity建立连接");
                    binder = (OrderService.OrderBinder) service;
                    // Replays the flag cached before the connection, so an earlier setKeepAlive
                    // call takes effect once the binder arrives.
                    setKeepAlive(keepAlive);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Logger.info("OrderServiceManager", "OrderService与Activity断开连接");
                    binder = null;
                }
            };
        }
        if (binder == null) {
            Intent bindIntent = new Intent(context, OrderService.class);
            context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * When bound, the value is forwarded to the binder's setVoiceMuted; it is always cached for
     * the next connection.
     */
    public void setKeepAlive(boolean keepAlive) {
        if (binder != null) {
            binder.setVoiceMuted(keepAlive);
        }
        this.keepAlive = keepAlive;
    }

    public void unbindOrderService(final Context context) {
        if (connection != null) {
            context.unbindService(connection);
        }
        binder = null;
        connection = null;
        // Clearing the singleton means a later getInstance builds a new manager with no connection
        // or cached flag.
        instance = null;
    }

    public void stopOrderService(final Context context) {
        if (binder != null) {
            // Before unbinding and stopping, the binder's setKeepAlive is sent true.
            binder.setKeepAlive(true);
        }
        if (connection != null) {
            context.unbindService(connection);
        }
        Intent intent = new Intent(context, OrderService.class);
        context.stopService(intent);
        binder = null;
        connection = null;
        instance = null;
    }
}
