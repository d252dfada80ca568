package com.tds.common.wrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's session values ("sessionToken", "objectId"): filled at login, cleared at
 * logout, read by the other SDK parts.
 */
public enum UserSession {
    INSTANCE;

    private final Map<String, String> values = new HashMap<>();

    public synchronized String getValue(String key) {
        return values.get(key);
    }

    public synchronized void setValue(String key, String value) {
        values.put(key, value);
    }

    public synchronized void clear() {
        values.clear();
    }
}
