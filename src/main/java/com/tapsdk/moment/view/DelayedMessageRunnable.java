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
        outer.fragment.forumHandler.removeCallbacksAndMessages(null);
        outer.fragment.forumHandler.sendMessage(outer.fragment.forumHandler.obtainMessage(16));
        outer.fragment.forumHandler.sendMessageDelayed(outer.fragment.forumHandler.obtainMessage(17), delay);
    }
}
