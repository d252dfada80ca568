/*
 * Holds one JSON string table per locale id and answers lookups for the id most recently set by
 * LocaleManager.getStore, falling back first to the Chinese or English table and then to an empty
 * string.
 */
package app.locale;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleStore {

    private final HashMap<Integer, JSONObject> storesByLocale = new HashMap<>();
    private boolean chineseFallback;
    private int localeId = 0;

    private LocaleStore() {

    }

    void setLocaleId(int id) {
        this.localeId = id;
    }

    public String getString(String key) {
        try {
            int id = localeId;
            // Example: id 4 with no "ja" table and chineseFallback false reads table 2; if the key
            // is missing there, getString throws and the result is "".
            if (this.storesByLocale.get(id) == null) {
                id = chineseFallback ? 1 : 2;
            }
            JSONObject jsonObject = this.storesByLocale.get(id);
            if (jsonObject == null) {
                return "";
            }
            return jsonObject.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    public LocaleStore(JSONObject langObj, boolean chineseFallback) {
        for (Map.Entry<String, Integer> entry : LocaleManager.localeIdByName.entrySet()) {
            try {
                // A language key that is absent or not an object throws, is printed, and leaves
                // that id without a table.
                this.storesByLocale.put(entry.getValue(), langObj.getJSONObject(entry.getKey()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.chineseFallback = chineseFallback;
    }
}
