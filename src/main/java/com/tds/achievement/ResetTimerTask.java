/*
 * When the timer fires, clears the cache's timerStarted flag, then calls tryUpload(false) on that
 * cache.
 */
package com.tds.achievement;

import java.util.TimerTask;

class ResetTimerTask extends TimerTask {
    ResetTimerTask(AchievementCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.timerStarted = false;
        cache.tryUpload(false);
    }

    final AchievementCache cache;
}
