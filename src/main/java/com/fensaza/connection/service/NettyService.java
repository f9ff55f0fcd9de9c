/*
 * Keeps one long connection through the NettyClientBootstrap singleton. start() sends host, port
 * and token as intent extras, and onStartCommand stores them and calls connect(). On a new RxJava
 * thread, connect() registers a connection callback, then calls init(port, host, token) and then
 * connect() on the bootstrap. onCreate takes a partial wake lock and builds the heartbeat thread,
 * and onConnected starts it. The loop then sends a heartbeat while connected or calls doConnect
 * while not. onDestroy sets the destroyed flag, interrupts the loop and releases the wake lock.
 */
package com.fensaza.connection.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.common.library.model.ErrorLogSubscriber;
import com.common.library.util.Logger;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.connection.ServerConnectCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class NettyService extends Service {

    private static final String TAG = NettyService.class.getSimpleName();

    private String host;
    private int port;
    private String token;

    /**
     * 5000 ms between loop passes, which spaces both heartbeats and reconnect attempts.
     */
    private long heartbeatInterval = 5 * 1000;

    /**
     * 心跳线程
     */
    private Thread heartbeatThread;
    /**
     * Volatile because onDestroy writes it on the main thread while the heartbeat thread reads it.
     */
    private volatile boolean destroyed;
    /**
     * 保持CPU运行的电源锁
     */
    private PowerManager.WakeLock wakeLock;

    public static void start(Context context, String host, int port, String token) {
        // While a connection is already in progress, no intent is sent, so new host, port or token
        // values are dropped.
        if (!NettyClientBootstrap.getInstance().isConnecting()) {
            Intent intent = new Intent(context, NettyService.class);
            intent.putExtra("token", token);
            intent.putExtra("host", host);
            intent.putExtra("port", port);
            context.startService(intent);
        }
    }

    /**
     * Only creates the thread and takes the wake lock; starting the thread happens in onConnected.
     * The null check keeps an existing thread.
     */
    private void startHeartbeat() {
        if (heartbeatThread == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // The null check keeps the lock acquired at most once; onDestroy releases it.
            if (pm != null && wakeLock == null) {
                // 获取CPU不睡眠的电源锁
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, NettyService.class.getName());
                // 这个锁会一直持有，直到锁被释放
                wakeLock.acquire();
            }
            heartbeatThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each pass either sends a heartbeat or calls doConnect, then sleeps. An
                    // interrupt only cuts the current sleep short, and the loop keeps going until
                    // isInitiativeDisconnect() is true or the service is destroyed.
                    while (!destroyed && !NettyClientBootstrap.getInstance().isInitiativeDisconnect()) { // 只要没有主动断开连接，就会一直重连，直到连上为止
                        try {
                            if (NettyClientBootstrap.getInstance().isConnecting()) {
                                // 发送心跳消息
                                NettyClientBootstrap.getInstance().sendHeartbeatMsg(null);
                                Logger.info("test_heartbeat.txt",TAG,"发送了一次心跳消息");
                            } else {
                                Logger.info(TAG, "heartbeat msg: disconnect!");
                                // 断开重连
                                NettyClientBootstrap.getInstance().doConnect();
                            }
                            // The sleep also follows doConnect, so failed reconnects are retried
                            // once every 5000 ms.
                            Thread.sleep(heartbeatInterval); // 等待指定的毫秒数再发送下一次心跳
                        } catch (InterruptedException e) {
                            // Catching the exception clears the interrupt, so exit depends on the
                            // while condition being checked again.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info(TAG, "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "NettyService onCreate 创建长连接服务");
        startHeartbeat();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        token = intent.getStringExtra("token");
        host = intent.getStringExtra("host");
        // A missing port extra becomes 0.
        port = intent.getIntExtra("port", 0);
        Logger.info("", TAG, "NettyService onStartCommand host：" + host + " port：" + port);
        connect();
        // START_REDELIVER_INTENT makes the system redeliver the last intent after a kill, so the
        // extras can be read again on restart.
        return START_REDELIVER_INTENT;
    }

    public void connect() {
        // With a null or empty token nothing connects, although the fields above have already been
        // overwritten.
        if (!TextUtils.isEmpty(token)) {
            // subscribeOn moves the callback registration, init and connect off the caller's
            // thread.
            Observable.just(NettyClientBootstrap.getInstance())
                    .subscribeOn(Schedulers.newThread())
                    .map(new Function<NettyClientBootstrap, NettyClientBootstrap>() {
                        @Override
                        public NettyClientBootstrap apply(NettyClientBootstrap nettyClientBootstrap) throws Exception {
                            nettyClientBootstrap.addOnServerConnectCallback(new ServerConnectCallback() {
                                @Override
                                public void onConnected() {
                                    Logger.info("test_heartbeat.txt",TAG,"长连接连接成功,开始心跳");
                                    if (heartbeatThread == null) {
                                        startHeartbeat();
                                    } else if (!destroyed && !heartbeatThread.isAlive()) {
                                        if (heartbeatThread.getState() == Thread.State.TERMINATED) {
                                            heartbeatThread = null;
                                            startHeartbeat();
                                        }
                                        heartbeatThread.start();
                                    }
                                }

                                @Override
                                public void onVerified(boolean is_success, boolean need_connect_again) {

                                }

                                @Override
                                public void onDisconnected() {
                                    // Each disconnect triggers a reconnect right away, in addition
                                    // to the loop's own retries.
                                    NettyClientBootstrap.getInstance().doConnect();
                                }
                            });
                            return nettyClientBootstrap;
                        }
                    })
                    .map(new Function<NettyClientBootstrap, NettyClientBootstrap>() {
                        @Override
                        public NettyClientBootstrap apply(NettyClientBootstrap nettyClientBootstrap) throws Exception {
                            // init returns the bootstrap, which is passed on to the subscriber's
                            // onNext.
                            return nettyClientBootstrap.init(port, host, token);
                        }
                    })
                    .subscribe(new ErrorLogSubscriber() {
                        public void connect(NettyClientBootstrap nettyClientBootstrap) {
                            try {
                                nettyClientBootstrap.connect();
                            } catch (InterruptedException e) {
                                // An interrupted connect starts a whole new connect() pass, which
                                // builds another pipeline and registers another callback.
                                NettyService.this.connect();
                            }
                        }

                        @Override
                        public void onNext(Object object) {
                            connect((NettyClientBootstrap) object);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before the interrupt, so the thread that wakes up fails its loop check
        // and exits.
        destroyed = true;
        if (heartbeatThread != null) {
            heartbeatThread.interrupt();
        }
        if (wakeLock != null) {
            wakeLock.release();
            // Clearing the field prevents a second release of the same lock.
            wakeLock = null;
        }
        super.onDestroy();
    }
}
