package com.tapsdk.moment;

import vendor.reactive.lib.core.functions.ValueHandler;

class NoticeErrorCallback implements ValueHandler<Throwable> {

    final NoticeManager manager;

    NoticeErrorCallback(NoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void handle(Throwable throwable) {
        // Clears hasNotice so throttled calls answer "no data"; a null throwable gives an empty
        // message.
        manager.hasNotice = false;
        manager.listener.onError(throwable != null ? throwable.getMessage() : "");
    }

}
