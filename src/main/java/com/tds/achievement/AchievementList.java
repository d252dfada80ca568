package com.tds.achievement;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" of a list answer, for the catalog and for the user's list alike. A missing "list"
 * gives an empty list.
 */
public class AchievementList {
    public final List<TapAchievementBean> list = new ArrayList<>();

    public AchievementList(JSONObject data) {
        JSONArray array = data.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new TapAchievementBean(item));
                }
            }
        }
    }
}
