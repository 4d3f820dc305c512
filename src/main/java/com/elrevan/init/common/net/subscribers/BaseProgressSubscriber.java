/*
 * Adapts an RxJava Subscriber to abstract hooks. Each of the four Rx callbacks passes its argument
 * unchanged to the matching onMy method, so subclasses react to the stream without overriding
 * Subscriber directly.
 */
package com.elrevan.init.common.net.subscribers;

import android.content.Context;

import rx.Subscriber;

public abstract class BaseProgressSubscriber<T> extends Subscriber<T> {
    public abstract void onMyStart();

    public abstract void onMyNext(T o);

    public abstract void onMyError(Throwable e);

    public abstract void onMyCompleted();

    @Override
    public void onStart() {
        this.onMyStart();
    }

    @Override
    public void onCompleted() {
        this.onMyCompleted();
    }

    @Override
    public void onError(Throwable e) {

        this.onMyError(e);
    }

    @Override
    public void onNext(T t) {

        this.onMyNext(t);
    }

    /**
     * Delegates to the subclass factory iniData, so even an unconfigured instance can produce a
     * configured subscriber.
     */
    public BaseProgressSubscriber initProgressSubscriber(Context context, boolean hideLoading, SubscriberListener<T> lisenter) {
        return iniData(context, hideLoading, lisenter);
    }

    public abstract BaseProgressSubscriber iniData(Context context, boolean hideLoading, SubscriberListener<T> lisenter);
}
