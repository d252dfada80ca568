/*
 * Tests BootstrapServiceImpl's init, login, anonymous login, user lookup, logout and language
 * override. Each service call answers through a callback that appends a JSON string to answers.
 * The answer helper pops the latest string, checks its code under a given key and returns the
 * parsed "wrapper" object. setUp clears TapSdk's static config by reflection so that each test
 * starts uninitialized, and builds a real Activity for the calls that need one.
 */
package d.f.a.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import app.locale.LocaleManager;

import com.taptap.sdk.TapLoginHelper;
import com.tds.common.wrapper.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import sdk.bootstrap.core.TapSdk;

@RunWith(RobolectricTestRunner.class)
public class BootstrapServiceImplTest {
    private final BootstrapServiceImpl service = new BootstrapServiceImpl();
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // Without this reset, an init from an earlier test would leave the SDK configured, and the
        // not-initialized case would not answer 80001.
        ReflectionHelpers.setStaticField(TapSdk.class, "config", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private JSONObject answer(String codeKey, int code) throws Exception {
        // Takes the last answer, so it assumes the callback ran before the service call returned;
        // if it did not, the list is empty and remove throws.
        JSONObject answer = new JSONObject(answers.remove(answers.size() - 1));
        assertEquals(code, answer.getInt(codeKey));
        // The wrapper is itself a JSON string, so it is parsed a second time.
        return new JSONObject(answer.getString("wrapper"));
    }

    private JSONObject login(int code) throws Exception {
        // Asks for the "public_profile" scope and records the answer through answers::add.
        service.login(activity, answers::add, new String[]{"public_profile"});
        return answer("loginCallbackCode", code);
    }

    @Test
    public void initWithConfigThenLoginSignsInAndFillsTheSession() throws Exception {
        service.init(activity, "{\"clientID\":\"cid\",\"clientToken\":\"t\",\"serverUrl\":\"https://api.example\",\"isCN\":true}");
        JSONObject user = login(0);
        assertEquals(user.getString("objectId"), UserSession.INSTANCE.getValue("objectId"));
        assertEquals(user.getString("sessionToken"), UserSession.INSTANCE.getValue("sessionToken"));
        JSONObject again = login(0);
        assertEquals(user.getString("objectId"), again.getString("objectId"));
        // A second login keeps the same objectId but issues a new session token.
        assertNotEquals(user.getString("sessionToken"), again.getString("sessionToken"));
    }

    @Test
    public void initWithClientIdThenLoginSignsIn() throws Exception {
        service.initWithClientId(activity, "cid", false);
        // A second init with another client id and the flag set to true still leaves login
        // working.
        service.initWithClientId(activity, "other", true);
        login(0);
    }

    @Test
    public void loginBeforeInitAnswersNotInitialized() throws Exception {
        // Login code 2 means failure, and the wrapper carries 80001 when no init came first.
        assertEquals(80001, login(2).getInt("code"));
    }

    @Test
    public void cancelledOrFailedSignInAnswersTheError() throws Exception {
        service.initWithClientId(activity, "cid", false);
        // Makes the helper's next sign-in cancel, and the cancellation message is passed through
        // as the error.
        TapLoginHelper.cancelNextLogin();
        assertEquals("login is cancelled.", login(2).getString("message"));
        TapLoginHelper.failNextLogin("network down");
        assertEquals("network down", login(2).getString("message"));
    }

    @Test
    public void anonymouslyLoginMakesANewGuestEachTime() throws Exception {
        service.anonymouslyLogin(answers::add);
        String first = answer("loginCallbackCode", 0).getString("objectId");
        service.anonymouslyLogin(answers::add);
        assertNotEquals(first, answer("loginCallbackCode", 0).getString("objectId"));
    }

    @Test
    public void getUserAnswersTheCurrentUserUntilLogout() throws Exception {
        service.getUser(answers::add);
        // Code 1 means no current user yet.
        answer("getUserInfoCode", 1);
        service.anonymouslyLogin(answers::add);
        String objectId = answer("loginCallbackCode", 0).getString("objectId");
        service.getUser(answers::add);
        assertEquals(objectId, answer("getUserInfoCode", 0).getString("objectId"));
        service.logout();
        service.getUser(answers::add);
        // After logout, getUser answers code 1 again and the session holds no token.
        answer("getUserInfoCode", 1);
        assertNull(UserSession.INSTANCE.getValue("sessionToken"));
    }

    @Test
    public void setPreferredLanguageOverridesTheLocale() {
        service.setPreferredLanguage(4);
        assertEquals(4, LocaleManager.detectLocale());
        // Sets the preference back to 0 after the check, so the value 4 does not stay in effect
        // for later tests.
        service.setPreferredLanguage(0);
    }
}
