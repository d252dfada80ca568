/*
 * Buffers tracking events and, when send is called, writes each one as a JSON string tagged with
 * the tracker's type to TapLogger's "tracker" logger, then empties the buffer. The shared instance
 * has type 0, and forType returns a fresh tracker with its own empty buffer instead of changing
 * the shared one. Each event holds optional page, action and user parts that toJson turns into
 * nested objects.
 */
package sdk.common.core.tracker;

import app.log.TapLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sdk.common.core.tracker.model.TrackerAction;
import sdk.common.core.tracker.model.TrackerPage;
import sdk.common.core.tracker.model.TrackerUser;

/**
 * Collects tracking events of one type and sends them, as JSON lines, through TapLogger's
 * "tracker" log.
 */
public class Tracker {
    private static final Tracker instance = new Tracker(0);

    private final int type;
    private final List<TrackerEvent> events = new ArrayList<>();

    private Tracker(int type) {
        this.type = type;
    }

    public static Tracker getInstance() {
        return instance;
    }

    /**
     * The new tracker is kept nowhere, so events added to it must be sent through the same
     * returned object.
     */
    public Tracker forType(int type) {
        return new Tracker(type);
    }

    public Tracker add(TrackerEvent event) {
        events.add(event);
        return this;
    }

    public void send() {
        for (TrackerEvent event : events) {
            TapLogger.getLogger("tracker").log("Tracker", event.toJson(type));
        }
        events.clear();
    }

    public static class TrackerEvent {
        private TrackerPage page;
        private TrackerAction action;
        private TrackerUser user;

        public TrackerEvent page(TrackerPage page) {
            this.page = page;
            return this;
        }

        public TrackerEvent action(TrackerAction action) {
            this.action = action;
            return this;
        }

        public TrackerEvent user(TrackerUser user) {
            this.user = user;
            return this;
        }

        /**
         * The page and action keys are always put in the map, even when unset, while the user key
         * is added only when a user was set.
         */
        String toJson(int type) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("type", type);
            map.put("page", page == null ? null : new JSONObject(page.values));
            map.put("action", action == null ? null : new JSONObject(action.values));
            if (user != null) {
                Map<String, Object> userMap = new LinkedHashMap<>();
                userMap.put("userId", user.userId);
                userMap.put("openId", user.openId);
                userMap.put("userName", user.userName);
                map.put("user", new JSONObject(userMap));
            }
            return new JSONObject(map).toString();
        }
    }
}
