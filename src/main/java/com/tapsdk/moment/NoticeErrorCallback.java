/*
 * Rx error handler for the notice request. Clears the manager's cached flag so that throttled
 * calls report an error, then passes the failure text on.
 */
package com.tapsdk.moment;

import rx.functions.Action1;

class NoticeErrorCallback implements Action1<Throwable> {

    final NoticeManager manager;

    NoticeErrorCallback(NoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        manager.hasNotice = false;
        // getMessage itself may be null, which is then forwarded as is.
        manager.listener.onError(throwable != null ? throwable.getMessage() : "");
    }

}
