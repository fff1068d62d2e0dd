package com.ixrinex.running.function.camera;

/**
 * A subscriber that only needs onNext: errors and completion are ignored.
 */
public abstract class DefaultSubscriber<T> extends io.reactivex.subscribers.DefaultSubscriber<T> {

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
