/*
 * Tests the HTTP API client against a local stub server. setUp starts the server, registers one
 * handler under "/t/" that answers by path suffix, and builds a client whose base URL goes through
 * the host replacer. The tests drive blocking get, fetch and post calls, an interceptor that adds
 * the SDK identity, the Rx async variants, error reporting to listeners, and the release of the
 * response in postBytes. The await helper ties the async tests to Robolectric's main looper by
 * idling it until the expected number of values or errors has arrived.
 */
package com.tds.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apphost.StubServer;
import com.tds.common.net.exception.ApiException;
import com.tds.common.net.host.HostReplacer;
import com.tds.common.net.interceptor.SdkInfoInterceptor;
import com.tds.common.net.json.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.schedulers.Schedulers;
import sdk.common.core.rx.android.schedulers.AndroidSchedulers;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /** A bean as the SDK writes them: built from its JSONObject. */
    static final class Item {
        /**
         * Filled from the "name" key of the JSON the server answers.
         */
        final String name;

        Item(JSONObject json) {
            // optString gives an empty string rather than throwing when "name" is absent.
            name = json.optString("name");
        }
    }

    /**
     * Static, so the "/t/" handler is registered only once even though setUp runs before every
     * test; StubServer.start is still called each time.
     */
    private static boolean registered;
    private ApiClient client;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        if (!registered) {
            registered = true;
            // Routes by path suffix. text echoes the query after "hello", item returns a bare
            // bean, envelope wraps one in success and data, ua returns the X-UA header, and echo
            // returns the method, content type and body. Anything else gets a 404 with an error
            // body.
            StubServer.register("/t/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getQuery();
                // The body is read for every request, although only the echo branch uses it.
                String body = StubServer.readBody(exchange);
                if (path.endsWith("/text")) {
                    // For example, "text?a=1" answers "hello a=1", and "text" alone answers
                    // "hello".
                    StubServer.respond(exchange, 200, "hello" + (query == null ? "" : " " + query));
                } else if (path.endsWith("/item")) {
                    StubServer.respond(exchange, 200, "{\"name\":\"bean\"}");
                } else if (path.endsWith("/envelope")) {
                    StubServer.respond(exchange, 200, "{\"success\":true,\"data\":{\"name\":\"wrapped\"}}");
                } else if (path.endsWith("/ua")) {
                    StubServer.respond(exchange, 200, exchange.getRequestHeaders().getFirst("X-UA"));
                } else if (path.endsWith("/echo")) {
                    StubServer.respond(exchange, 200, exchange.getRequestMethod() + " "
                            + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
                } else {
                    // This exact body is what the error test expects in ApiException.responseBody
                    // and in the listener's report.
                    StubServer.respond(exchange, 404, "{\"error\":\"not_found\"}");
                }
            });
        }
        // The client the SDK builds: base URL through the host setting, its own HTTP client.
        client = new ApiClient.Builder().setBaseUrl(HostReplacer.getInstance().replace("https://cn.api.example/t/"))
                .setClient(NetClient.newBuilder().build()).build();
    }

    @Test
    public void blockingGetAndPostGiveTextBeanAndEnvelope() throws Exception {
        assertEquals("hello", client.get("text"));
        // A URL that already has a query and an empty map stays as it is.
        assertEquals("hello a=1", client.get("text?a=1", Collections.emptyMap()));
        // The map entry is joined to the existing query with "&". getQuery returns the decoded
        // query, so "x/y" arrives as written whether or not the client escaped the slash.
        assertEquals("hello a=1&b=x/y", client.get("text?a=1", Collections.singletonMap("b", "x/y")));
        // With a Class, fetch builds an Item from the returned JSON object.
        assertEquals("bean", client.fetch(Item.class, "item").name);
        // The anonymous TypeToken subclass keeps the generic type ResponseBean<Item>, so the
        // envelope's data is built as an Item.
        ResponseBean<Item> envelope = client.fetch(new TypeToken<ResponseBean<Item>>() {
        }, "envelope");
        assertTrue(envelope.success);
        assertEquals("wrapped", envelope.data.name);

        JSONObject body = new JSONObject().put("a", 1).put("b", "");
        // JSON mode sends the whole object, including the empty "b", as application/json with a
        // UTF-8 charset.
        assertEquals("POST application/json; charset=utf-8 {\"a\":1,\"b\":\"\"}", client.post("echo", body));
        // Form mode sends the non-empty fields only.
        assertEquals("POST application/x-www-form-urlencoded a=1", client.post("echo", null,
                Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded"), body));
        // The typed post parses the envelope the same way the typed fetch does.
        assertEquals("wrapped", client.post(new TypeToken<ResponseBean<Item>>() {
        }, "envelope", body).data.name);
    }

    @Test
    public void sdkInfoInterceptorSendsTheSdkIdentity() throws Exception {
        // Builds its own client pointing straight at the stub server, bypassing the host replacer,
        // so that only the added interceptor differs.
        ApiClient identified = new ApiClient.Builder().setBaseUrl(StubServer.baseUrl() + "t/")
                .setClient(NetClient.newBuilder().addInterceptor(new SdkInfoInterceptor(SdkInfo.create("TdsMoment", 10300001, "1.3.0"))).build())
                .build();
        String ua = identified.get("ua");
        // Only substrings are checked, so the order of the fields in X-UA and any other fields in
        // it are not constrained.
        assertTrue(ua, ua.contains("SDK-Name=TdsMoment") && ua.contains("SDK-Version-Code=10300001") && ua.contains("Platform=Android"));
    }

    @Test
    public void asyncCallsRunOnWorkerAndDeliverOnMainThread() {
        // Merges three async calls whose results may arrive in any order, hence containsAll. A
        // value delivered off the main thread is replaced by a marker in await and would fail that
        // check.
        List<Object> results = await(Observable.merge(client.getAsync("text"),
                client.fetchAsync(new TypeToken<ResponseBean<Item>>() {
                }, "envelope").map(bean -> bean.data.name),
                client.postAsync(Item.class, "item", new JSONObject())
                        .map(item -> item.name)), 3);
        assertEquals(3, results.size());
        assertTrue(results.containsAll(List.of("hello", "wrapped", "bean")));
    }

    @Test
    public void errorStatusBecomesApiExceptionAndListenersHearIt() throws Exception {
        List<String> heard = new ArrayList<>();
        // The listener is registered under the key "test", which is removed again at the end of
        // the test.
        ApiErrorHandler.addListener("test", (code, url, body) -> heard.add(code + " " + url + " " + body));
        try {
            client.get("missing");
            fail();
        } catch (ApiException e) {
            assertEquals(404, e.code);
            // The body was read for the listeners first; the exception still sees the same text.
            assertEquals("{\"error\":\"not_found\"}", e.responseBody);
        }
        // The blocking failure produces exactly one report, made of the code, the full request URL
        // and the body.
        assertEquals(List.of("404 " + StubServer.baseUrl() + "t/missing {\"error\":\"not_found\"}"), heard);

        // The failure arrives through await's error callback, so the list holds the exception
        // itself.
        List<Object> results = await(client.postAsync("missing", new JSONObject()), 1);
        assertEquals(404, ((ApiException) results.get(0)).code);
        // The async failure reports to the listeners as well, which brings the count to two.
        assertEquals(2, heard.size());
        ApiErrorHandler.removeListener("test");
    }

    @Test
    public void postBytesReleasesTheResponse() throws Exception {
        List<String> closed = new ArrayList<>();
        ApiClient recording = new ApiClient.Builder().setBaseUrl(StubServer.baseUrl() + "t/").setClient(NetClient.newBuilder()
                .addInterceptor(chain -> {
                    NetClient.Response sent = chain.proceed(chain.request());
                    return new NetClient.Response(chain.request(), sent.code, sent.message, new NetClient.ResponseBody() {
                        public InputStream byteStream() throws IOException {
                            return sent.body.byteStream();
                        }

                        public void close() {
                            closed.add("closed");
                            sent.close();
                        }

                        public long contentLength() {
                            return sent.body.contentLength();
                        }

                        public String contentType() {
                            return sent.body.contentType();
                        }
                    });
                }).build()).build();
        // The echoed bytes are not inspected; the test checks only the returned flag and the
        // close.
        assertTrue(recording.postBytes("echo", null, null, new byte[]{1, 2}));
        // Exactly one close, meaning the response is released once and no more.
        assertEquals(List.of("closed"), closed);
    }

    /** Subscribes on a worker and observes on the main thread, idling it until count values or errors came. */
    private static List<Object> await(Observable<?> observable, int count) {
        // A synchronized list, so that values added on the delivering side and size reads in the
        // loop below do not race.
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                value -> results.add(Looper.myLooper() == Looper.getMainLooper() ? value : "off the main thread"),
                results::add);
        // Waits at most 10 seconds. On timeout it returns whatever arrived, so callers' size
        // assertions fail instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (results.size() < count && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs the deliveries that observeOn posted there, and
            // Thread.yield gives the io worker time to produce them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return results;
    }
}
