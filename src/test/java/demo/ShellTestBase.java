/*
 * Base class for the shell tests. Before each test it nulls the _inst singleton field of eight
 * shell classes by reflection, resets the channel and the recorded script list, then builds and
 * sets up a new AppActivity. Its helpers let tests run the main looper, wait for scripts sent from
 * other threads, copy the recorded scripts and the Robolectric log of a tag, and register a
 * browser that handles https views.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app afresh for each test: the shell's singletons outlive a test in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShellTestBase {
    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        for (String name : new String[] {"demo.JSBridge", "demo.UMSDK", "demo.AppLogSDK", "demo.sys.SysMgr",
                "demo.adchannel.AdChannelMgr", "demo.adchannel.gromore.Adapter.MyAdapter", "demo.view.ViewMgr",
                "demo.taptap.TapTapSDK"}) {
            // Reflection is used because the field is not public. A listed class without _inst
            // throws here and fails the setup.
            Field inst = Class.forName(name).getDeclaredField("_inst");
            inst.setAccessible(true);
            inst.set(null, null);
        }
        // jsbridge_setChannel changes this static field, so it is restored before each test.
        JSBridge.CHANNEL = "CHANNEL_ON";
        // The bridge keeps evaluated scripts in a static list, and clearing it makes scripts()
        // cover one test only.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        // setup runs the activity through create, start and resume, so the cleared singletons are
        // rebuilt against this activity.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    protected static void idle() {
        // Runs the tasks due now on the main looper. Delayed tasks need idle(ms), which also
        // advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles until n scripts came, for those sent from another thread (java.util.Timer). */
    protected static List<String> awaitScripts(int n) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds. It returns what arrived, so size checks
        // fail instead of hanging.
        for (int i = 0; i < 100 && scripts().size() < n; i++) {
            Thread.sleep(50);
            idle();
        }
        return scripts();
    }

    protected static List<String> scripts() {
        // Returns a copy, so scripts sent later do not change a list the caller already holds.
        return new ArrayList<>(Cocos2dxJavascriptJavaBridge.scripts);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** A browser on the device, for ACTION_VIEW of web pages. */
    protected void installBrowser() {
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        // Registers the activity first and then its intent filter for VIEW, the DEFAULT category
        // and the https scheme, so that https URLs resolve to it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
    }
}
