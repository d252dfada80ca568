package apphost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tds.common.net.host.HostReplacer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the SDK's servers (a loopback HTTP server, not the real services): start() binds
 * 127.0.0.1 (a free port, the same one again after stop()), points the {@code .example} hosts the
 * code names at it through HostReplacer's system property, and serves the log uploads (printed and
 * kept in {@link #LOG_UPLOADS}) plus the paths the parts register.
 */
public final class StubServer {
    static final String[] HOSTS = {"http://log-service.example/", "https://feed-cn.example/", "https://feed-global.example/",
            "https://api.example/", "https://cn.api.example/"};
    public static final BlockingQueue<String> LOG_UPLOADS = new LinkedBlockingQueue<>();
    private static HttpServer server;
    private static int port;

    private StubServer() {
    }

    /** Starts the server (once) and returns its base URL, e.g. "http://127.0.0.1:40123/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            port = server.getAddress().getPort();
            register("/logstores/", exchange -> {
                String upload = readBody(exchange);
                System.out.println("[log upload] " + upload);
                LOG_UPLOADS.add(upload);
                respond(exchange, 200, "");
            });
            // Each part registers its paths here, one line each.
            register(MomentFeedStub.PATH, new MomentFeedStub());
            register("/achievement/", new AchievementApiStub());
            server.start();
        }
        StringBuilder rules = new StringBuilder();
        for (String host : HOSTS) {
            rules.append(rules.length() == 0 ? "" : ",").append(host).append('=').append(baseUrl());
        }
        System.setProperty(HostReplacer.PROPERTY, rules.toString());
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public static synchronized void register(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    public static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    public static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
