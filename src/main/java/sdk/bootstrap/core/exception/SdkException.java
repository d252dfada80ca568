/*
 * Exception that carries a numeric code and a detail string beside its message; toJson writes
 * code, message and detail, in that order, as one JSON object.
 */
package sdk.bootstrap.core.exception;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SdkException extends Exception {
    public final int code;
    public final String detail;

    public SdkException(int code, String message, String detail) {
        super(message);
        this.code = code;
        this.detail = detail;
    }

    public String toJson() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", getMessage());
        map.put("detail", detail);
        return new JSONObject(map).toString();
    }
}
