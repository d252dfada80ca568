/*
 * Passing second before first to Long.compare reverses natural order: reached times 100 and 200
 * compare as positive, so 200 sorts ahead.
 */
package com.tds.achievement;

import java.util.Comparator;

class ReachedTimeComparator implements Comparator<TapAchievementBean> {
    ReachedTimeComparator(AchievementCache cache) {
        this.cache = cache;
    }

    // Latest reached first
    @Override
    public int compare(TapAchievementBean first, TapAchievementBean second) {
        return Long.compare(second.getReachedTime(), first.getReachedTime());
    }

    final AchievementCache cache;
}
