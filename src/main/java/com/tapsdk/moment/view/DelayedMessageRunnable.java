package com.tapsdk.moment.view;

class DelayedMessageRunnable implements Runnable {

    final HideCloseButtonHandler outer;
    final int delay;

    DelayedMessageRunnable(HideCloseButtonHandler hideCloseButtonHandler, int delay) {
        outer = hideCloseButtonHandler;
        this.delay = delay;
    }

    @Override
    public void run() {
        // 清空待处理消息，立即发送 16，延迟后发送 17
        outer.fragment.handler.removeCallbacksAndMessages(null);
        outer.fragment.handler.sendMessage(outer.fragment.handler.obtainMessage(16));
        outer.fragment.handler.sendMessageDelayed(outer.fragment.handler.obtainMessage(17), delay);
    }
}
