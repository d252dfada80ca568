/*
 * Parcelable.Creator that Android uses to rebuild TapAchievementBean objects from a Parcel via the
 * bean's Parcel constructor, and to allocate typed arrays.
 */
package com.tds.achievement;

import android.os.Parcel;

final class TapAchievementBeanCreator implements android.os.Parcelable.Creator<TapAchievementBean> {
    TapAchievementBeanCreator() { }

    @Override
    public TapAchievementBean createFromParcel(Parcel parcel) {
        return new TapAchievementBean(parcel);
    }

    @Override
    public TapAchievementBean[] newArray(int size) {
        return new TapAchievementBean[size];
    }
}
