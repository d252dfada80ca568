/*
 * Parses server JSON: platinum is built from the "platinum" object, and stays null when that key
 * is missing or not an object.
 */
package com.tds.achievement;

import org.json.JSONObject;

public class PlatinumAchievementResponse {
  public PlatinumAchievementResponse(JSONObject data) {
    TapAchievementBean platinum = null;
    JSONObject pbean = data.optJSONObject("platinum");
    if (pbean != null) platinum = new TapAchievementBean(pbean);
    this.platinum = platinum;
  }

  public TapAchievementBean platinum;
}
