/*
 * Shares one transformer that subscribes upstream on the io scheduler and delivers results on the
 * Android main thread; applySchedulers returns that same instance for any type.
 */
package com.eldero.android.utils.http.common;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> ObservableTransformer<T,T> applySchedulers(){
        return schedulersTransformer;
    }

    // 统一切换订阅线程，并在主线程观察
    public static final ObservableTransformer schedulersTransformer = upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
}
