/*
 * Tests the login bridge calls on the fresh shell, clearing TapSdk's static config before each
 * test so that no earlier init carries over. lastAnswer runs the main looper and takes the latest
 * script sent to JavaScript. It checks that the script is a call of the given function, parses the
 * call's single argument as JSON, checks the code under codeKey and returns the parsed wrapper.
 */
package demo.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import demo.JSBridge;
import demo.ShellTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import sdk.bootstrap.core.TapSdk;

public class TapTapSDKTest extends ShellTestBase {
    @Before
    public void freshSdk() {
        ReflectionHelpers.setStaticField(TapSdk.class, "config", null);
    }

    /** The last script, which must call function, and the answer's wrapper with the code checked. */
    private static JSONObject lastAnswer(String function, String codeKey, int code) throws Exception {
        idle();
        String script = scripts().get(scripts().size() - 1);
        assertTrue(script, script.startsWith(function + "(") && script.endsWith(")"));
        // For a script such as f({...}), it strips "f(" and the final ")", leaving the JSON
        // argument.
        JSONObject answer = new JSONObject(script.substring(function.length() + 1, script.length() - 1));
        assertEquals(code, answer.getInt(codeKey));
        return new JSONObject(answer.getString("wrapper"));
    }

    @Test
    public void platformLoginSignsInOnlyOnTheTaptapChannel() throws Exception {
        JSBridge.jsbridge_platformLogin("{\"channel\":\"gm\"}");
        JSBridge.jsbridge_platformLogin("{}");
        idle();
        // A "gm" channel and a missing channel both send nothing; the missing channel logs an
        // error.
        assertEquals(0, scripts().size());
        assertTrue(logs("JSBridge").toString().contains("oneKeyShare message error"));
        JSBridge.jsbridge_platformLogin("{\"channel\":\"taptap\"}");
        JSONObject user = lastAnswer("jsbridge_platformLoginBack", "loginCallbackCode", 0);
        // A successful login yields a 24-character objectId.
        assertEquals(24, user.getString("objectId").length());
    }

    @Test
    public void attemptLoginFindsTheUserOfTheLastLoginAlsoAfterARestart() throws Exception {
        JSBridge.jsbridge_taptapAttemptLogin();
        // Before any login there is no user, so the answer's code is 1.
        lastAnswer("jsbridge_taptapAttemptLoginBack", "getUserInfoCode", 1);
        JSBridge.jsbridge_platformLogin("{\"channel\":\"taptap\"}");
        String objectId = lastAnswer("jsbridge_platformLoginBack", "loginCallbackCode", 0).getString("objectId");
        JSBridge.jsbridge_taptapAttemptLogin();
        assertEquals(objectId, lastAnswer("jsbridge_taptapAttemptLoginBack", "getUserInfoCode", 0).getString("objectId"));
        // Rebuilding the shell's singletons and the activity, then clearing the SDK config, still
        // finds the same user, so the last login outlives these in-memory objects.
        startApp();
        freshSdk();
        JSBridge.jsbridge_taptapAttemptLogin();
        assertEquals(objectId, lastAnswer("jsbridge_taptapAttemptLoginBack", "getUserInfoCode", 0).getString("objectId"));
    }
}
