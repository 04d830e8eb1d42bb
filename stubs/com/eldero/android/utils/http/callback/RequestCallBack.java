package com.eldero.android.utils.http.callback;

import com.eldero.android.utils.http.exception.ApiException;

/** Stand-in for the eldero SDK's request callback: the answer of a request, or why it failed. */
public interface RequestCallBack<T> {
    void onSuccess(T t);

    void onFail(ApiException e);
}
