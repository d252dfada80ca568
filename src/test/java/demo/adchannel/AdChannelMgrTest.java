/*
 * Tests the ad channel manager through JSBridge calls whose JSON argument has an "id" and a
 * "channel". The "gm" channel runs the reward video, full screen video, express and splash flows,
 * whose effects are checked as scripts sent to JavaScript, log lines, or children of the ViewMgr
 * containers. Other channels get fail callbacks, malformed arguments leave only a log line, and
 * openBrowser starts a chooser only when a handler exists.
 */
package demo.adchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import demo.JSBridge;
import demo.ShellTestBase;
import demo.adchannel.gromore.GMRewardVideo;
import demo.view.ViewMgr;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class AdChannelMgrTest extends ShellTestBase {
    @Test
    public void rewardVideoStartsThenRewardsAfterClose() throws Exception {
        JSBridge.jsbridge_loadRewardVideo("{\"id\":\"r1\",\"channel\":\"gm\"}");
        JSBridge.jsbridge_showRewardVideo("{\"id\":\"r1\",\"channel\":\"gm\"}");
        // Idling runs the posted load and show; the start arrives as two scripts, with the Play
        // variant first.
        idle();
        assertEquals(Arrays.asList("jsbridge_showRewardVideoBack_Play('start')", "jsbridge_showRewardVideoBack('start')"), scripts());
        // The reward comes later from another thread, so awaitScripts waits for the third script.
        assertEquals("jsbridge_showRewardVideoBack('reward')", awaitScripts(3).get(2));
    }

    @Test
    public void rewardVideoClosedWithoutVerifyIsSkipped() throws Exception {
        // Calls the close callback directly on the listener read by reflection, with no verified
        // reward, so the only script is 'skipped'.
        GMRewardVideo ad = GMRewardVideo.creator(activity, "r2");
        Field listener = GMRewardVideo.class.getDeclaredField("mTTRewardedAdListener");
        listener.setAccessible(true);
        ((GMRewardedAdListener) listener.get(ad)).onRewardedAdClosed();
        assertEquals(Collections.singletonList("jsbridge_showRewardVideoBack('skipped')"), awaitScripts(1));
    }

    @Test
    public void rewardVideoLoadFailureLetsTheNextShowLoadAgain() {
        // An empty id fails to load, and the second show loads again instead of reusing the failed
        // ad, which gives two log lines.
        JSBridge.jsbridge_showRewardVideo("{\"id\":\"\",\"channel\":\"gm\"}");
        idle();
        JSBridge.jsbridge_showRewardVideo("{\"id\":\"\",\"channel\":\"gm\"}");
        idle();
        assertEquals(2, logs("GMRewardAd").size());
    }

    @Test
    public void fullScreenVideoLoadsShowsAndCloses() {
        JSBridge.jsbridge_loadFullScreenVideo("{\"id\":\"f1\",\"channel\":\"gm\"}");
        JSBridge.jsbridge_showFullScreenVideo("{\"id\":\"f1\",\"channel\":\"gm\"}");
        idle();
        // The ad was ready when shown and closed within the same idle.
        assertTrue(logs("GMFullVideoAd").contains("showFullAd f1 ready=true"));
        assertTrue(logs("GMFullVideoAd").contains("closed f1"));
    }

    @Test
    public void expressAdLandsInItsContainerAndCloses() {
        JSBridge.jsbridge_loadExpressAd("{\"id\":\"e1\",\"channel\":\"gm\"}");
        JSBridge.jsbridge_showExpressAd("{\"id\":\"e1\",\"channel\":\"gm\"}");
        idle();
        // Showing the express ad adds its view to the express container, and closing it removes
        // the view.
        assertEquals(1, ViewMgr.getInst().getExpressContainer().getChildCount());
        JSBridge.jsbridge_closeexpressad("{\"id\":\"e1\",\"channel\":\"gm\"}");
        idle();
        assertEquals(0, ViewMgr.getInst().getExpressContainer().getChildCount());
    }

    @Test
    public void splashShowsInItsContainerThenEnds() {
        JSBridge.jsbridge_showSplash("{\"id\":\"s1\",\"channel\":\"gm\"}");
        idle();
        assertEquals(1, ViewMgr.getInst().getSplashContainer().getChildCount());
        // Advancing the clock 5 seconds lets the splash end: its view is removed and a single
        // Dismiss script is sent.
        idle(5000);
        assertEquals(0, ViewMgr.getInst().getSplashContainer().getChildCount());
        assertEquals(Collections.singletonList("jsbridge_onSplashAd_End('Dismiss')"), scripts());
    }

    @Test
    public void otherChannelsGetTheFailCallbacks() {
        String csj = "{\"id\":\"x\",\"channel\":\"csj\"}";
        JSBridge.jsbridge_loadExpressAd(csj);
        JSBridge.jsbridge_showExpressAd(csj);
        JSBridge.jsbridge_loadFullScreenVideo(csj);
        JSBridge.jsbridge_showFullScreenVideo(csj);
        JSBridge.jsbridge_loadRewardVideo(csj);
        JSBridge.jsbridge_showRewardVideo(csj);
        JSBridge.jsbridge_showSplash(csj);
        idle();
        // Seven calls give five scripts. The express load and show both answer through
        // loadExpressAd, the full screen load and show give fail and error, and the reward load
        // gives fail; the reward show and the splash send nothing.
        assertEquals(Arrays.asList("jsbridge_loadExpressAd('fail')", "jsbridge_loadExpressAd('fail')",
                "jsbridge_loadFullScreenVideoBack_x('fail')", "jsbridge_showFullScreenVideoBack('error')",
                "jsbridge_loadRewardVideoBack_x('fail')"), scripts());
    }

    @Test
    public void jsonWithoutIdOrNotJsonIsOnlyLogged() {
        // A missing id, a missing channel and text that is not JSON each log "message error" under
        // JSBridge and send no script.
        JSBridge.jsbridge_showRewardVideo("{\"channel\":\"gm\"}");
        JSBridge.jsbridge_loadExpressAd("{\"id\":\"e1\"}");
        JSBridge.jsbridge_showSplash("not json");
        idle();
        assertTrue(scripts().isEmpty());
        assertEquals(3, logs("JSBridge").stream().filter(m -> m.contains("message error")).count());
    }

    @Test
    public void openBrowserStartsAChooserOnlyWhenSomethingHandlesTheUrl() {
        AdChannelMgr.openBrowser("https://www.example.com/");
        idle();
        // With no handler for the URL, no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        installBrowser();
        AdChannelMgr.openBrowser("https://www.example.com/");
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://www.example.com/", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
