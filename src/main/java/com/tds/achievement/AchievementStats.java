/*
 * Holds an achievement's level and rarity, read from JSON or a Parcel and written back out with
 * the same keys and the same field order.
 */
package com.tds.achievement;

import androidx.annotation.Keep;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AchievementStats implements Parcelable {

    private int level;

    private float rarity;

    public int getLevel() {
        return level;
    }

    public float getRarity() {
        return rarity;
    }

    /**
     * Rarity is stored as a fraction: 0.25 gives "25.0%", because the float product is
     * concatenated without formatting.
     */
    public String getRarityString() {
        return (rarity * 100) + "%";
    }

    public AchievementStats deepCopy() {
        AchievementStats stats = new AchievementStats();
        stats.level = level;
        stats.rarity = rarity;
        return stats;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("level", level);
        json.put("rarity", rarity);
        return json;
    }

    public AchievementStats() {
    }

    public AchievementStats(JSONObject object) {
        level = object.optInt("level");
        // Missing keys give level 0 and, under org.json, rarity NaN.
        rarity = (float) object.optDouble("rarity");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeFloat(this.rarity);
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one side alone corrupts the
     * data.
     */
    protected AchievementStats(Parcel in) {
        this.level = in.readInt();
        this.rarity = in.readFloat();
    }

    public static final Creator<AchievementStats> CREATOR = new AchievementStatsCreator();
}
