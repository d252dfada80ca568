/*
 * Parcelable creator that rebuilds AchievementStats through its Parcel constructor and allocates
 * typed arrays.
 */
package com.tds.achievement;

import android.os.Parcel;
import android.os.Parcelable;

final class AchievementStatsCreator implements Parcelable.Creator<AchievementStats> {
    @Override
    public AchievementStats createFromParcel(Parcel in) {
        return new AchievementStats(in);
    }

    @Override
    public AchievementStats[] newArray(int size) {
        return new AchievementStats[size];
    }
}
