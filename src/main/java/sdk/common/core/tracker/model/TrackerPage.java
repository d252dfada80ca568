/*
 * Fluent map of a page's id, name and state, kept in first-set order and read directly by Tracker
 * when an event is serialized.
 */
package sdk.common.core.tracker.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackerPage {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public TrackerPage id(String id) {
        values.put("id", id);
        return this;
    }

    public TrackerPage name(String name) {
        values.put("name", name);
        return this;
    }

    public TrackerPage state(String state) {
        values.put("state", state);
        return this;
    }
}
