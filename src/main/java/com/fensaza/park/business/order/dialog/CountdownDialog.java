package com.fensaza.park.business.order.dialog;

import android.content.Context;

import com.common.library.ui.BaseDialog;
import com.common.library.util.Logger2;
import com.fensaza.park.model.OrderModel;

import io.a.c_2;
import io.a.d.e;
import io.a.g_2;

import java.util.concurrent.TimeUnit;

/**
 * When shown with a positive count, counts down once per second and closes itself at the end or on
 * error.
 */
public abstract class CountdownDialog extends BaseDialog implements g_2<String> {

    protected io.a.b.b disposable;
    protected OrderModel order;
    /**
     * -1 means no countdown; only a value above zero starts one, and it must be set before show.
     */
    private int countdownSeconds = -1;

    public CountdownDialog(Context context, OrderModel order) {
        super(context);
        setOrder(order);
    }

    private boolean hasCountdown() {
        return 0 < countdownSeconds;
    }

    // emits the remaining seconds once per second until the countdown ends
    private void startCountdown() {
        c_2.a(1L, TimeUnit.SECONDS)
                        .b(io.a.g.a.c())
                        .a(countdownSeconds)
                        .a(new e<Long, Long>() {
                            @Override
                            public Long a(Long aLong) throws Exception {
                                // With 10 seconds the first tick yields 9 and the tenth yields 0;
                                // the field is read on each tick, so changing it mid-run shifts
                                // the values.
                                return countdownSeconds - (aLong + 1L);
                            }
                        })
                        .a(new e<Long, String>() {
                            @Override
                            public String a(Long aLong) throws Exception {
                                return String.valueOf(aLong);
                            }
                        })
                        .a(io.a.a.b.a.a())
                        .a(this);
    }

    protected abstract void applyAnimation();

    /**
     * applyAnimation runs on every call, including from the constructor before subclass fields are
     * initialised.
     */
    public void setOrder(OrderModel order) {
        this.order = order;
        applyAnimation();
    }

    @Override
    public void a(io.a.b.b d) {
        // Kept so cancel and dismiss can stop the countdown.
        this.disposable = d;
    }

    @Override
    public void a(Throwable e) {
        Logger2.info(tag, "倒计时异常：" + e.toString());
        dismiss();
    }

    @Override
    public void t_() {
        // Ending the countdown closes the dialog.
        dismiss();
    }

    @Override
    protected void initViews() {
        // Back press and outside taps do not close it; only code paths dismiss it.
        setCancelable(false);
    }

    public void setCountdownSeconds(int second) {
        countdownSeconds = second;
    }

    @Override
    public void cancel() {
        // disposable is null when no countdown was started.
        if (disposable != null && !disposable.b()) {
            disposable.a();
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        if (disposable != null && !disposable.b()) {
            disposable.a();
        }
        super.dismiss();
    }

    @Override
    protected int getAnimationStyle() {
        return -1;
    }

    @Override
    public void show() {
        super.show();
        if (hasCountdown()) {
            startCountdown();
        }
    }
}
