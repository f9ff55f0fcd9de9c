/*
 * A dialog base that, once shown with a positive countdown set, emits the remaining seconds once
 * per second and closes itself when the count runs out. An RxJava interval counts on the
 * computation scheduler, turns each tick into a remaining-seconds string and delivers it on the
 * main thread to onNext, which passes it to the subclass's onDataChanged. setCountdownSeconds must
 * be called before show for any ticks to run. The constructor and setOrder both store the order
 * and call the subclass's applyAnimation to redraw it. dismiss and cancel dispose the subscription
 * that onSubscribe stored, so no tick arrives after the dialog closes.
 */
package com.fensaza.park.business.order.dialog;

import android.content.Context;

import com.common.library.ui.BaseDialog;
import com.common.library.util.Logger;
import com.fensaza.park.model.OrderModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public abstract class CountdownDialog extends BaseDialog implements Observer<String> {

    protected Disposable disposable;
    protected OrderModel order;
    /**
     * -1 means no countdown; hasCountdown needs a value above zero, so 0 or a negative value shows
     * the dialog without ticks.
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
        // Subscribing with this sends the disposable to onSubscribe and each tick, error or
        // completion to the Observer methods below; observeOn puts them on the main thread so
        // subclasses can update views.
        Observable.interval(1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .take(countdownSeconds)
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                // Tick indexes start at 0, so with 5 seconds the values are 4, 3,
                                // 2, 1, 0; take stops after the fifth tick and onComplete then
                                // dismisses.
                                return countdownSeconds - (aLong + 1L);
                            }
                        })
                        .map(new Function<Long, String>() {
                            @Override
                            public String apply(Long aLong) throws Exception {
                                return String.valueOf(aLong);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this);
    }

    protected abstract void applyAnimation();

    public void setOrder(OrderModel order) {
        this.order = order;
        // This also runs from the constructor, before any subclass field is initialized, so
        // implementations must cope with that.
        applyAnimation();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so dismiss and cancel can stop the interval.
        this.disposable = d;
    }

    /**
     * Each tick's remaining seconds go to the subclass.
     */
    @Override
    public void onNext(String seconds) {
        onDataChanged(seconds);
    }

    public abstract void onDataChanged(Object data);

    @Override
    public void onError(Throwable e) {
        Logger.info(tag, "倒计时异常：" + e.toString());
        // An error ends the dialog the same way completion does.
        dismiss();
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    @Override
    protected void initViews() {
        // The back key and outside taps cannot close it; only dismiss and cancel do.
        setCancelable(false);
    }

    public void setCountdownSeconds(int second) {
        countdownSeconds = second;
    }

    @Override
    public void cancel() {
        // disposable is null when no countdown ever started, and the isDisposed check skips a
        // second dispose.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Same guard as cancel, so a dismiss from onComplete or onError after the stream has ended
        // is harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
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
        // The countdown starts only after the dialog is on screen.
        if (hasCountdown()) {
            startCountdown();
        }
    }
}
