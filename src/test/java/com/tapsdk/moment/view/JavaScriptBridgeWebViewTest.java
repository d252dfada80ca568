/*
 * Tests JavaScriptBridgeWebView's message bridge through Robolectric's ShadowWebView, with no real
 * page loaded. fromPage plays the page side: it hands a JSON message to the registered JS
 * interface, then reads back the last script the view evaluated, whose argument is the native
 * answer. The tests cover a handler round trip, the built-in _hasNativeMethod query, native sends
 * held until the page has finished loading, and the file-access and mixed-content settings.
 */
package com.tapsdk.moment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebSettings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptBridgeWebViewTest {
    private JavaScriptBridgeWebView webView;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new JavaScriptBridgeWebView(activity);
        shadow = shadowOf(webView);
    }

    /** What the page's bridge script does: hand a message to the JS interface. */
    private JSONObject fromPage(String message) throws Exception {
        ((JsNoticeInterface) shadow.getJavascriptInterface("webViewJavascriptInterface")).notice(message);
        // Drains queued main-looper work so that the answer has been evaluated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadow.getLastEvaluatedJavascript();
        // Takes the text between the first '(' and the last ')' of the evaluated call, so
        // f({"a":1}) gives {"a":1}; a script with no parentheses throws
        // StringIndexOutOfBoundsException here.
        return new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
    }

    @Test
    public void pageMessageReachesHandlerAndAnswerGoesBack() throws Exception {
        // Marks loading as finished first, since sends made before that point are held back.
        shadow.getWebViewClient().onPageFinished(webView, "https://api.example/cid/");
        webView.registerHandler("echo", (data, callback) -> callback.onResponse("pong " + data));
        JSONObject answer = fromPage("{\"handlerName\":\"echo\",\"data\":\"ping\",\"callbackId\":\"cb_1\"}");
        // The page's callbackId comes back as responseId, and the handler's reply comes back as
        // responseData.
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals("pong ping", answer.getString("responseData"));
    }

    @Test
    public void hasNativeMethodAnswersForRegisteredNames() throws Exception {
        shadow.getWebViewClient().onPageFinished(webView, "https://api.example/cid/");
        webView.registerHandler("echo", (data, callback) -> callback.onResponse(data));
        assertTrue(fromPage("{\"handlerName\":\"_hasNativeMethod\",\"data\":\"echo\",\"callbackId\":\"a\"}").getBoolean("responseData"));
        // An unregistered name is answered with false rather than an error.
        assertEquals(false, fromPage("{\"handlerName\":\"_hasNativeMethod\",\"data\":\"nope\",\"callbackId\":\"b\"}").getBoolean("responseData"));
    }

    @Test
    public void nativeSendWaitsUntilPageHasLoaded() throws Exception {
        webView.send("enterForeground");
        // Before onPageFinished nothing is evaluated; the held send is evaluated once the page
        // finishes.
        assertNull(shadow.getLastEvaluatedJavascript());
        shadow.getWebViewClient().onPageFinished(webView, "https://api.example/cid/");
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"handlerName\":\"enterForeground\""));
        // Once the page has loaded, a send with data is evaluated at once.
        webView.send("networkStateChanged", "{}");
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"handlerName\":\"networkStateChanged\""));
    }

    @Test
    public void pagesGetNoFileUrlAccessNorMixedContent() {
        WebSettings settings = webView.getSettings();
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }
}
