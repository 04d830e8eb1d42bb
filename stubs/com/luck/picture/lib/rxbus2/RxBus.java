package com.luck.picture.lib.rxbus2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stand-in for PictureSelector's event bus: events posted by its screens reach whoever subscribed to their type.
 * Registered subscribers are kept until unregistered; one without handlers is accepted.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    public final Subject<Object> subject = PublishSubject.create().toSerialized();
    private final Set<Object> subscribers = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public static RxBus getInstance() {
        return DEFAULT;
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
