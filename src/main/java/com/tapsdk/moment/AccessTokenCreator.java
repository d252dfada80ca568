package com.tapsdk.moment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for AccessToken. newArray returns size null slots.
 */
final class AccessTokenCreator implements Parcelable.Creator<AccessToken> {

    @Override
    public AccessToken createFromParcel(Parcel parcel) {
        return new AccessToken(parcel);
    }

    @Override
    public AccessToken[] newArray(int size) {
        return new AccessToken[size];
    }
}
