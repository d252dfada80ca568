/*
 * Tests static JSBridge entry points that the JavaScript side calls, on a fresh app started by
 * ShellTestBase. Each test calls one bridge method and checks its effect through Robolectric: log
 * lines under the tags of the analytics wrappers, the shadow vibrator, resources at a fixed
 * density, scripts sent back to JavaScript, and activities started.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import antiaddiction.AntiAddictionService;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class JSBridgeTest extends ShellTestBase {
    @Test
    public void setChannelReachesUMengAndBothAppLogInits() {
        // ShellTestBase sets this channel before each test.
        assertEquals("CHANNEL_ON", JSBridge.getChannel());
        JSBridge.jsbridge_setChannel("store_a");
        assertEquals("store_a", JSBridge.getChannel());
        // A new channel re-runs the analytics init and both AppLog inits with it, checked through
        // their log lines.
        assertTrue(logs("UMConfigure").contains("init appKey=YOUR_UMENG_APP_KEY channel=store_a deviceType=1"));
        String inits = logs("AppLog").toString();
        assertTrue(inits.contains("init appId=YOUR_APPLOG_APP_ID channel=store_a"));
        assertTrue(inits.contains("init appId=YOUR_BEHAVIOR_APP_ID channel=store_a"));
    }

    @Test
    public void vibratorVibratesOnlyPositiveDurations() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.JSBridge_Vibrator(0);
        JSBridge.JSBridge_Vibrator(-5);
        // Zero and negative durations never reach the vibrator, so the shadow still reports 0.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        JSBridge.JSBridge_Vibrator(120);
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void sendEventObjectSendsMapNoParametersOrOnlyLogsBadJson() {
        JSBridge.JSBridge_sendEventObject("level_up", "{\"level\":\"3\"}");
        JSBridge.JSBridge_sendEventObject("game_start", "");
        JSBridge.JSBridge_sendEventObject("broken", "{not json");
        // Only two events are logged. A JSON object becomes a map, an empty string sends the name
        // alone, and broken JSON sends nothing.
        assertEquals(Arrays.asList("onEvent level_up {level=3}", "onEvent game_start"), logs("MobclickAgent"));
        // Broken JSON instead leaves this error line under the UMSDK tag.
        assertTrue(logs("UMSDK").contains("getJSONobj:解析错误"));
    }

    @Test
    public void registerPurchaseAndShowMainReachAppLog() {
        JSBridge.JSBridge_onEventRegister();
        JSBridge.JSBridge_onEventPurchase();
        JSBridge.jsbridege_sendShowMain();
        assertEquals("onEventRegister method=wechat success=true", logs("GameReportHelper").get(0));
        // Only the start of the purchase line is checked; the rest of its arguments are not
        // constrained.
        assertTrue(logs("GameReportHelper").get(1).startsWith("onEventPurchase gift flower 008"));
        assertTrue(logs("AppLog").contains("onEventV3 SHOW_MAIN_INTERFACE"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void statusBarHeightIsInDpAtTheScreensDensity() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // At xhdpi the density is 2.0, so a 48 px status bar is 48 / 2 = 24 dp.
        assertEquals(48, activity.getResources().getDimensionPixelSize(id));
        assertEquals(24, JSBridge.jsbridge_statusBarHeight());
    }

    @Test
    public void customAntiAddictionAnswersTheRefusalAndNeedsAUid() throws Exception {
        JSBridge.jsbridge_customAntiAddiction("{\"uid\":\"u1\"}");
        // The answer is posted to the main looper, and idling runs it.
        idle();
        // The refusal reaches JavaScript as the REFUSED constant inside the callback call.
        assertEquals(Collections.singletonList("jsbridge_customAntiAddictionBack(" + AntiAddictionService.REFUSED + ")"), scripts());
        // Without "uid" the JSONException reaches the caller instead of an answer.
        assertThrows(JSONException.class, () -> JSBridge.jsbridge_customAntiAddiction("{}"));
    }

    @Test
    public void openTapTapPagesThroughABrowserChooser() {
        // A browser must handle https views, or no chooser is started (see AdChannelMgrTest).
        installBrowser();
        JSBridge.jsbridge_openTapTap();
        JSBridge.jsbridge_openTapTapDetails();
        idle();
        // Latest first.
        for (String url : new String[] {"https://www.taptap.example/app/YOUR_TAPTAP_APP_ID",
                "https://www.taptap.example/app/YOUR_TAPTAP_APP_ID/review"}) {
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the actual ACTION_VIEW intent in EXTRA_INTENT.
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
    }
}
