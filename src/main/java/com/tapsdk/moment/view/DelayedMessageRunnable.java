/*
 * Restarts the close-button timer on the fragment reached through HideCloseButtonHandler: it hides
 * the button now and shows it again after delay milliseconds. All pending messages are cleared
 * first, so running it again restarts the delay instead of queuing more show messages.
 */
package com.tapsdk.moment.view;

class DelayedMessageRunnable implements Runnable {

    final HideCloseButtonHandler outer;
    /**
     * Milliseconds, passed to sendMessageDelayed.
     */
    final int delay;

    DelayedMessageRunnable(HideCloseButtonHandler hideCloseButtonHandler, int delay) {
        outer = hideCloseButtonHandler;
        this.delay = delay;
    }

    @Override
    public void run() {
        // 清空待处理消息，立即发送 MSG_HIDE_CLOSE_BUTTON，延迟后发送 MSG_SHOW_CLOSE_BUTTON
        outer.fragment.handler.removeCallbacksAndMessages(null);
        outer.fragment.handler.sendMessage(outer.fragment.handler.obtainMessage(MomentDialogFragment.MSG_HIDE_CLOSE_BUTTON));
        outer.fragment.handler.sendMessageDelayed(outer.fragment.handler.obtainMessage(MomentDialogFragment.MSG_SHOW_CLOSE_BUTTON), delay);
    }
}
