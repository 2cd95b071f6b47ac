/*
 * Result callback that casts the delivered object to AdResponse and passes it to
 * AdLoader.deliverIfAllowed. The checker's isAllowed verdict is taken when the result arrives, not
 * when the callback is built.
 */
package com.appbrain.core;

import app.cache.ResultCallback;

final class ResponseCallback implements ResultCallback {
    final AdLoader owner;
    final ResponseListener listener;
    final ResponseChecker checker;

    ResponseCallback(
            AdLoader owner,
            ResponseListener listener,
            ResponseChecker checker) {
        this.owner = owner;
        this.listener = listener;
        this.checker = checker;
    }

    @Override
    public final void accept(Object result) {
        AdLoader.deliverIfAllowed(this.owner, (AdResponse) result, this.listener, this.checker.isAllowed());
    }
}
