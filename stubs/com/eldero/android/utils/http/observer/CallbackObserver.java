package com.eldero.android.utils.http.observer;

import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.exception.ApiException;

/** Stand-in for the eldero SDK's observer that hands a request's answer or failure to its RequestCallBack. */
public class CallbackObserver<T> extends BaseObserver<T> {
    protected final RequestCallBack<T> callBack;

    public CallbackObserver(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(T t) {
        if (callBack != null) callBack.onSuccess(t);
    }

    @Override
    public void onFail(ApiException e) {
        if (callBack != null) callBack.onFail(e);
    }
}
