/*
 * Fluent builder of an action's fields in insertion order; each setter stores one key, so setting
 * it again overwrites the value while the key keeps its first position.
 */
package sdk.common.core.tracker.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackerAction {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public TrackerAction type(String type) {
        values.put("type", type);
        return this;
    }

    public TrackerAction name(String name) {
        values.put("name", name);
        return this;
    }

    public TrackerAction sessionId(String sessionId) {
        values.put("sessionId", sessionId);
        return this;
    }

    public TrackerAction error(String error) {
        values.put("error", error);
        return this;
    }
}
