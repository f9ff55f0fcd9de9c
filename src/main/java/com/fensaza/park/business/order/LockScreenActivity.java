/*
 * Shows one order on a screen that appears over the lock screen and wakes the display, giving the
 * user 30 seconds to grab it. The order number comes in the intent. loadOrder reads the order from
 * the local database, fills the views and starts a countdown that closes the activity when it runs
 * out. Tapping the grab button sends the request either through OrderFacade or straight to
 * ParkApiClient, depending on the refresh-UI extra. A screen wake lock is held from onResume to
 * onPause, and the countdown subscription is disposed in onDestroy.
 */
package com.fensaza.park.business.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.library.model.ErrorLogSubscriber;
import com.common.library.util.DateUtils;
import com.common.library.util.ToastUtils;
import com.fensaza.park.ParkApiClient;
import com.fensaza.park.R;
import com.fensaza.park.db.DatabaseManager;
import com.fensaza.park.db.dao.OrderDao;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.push.OrderInterceptor;
import com.fensaza.park.widget.GrabOrderButton;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class LockScreenActivity extends Activity {
    /**
     * Intent keys: start and startRefresh write them, and onCreate and onNewIntent read them.
     */
    private static final String EXTRA_ORDER_NO = "extra_order_no";
    private static final String EXTRA_REFRESH_UI = "extra_refresh_ui";
    private OrderModel order;
    private OrderDao orderDao;
    private Context context;
    private String orderNo;
    /**
     * False unless the intent carried the refresh-UI extra; grabOrder branches on it.
     */
    private boolean refreshUi;
    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_car_describe)
    TextView mTvCarDescribe;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_sub_money)
    TextView mTvSubMoney;
    @BindView(R.id.ll_emergency_fee)
    LinearLayout mLlEmergencyFee;
    @BindView(R.id.tv_emergency_fee)
    TextView mTvEmergencyFee;
    @BindView(R.id.grab_order_button)
    GrabOrderButton mGrabOrderButton;
    private PowerManager.WakeLock wakeLock;
    /**
     * The current countdown subscription, set in onSubscribe so that startCountdown and onDestroy
     * can cancel it.
     */
    private Disposable disposable;

    /**
     * start accept order screen lock activity
     * @param context context
     * @param orderNo order no
     */
    public static void start(Context context, String orderNo) {
        // An empty or null order number starts nothing. FLAG_ACTIVITY_NEW_TASK lets this be called
        // from a non-Activity context.
        if (!TextUtils.isEmpty(orderNo)) {
            Intent intent = new Intent(context, LockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_ORDER_NO, orderNo);
            context.startActivity(intent);
        }
    }

    /**
     * start refresh screen lock activity
     * @param context context
     * @param orderNo order no
     */
    public static void startRefresh(Context context, String orderNo) {
        if (!TextUtils.isEmpty(orderNo)) {
            Intent intent = new Intent(context, LockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_ORDER_NO, orderNo);
            // With this flag set, grabOrder goes through OrderFacade instead of calling
            // ParkApiClient directly.
            intent.putExtra(EXTRA_REFRESH_UI, true);
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.iv_close, R.id.grab_order_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.grab_order_button:
                grabOrder();
                break;
            default:
                break;
        }
    }

    private void grabOrder() {
        // With no order number the tap does nothing.
        if (!TextUtils.isEmpty(orderNo)) {
            if (refreshUi) {
                // onError does nothing, so after a failure the screen stays open and the countdown
                // keeps running; only success closes it.
                OrderFacade.getInstance().requestOrder(context, orderNo, new OrderHandleProxy.MessageCallback() {
                    @Override
                    public void onMessage(String message) {
                        ToastUtils.showSuccess(context, "抢单成功");
                        LockScreenActivity.this.finish();
                    }

                    @Override
                    public void onError(String message, int code, String extra) {}
                });
            } else {
                ParkApiClient.getInstance().grabOrder(orderNo, new ResultBeanCallback<ResultBean<OrderModel>>(context) {
                    @Override
                    public void a(com.e.a.i.d<ResultBean<OrderModel>> response) {
                        // The server's copy of the order is written to the local table before the
                        // success toast and close: it is inserted when no row has this order
                        // number, otherwise it overwrites the existing row's id.
                        OrderModel order = response.a().getRs();
                        OrderModel orderLocal = orderDao.findByOrderNo(orderNo);
                        if (orderLocal == null) {
                            orderDao.insert(order);
                        } else {
                            orderDao.update(orderLocal.getId(), order);
                        }
                        ToastUtils.showSuccess(mContext, "抢单成功");
                        LockScreenActivity.this.finish();
                    }
                });
            }
        }
    }

    private void startCountdown() {
        // Cancels a running countdown first, so a reload from onNewIntent starts again from the
        // top rather than running two timers.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // interval emits 0, 1, 2, … one second apart, and take(30) keeps 30 of them. The map turns
        // tick n into 30 − (n + 1), so the button reads 29 after one second and 0 after thirty,
        // and then onComplete closes the screen. Ticks are produced on the computation scheduler
        // and the text is set on the main thread.
        Observable
                .interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .take(30L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 30L - (aLong + 1L);
                    }
                })
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        return String.valueOf(aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorLogSubscriber() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LockScreenActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Object value) {
                       updateCountdown((String) value);
                    }

                    @Override
                    public void onComplete() {
                        LockScreenActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A stream error closes the screen as well.
                        LockScreenActivity.this.finish();
                    }

                    public void updateCountdown(String count) {
                        mGrabOrderButton.setCountText(count);
                    }
                });
    }

    private void acquireWakeLock() {
        // Creates and acquires a lock only when none is stored; ACQUIRE_CAUSES_WAKEUP turns the
        // screen on at acquisition, and SCREEN_BRIGHT_WAKE_LOCK keeps it bright while held.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        // Releasing also clears the field, so the next onResume creates a fresh lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the activity show above the keyguard, dismiss it, turn the screen
        // on and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(getLayoutId());
        // ButterKnife.bind must follow setContentView, since it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Kept so the anonymous callbacks can use the activity as a Context.
        context = this;
        Intent intent = getIntent();
        // Without an intent, orderNo stays null and nothing is loaded.
        if (intent != null) {
            orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
            refreshUi = intent.getBooleanExtra(EXTRA_REFRESH_UI, false);
            loadOrder();
        }
    }

    public int getLayoutId() {
        return R.layout.activity_lock_screen;
    }

    public void loadOrder() {
        // The DAO is created once and reused by later loads and by grabOrder.
        if (orderDao == null) {
            orderDao = new DatabaseManager(this).createOrderDao();
        }
        order = orderDao.findByOrderNo(orderNo);
        // If no local row matches, the views stay empty and no countdown starts.
        if (order != null) {
            // Starts the button at 30, so the countdown's first tick, 29, follows on.
            mGrabOrderButton.setCountText(String.valueOf(30));
            mTvPlateNumber.setText(order.getPlateNumber());
            mTvDate.setText(DateUtils.formatDate(order.getPreArrivalTime(), "HH:mm", "MM-dd HH:mm"));
            mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
            //停车费=预约费+感谢费
            double parkingFee = order.getAppointmentMoney() + order.getThankFee();
            mTvTotalMoney.setText(context.getString(R.string.money, parkingFee));
            mTvSubMoney.setText(context.getString(R.string.money_with_unit, order.getAppointmentMoney()));
            if (0 == order.getThankFee()) {
                mLlEmergencyFee.setVisibility(View.GONE);
            } else {
                mTvEmergencyFee.setText(context.getString(R.string.money_with_unit, order.getThankFee()));
                mLlEmergencyFee.setVisibility(View.VISIBLE);
            }
            startCountdown();
            // Each load that finds the order also passes it to OrderFacade.canCancel with the
            // value 4.
            OrderFacade.getInstance().canCancel(4, order);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭计时器
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        // Hands the loaded order, which is null if none was found, to
        // OrderInterceptor.removeHandled.
        OrderInterceptor.getInstance().removeHandled(order);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance replaces the order number and mode, retakes the
        // wake lock and reloads; when the new order is found, startCountdown replaces the old
        // timer.
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
        refreshUi = intent.getBooleanExtra(EXTRA_REFRESH_UI, false);
        acquireWakeLock();
        loadOrder();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The lock is held only while the activity is in the foreground; onResume takes it again.
        releaseWakeLock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        acquireWakeLock();
    }
}
