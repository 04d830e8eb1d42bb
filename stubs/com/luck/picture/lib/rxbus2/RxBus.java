package com.luck.picture.lib.rxbus2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Stand-in for PictureSelector's event bus: events posted by its screens reach whoever subscribed to their type. */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    public final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
