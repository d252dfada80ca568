/*
 * Keeps one registry per key, each holding at most one receiver, and forwards integer events with
 * a parameter map to that receiver. Events dispatched while no receiver is set are dropped, and
 * setting a receiver replaces the previous one.
 */
package d.f.a.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallbackRegistry {
    private static Map<String, CallbackRegistry> registry = new ConcurrentHashMap<>();
    private BroadcastReceiver receiver;

    private CallbackRegistry(){}

    /**
     * Synchronized so that two first calls with the same key cannot create two instances. Later
     * calls return the stored instance.
     */
    public static synchronized CallbackRegistry getInstance(String key) {
        if (registry.containsKey(key)) {
            return registry.get(key);
        } else {
            CallbackRegistry instance = new CallbackRegistry();
            registry.put(key, instance);
            return instance;
        }
    }

    public void setReceiver(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    public void clearReceiver() {
        this.receiver = null;
    }

    /**
     * Sends a fresh empty map, so a receiver never gets null from this form.
     */
    public void dispatch(int eventId) {
        if (null != receiver) {
            receiver.onEvent(eventId, new HashMap<>());
        }
    }

    public void dispatch(int eventId, Map<String, Object> params) {
        if (null != receiver) {
            receiver.onEvent(eventId, params);
        }
    }

    public interface BroadcastReceiver {
        void onEvent(int eventId, Map<String, Object> params);
    }
}
