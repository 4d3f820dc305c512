/*
 * Callbacks for ProgressSubscriber: start, completion and error default to no-ops, so only onNext
 * is required.
 */
package com.elrevan.init.common.net.subscribers;

public abstract class SubscriberListener<GameSDKBaseResponse> {

    public void onStart() {

    }

    public void onCompleted() {

    }

    public void onError(Throwable e) {

    }

    public abstract void onNext(GameSDKBaseResponse result);
}
