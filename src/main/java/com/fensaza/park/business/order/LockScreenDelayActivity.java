/*
 * Shows one delayed order over the lock screen, turns the screen on and holds a dim wake lock
 * while the page is in front. The order number arrives as an intent extra, and the order is read
 * from the local order database. Its times and fees are written into the bound views, and a
 * 30-second countdown on the button then closes the page. A start request delivered to a running
 * instance loads the new order and restarts the countdown.
 */
package com.fensaza.park.business.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.library.model.ErrorLogSubscriber;
import com.common.library.util.DateUtils;
import com.fensaza.park.R;
import com.fensaza.park.db.DatabaseManager;
import com.fensaza.park.db.dao.OrderDao;
import com.fensaza.park.helper.CarDescribeUtils;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.push.OrderInterceptor;
import com.fensaza.park.widget.GrabOrderButton;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class LockScreenDelayActivity extends Activity {

    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_delay_time)
    TextView mTvDelayTime;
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
    @BindView(R.id.tv_delay_fee)
    TextView mTvDelayFee;

    @BindView(R.id.grab_order_button)
    GrabOrderButton mGrabOrderButton;

    private String orderNo;
    /**
     * Stays null when the database has no row for orderNo; onDestroy still passes it on.
     */
    private OrderModel order;
    private OrderDao orderDao;

    /**
     * Created only by acquireWakeLock and reset to null by releaseWakeLock once it has been
     * released.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Filled from onSubscribe, so a later restart or onDestroy can cancel the running countdown.
     */
    private Disposable disposable;

    public static void start(Context context, String orderNo) {
        // A null or empty order number starts nothing. NEW_TASK lets a non-activity context, such
        // as a service, start the page.
        if (!TextUtils.isEmpty(orderNo)) {
            Intent intent = new Intent(context, LockScreenDelayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_order_no", orderNo);
            context.startActivity(intent);
        }
    }

    private Context context;

    private void startCountDown() {
        // Any earlier countdown is cancelled first, so two timers never write to the button at
        // once.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // 30 秒倒计时，结束或出错时关闭页面
        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .take(30L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // interval emits 0, 1, 2 and so on, so tick n shows 30-(n+1). The first
                        // tick, after one second, shows 29 and the thirtieth shows 0, after which
                        // take(30) completes.
                        return 30 - (aLong + 1);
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
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object s) {
                        updateCountText((String) s);
                    }

                    public void updateCountText(String s) {
                        mGrabOrderButton.setCountText(s);
                    }

                    @Override
                    public void onComplete() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        finish();
                    }
                });
    }

    private void acquireWakeLock() {
        // The lock is only created when none exists, so repeated onResume or onNewIntent calls
        // don't stack acquisitions. ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is
        // taken.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP, this.getClass()
                            .getCanonicalName());
            wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        // The isHeld check avoids releasing a lock that is not held, which WakeLock rejects with
        // an exception.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public void showOrder() {
        // The dao is created once and reused. If no order matches, the views keep their earlier
        // content and no countdown starts.
        if (orderDao == null) {
            orderDao = new DatabaseManager(this).createOrderDao();
        }
        order = orderDao.findByOrderNo(orderNo);
        if (order != null) {
            mGrabOrderButton.setIsOnlyCountDown(true);
            // Seeding 30 gives the button text before the first tick arrives one second later.
            mGrabOrderButton.setCountText(String.valueOf(30));
            mTvPlateNumber.setText(order.getPlateNumber());
            mTvDate.setText("预约 " + DateUtils.format(order.getPreArrivalTime(), "HH:mm", "MM-dd HH:mm"));
            long preArrivalTime = order.getPreArrivalTime();
            long delayTime = order.getDelayTime();
            // The delay is scaled by 60 before it is added, so a delay of 10 adds 600 to the
            // pre-arrival value.
            preArrivalTime += delayTime * 60;
            mTvDelayTime.setText("延时 " + DateUtils.format(preArrivalTime, "HH:mm", "MM-dd HH:mm"));
            mTvCarDescribe.setText(CarDescribeUtils.joinCarDescription(context, order.getCarColor(), order.getCarModel()));
            // The headline total is appointment money plus thank fee. Delay money is shown on its
            // own line below.
            double total = order.getAppointmentMoney() + order.getThankFee();
            mTvTotalMoney.setText(getString(R.string.money, total));
            mTvSubMoney.setText(getString(R.string.fee_with_RMB, order.getAppointmentMoney()));
            // Only a thank fee of exactly zero hides the emergency fee row; any other value shows
            // the row with its amount.
            if (0D == order.getThankFee()) {
                mLlEmergencyFee.setVisibility(View.GONE);
            } else {
                mTvEmergencyFee.setText(getString(R.string.fee_with_RMB, order.getThankFee()));
                mLlEmergencyFee.setVisibility(View.VISIBLE);
            }
            mTvDelayFee.setText(getString(R.string.fee_with_RMB, order.getDelayMoney()));
            startCountDown();
            OrderFacade.getInstance().canRenew(4, order);
        }
    }

    public int getLayoutId() {
        return R.layout.activity_lock_screen_delay;
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the page appear above the keyguard, wake the screen and keep it on while
        // the page is shown.
        getWindow().addFlags(LayoutParams.FLAG_TURN_SCREEN_ON
                | LayoutParams.FLAG_DISMISS_KEYGUARD
                | LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = this;
        Intent i = getIntent();
        if (i != null) {
            orderNo = i.getStringExtra("extra_order_no");
            showOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        OrderInterceptor.getInstance().removeHandled(order);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The order number is read from the new intent, because getIntent() still holds the first
        // one.
        orderNo = intent.getStringExtra("extra_order_no");
        acquireWakeLock();
        showOrder();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here and acquiring in onResume limits the wake lock to the time the page is in
        // front.
        releaseWakeLock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        acquireWakeLock();
    }
}
