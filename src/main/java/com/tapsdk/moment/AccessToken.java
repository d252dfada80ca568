/*
 * Holds the login token's five string fields. It reads them from their JSON text or from a Parcel
 * and writes them back to a Parcel, so the token can travel in an Intent or a Bundle.
 */
package com.tapsdk.moment;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The TapTap login token as its JSON gives it; kid and mac_key sign the notice request.
 */
public class AccessToken implements Parcelable {

    public static final Parcelable.Creator<AccessToken> CREATOR = new AccessTokenCreator();

    public String access_token;
    public String kid;
    public String mac_key;
    public String token_type;
    public String mac_algorithm;

    public AccessToken(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // optString makes a missing key no error; only text that is not a JSON object throws.
        this.access_token = object.optString("access_token");
        this.kid = object.optString("kid");
        this.mac_key = object.optString("mac_key");
        this.token_type = object.optString("token_type");
        this.mac_algorithm = object.optString("mac_algorithm");
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or the values land in
     * the wrong fields.
     */
    AccessToken(Parcel parcel) {
        this.access_token = parcel.readString();
        this.kid = parcel.readString();
        this.mac_key = parcel.readString();
        this.token_type = parcel.readString();
        this.mac_algorithm = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(access_token);
        parcel.writeString(kid);
        parcel.writeString(mac_key);
        parcel.writeString(token_type);
        parcel.writeString(mac_algorithm);
    }
}
