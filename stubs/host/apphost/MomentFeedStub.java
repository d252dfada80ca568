package apphost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the moment feed's notice path (not the real feed): GET
 * {@value #PATH}?client_id=... answers the unread counts it keeps, of followed apps and of followed
 * users, as the feed's ResponseBean JSON. The MAC authorization is not checked. Counts start at 0;
 * a run (calls file line {@code apphost.MomentFeedStub.setCounts 2 3}) or a test sets them, and
 * {@link #REQUESTS} counts the requests served.
 */
public final class MomentFeedStub implements HttpHandler {
    public static final String PATH = "/api/feed/v6/reminder-with-user";
    public static final AtomicInteger REQUESTS = new AtomicInteger();
    private static volatile int followAppTotal;
    private static volatile int followUserTotal;

    public static void setCounts(int followApp, int followUser) {
        followAppTotal = followApp;
        followUserTotal = followUser;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        REQUESTS.incrementAndGet();
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println("[moment feed] " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        if (!"GET".equals(exchange.getRequestMethod()) || query == null || !query.contains("client_id=")) {
            StubServer.respond(exchange, 400, "{\"success\":false,\"data\":{\"msg\":\"client_id required\"}}");
            return;
        }
        StubServer.respond(exchange, 200, "{\"success\":true,\"data\":{\"follow_app_total\":" + followAppTotal
                + ",\"follow_user_total\":" + followUserTotal + ",\"msg\":\"\"}}");
    }
}
