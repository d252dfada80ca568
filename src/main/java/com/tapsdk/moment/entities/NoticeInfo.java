/*
 * Holds two notice counts and a message read from one JSON object; a missing key gives 0 for a
 * count and an empty string for the message.
 */
package com.tapsdk.moment.entities;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class NoticeInfo {
  /**
   * 通知的消息数量
   */
  public int appNoticeNum;

  /**
   * 用户的消息数量
   */
  public int userNoticeNum;

  public String message;

  public NoticeInfo(JSONObject info) {
    this.appNoticeNum = info.optInt("follow_app_total");
    this.userNoticeNum = info.optInt("follow_user_total");
    this.message = info.optString("msg");
  }
}
