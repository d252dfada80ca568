package c.a;

import org.json.JSONObject;

/**
 * Stand-in for the cloud storage SDK's base data object (obfuscated name c.a.G): a set of named
 * values with an object id.
 */
public class G {
    JSONObject data = new JSONObject();

    public String getObjectId() {
        return getString("objectId");
    }

    public String getString(String key) {
        return data.isNull(key) ? null : data.optString(key);
    }
}
