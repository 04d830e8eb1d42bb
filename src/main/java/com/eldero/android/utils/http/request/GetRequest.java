/*
 * Builds a GET call: addParam and addParams fill an insertion-ordered query map, execute() creates
 * the ApiService.get Observable, and the callback variants subscribe it on the io scheduler and
 * pass the body String or an error to a CallbackObserver on the main thread, optionally bound to a
 * LifecycleProvider.
 */
package com.eldero.android.utils.http.request;

import com.eldero.android.utils.http.api.ApiService;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.http.common.RxSchedulers;
import com.eldero.android.utils.http.observer.CallbackObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetRequest extends BaseRequest {

    public Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest addParam(String key, String value) {
        // Null keys or values are dropped; for a repeated key the later value replaces the earlier
        // one.
        if (key != null&&value!=null) {
            params.put(key, value);
        }
        return this;
    }

    public GetRequest addParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public <T> Observable<String> execute() {
        return create(ApiService.class).get(url, params);
    }



    public void execute(RequestCallBack<String> callBack) {
        execute()
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new CallbackObserver<>(callBack));
    }

    public <E> void execute(LifecycleProvider<E> lifecycle, RequestCallBack<String> callBack) {
        // When the bound lifecycle event arrives, the pending call is disposed and the stream
        // completes without a result.
        execute()
                .compose(lifecycle.<String>bindToLifecycle())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new CallbackObserver<>(callBack));
    }

    public <E> void execute(LifecycleProvider<E> lifecycle, E event, RequestCallBack<String> callBack) {
        // Ends at the given event instead of the one the provider derives from its current state.
        execute()
                .compose(lifecycle.<String>bindUntilEvent(event))
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new CallbackObserver<>(callBack));
    }
}
