package com.ralravo.picthink.frame.bus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus: what is posted reaches every subscriber of its type, on the posting thread.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    @SuppressWarnings("unchecked")
    public <T> Disposable subscribe(Class<T> type, Consumer consumer) {
        return bus.ofType(type).subscribe(consumer);
    }
}
