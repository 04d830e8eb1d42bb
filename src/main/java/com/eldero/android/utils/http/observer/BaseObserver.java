/*
 * Adapts an RxJava Observer to two callbacks: each item goes to onSuccess, and each error is
 * converted by ExceptionEngine into an ApiException for onFail.
 */
package com.eldero.android.utils.http.observer;

import com.eldero.android.utils.http.exception.ApiException;
import com.eldero.android.utils.http.exception.ExceptionEngine;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    /**
     * The Disposable is ignored, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(ExceptionEngine.handleException(e));
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);
}
