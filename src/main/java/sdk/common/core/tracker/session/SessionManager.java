/*
 * Shared registry that maps a session number to a random UUID string; every method is synchronized
 * on the single instance.
 */
package sdk.common.core.tracker.session;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Tracking sessions by number; a session that was never started has the id "".
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private final Map<Integer, String> sessions = new HashMap<>();

    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Starting a number again gives it a fresh UUID, and after clearSession the number reads as
     * never started.
     */
    public synchronized void startSession(int session) {
        sessions.put(session, UUID.randomUUID().toString());
    }

    public synchronized String getSessionId(int session) {
        String id = sessions.get(session);
        return id == null ? "" : id;
    }

    public synchronized void clearSession(int session) {
        sessions.remove(session);
    }
}
