/*
 * Acts as an observer that only reacts to errors, logging the throwable's text. The subscription,
 * item and completion callbacks do nothing.
 */
package com.common.library.model;

import com.common.library.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

@SuppressWarnings("unused")
public class ErrorLogSubscriber<T> implements Observer<T> {
    /**
     * Static, so it always names this class, unlike the per-instance tags in the model bases.
     */
    private static final String tag = ErrorLogSubscriber.class.getSimpleName();
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        Logger.info(tag,"onError："+e.toString());
    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onComplete() {

    }
}
