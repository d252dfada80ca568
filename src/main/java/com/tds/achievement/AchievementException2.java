/*
 * Error value built from a failed server response. fromJson reads the body and, when "success" is
 * not true, copies code, error, error_description and msg from its "data" object.
 */
package com.tds.achievement;

import org.json.JSONObject;

class AchievementException2 extends Throwable{
    public static int DEFAULT_STATUS = 6;
    public static String DEFAULT_ERROR_CODE = "1001";

    public int errorCode;
    public int serverCode;
    public String error;
    public String errorDescription;

    public String message;

    /**
     * Any parse failure, including a body that is not JSON or has no "data" object, is printed and
     * caught. The caller still gets an exception, with fields left at their defaults. fromJson
     * sets serverCode, not errorCode.
     */
    public static AchievementException2 fromJson(String json) {
        AchievementException2 exception  = new AchievementException2();
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.optBoolean("success");
            if (!success) {
                JSONObject data = jsonObject.optJSONObject("data");
                exception.serverCode = data.optInt("code");
                exception.error = data.optString("error");
                exception.errorDescription = data.optString("error_description");
                exception.message = data.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exception;
    }

    public AchievementException2() {

    }

    public AchievementException2(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
