/*
 * Exercises TapMoment's public calls on a Robolectric activity and records every callback as "code
 * message" in calls. The tests cover init and the reports it sends on lifecycle changes, and the
 * bridge service's region choice. They also cover the notification fetch against StubServer and
 * MomentFeedStub, where a repeat fetch is answered without a second request. Further tests cover
 * closing with no page open, a confirm window after the activity reference is cleared, an
 * unreadable token, and a GUID that survives a storage folder that cannot be made.
 */
package com.tapsdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import apphost.MomentFeedStub;
import apphost.StubServer;
import com.taptap.sdk.TapLoginHelper;
import com.tapsdk.moment.util.GuidManager;
import com.tapsdk.moment.view.AlertDialogFragment;
import com.tapsdk.moment.wrapper.TapMomentServiceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TapMomentTest {
    private final List<String> calls = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        TapMoment.setCallback((code, msg) -> calls.add(code + " " + msg));
    }

    @Test
    public void initReportsResultAndLoadsLanguageStore() {
        // A null activity is rejected with 40100, and then the valid init reports 40000 with an
        // empty message.
        TapMoment.init(null, "cid");
        TapMoment.init(activity, "cid");
        assertEquals("[40100 invalid activity, 40000 ]", calls.toString());
        // Init loads the language store, so a localised string is available right after it.
        assertEquals("OK", MomentUtils.getLocalString("dialog_confirm"));
        assertEquals("1.3.0", TapMoment.getSdkVersion());
        calls.clear();
        // Cycling the activity through pause, stop, start and resume produces exactly two reports,
        // 500 then 600, each carrying the activity's class name.
        controller.pause().stop().start().resume();
        assertEquals("[500 android.app.Activity, 600 android.app.Activity]", calls.toString());
    }

    @Test
    public void bridgeServiceInitAndInitWithRegion() {
        TapMomentServiceImpl service = new TapMomentServiceImpl();
        service.setCallback(result -> calls.add(result));
        service.init("cid", activity, false);
        // The three-argument init with false leaves isCN false, and the two-argument form sets it
        // true.
        assertFalse(TapMoment.isCN);
        service.init("cid", activity);
        assertTrue(TapMoment.isCN);
        assertEquals(2, calls.size());
        // Both inits answer through the bridge callback with a JSON string holding code 40000.
        assertTrue(calls.get(0), calls.get(0).contains("\"code\":40000"));
        assertTrue(calls.get(1), calls.get(1).contains("\"code\":40000"));
    }

    @Test
    public void fetchNotificationAsksTheFeedOncePerMinute() throws Exception {
        StubServer.start();
        MomentFeedStub.setCounts(2, 3);
        TapMoment.init(activity, "cid");
        calls.clear();
        TapLoginHelper.logout();
        TapMoment.fetchNotification();
        // While logged out, the fetch fails synchronously with 20100, before any looper work runs.
        assertEquals("[20100 invalid token or clientId]", calls.toString());

        calls.clear();
        TapLoginHelper.startTapLogin(activity, "public_profile");
        int before = MomentFeedStub.REQUESTS.get();
        TapMoment.fetchNotification();
        // Polls up to 250 times at 20 ms intervals, about five seconds in all, draining the main
        // looper each time so that a result posted to it is delivered.
        for (int i = 0; i < 250 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 5 matches 2 + 3, the two counts set on MomentFeedStub.
        assertEquals("[20000 5]", calls.toString());
        TapMoment.fetchNotification();
        assertEquals("[20000 5, 20000 5]", calls.toString());
        // The second fetch answers at once with the same count, and the request counter grows by
        // only one, so the feed was asked only once.
        assertEquals(before + 1, MomentFeedStub.REQUESTS.get());
    }

    @Test
    public void closeWithoutPageSendsNothing() {
        TapMoment.init(activity, "cid");
        calls.clear();
        TapMoment.close();
        TapMoment.closeWithConfirmWindow("title", "desc");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());
        // Neither close call opens the confirm alert when no page is showing.
        assertNull(activity.getFragmentManager().findFragmentByTag(com.tapsdk.moment.view.AlertDialogFragment.TAG));
    }

    @Test
    public void confirmWindowAfterActivityIsCollectedShowsNothing() {
        TapMoment.init(activity, "cid");
        // Clearing the weak reference makes the activity look collected, so the runnable has no
        // activity to show the alert on.
        TapMoment.activityWeakReference.clear();
        new ShowMomentRunnable(AlertDialogFragment.newInstance("t", "d", "OK", "Cancel", false, new CloseClickStub())).run();
        assertNull(activity.getFragmentManager().findFragmentByTag(AlertDialogFragment.TAG));
    }

    @Test
    public void unreadableTokenOnlyReportsFailure() {
        TapMoment.init(activity, "cid");
        calls.clear();
        new TokenCallback().onSuccess("not a token");
        // A token string that cannot be parsed reports 20100 "invalid token" and nothing else.
        assertEquals("[20100 invalid token]", calls.toString());
    }

    @Test
    public void guidStaysWhenItsFolderCannotBeMade() throws Exception {
        File notADir = new File(activity.getCacheDir(), "storage");
        // A plain file sits where the storage folder should be, so creating the sdcard directory
        // beneath it fails.
        assertTrue(notADir.createNewFile());
        ShadowEnvironment.setExternalStorageDirectory(new File(notADir, "sdcard").toPath());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GuidManager.INSTANCE.init(activity);
        String guid = GuidManager.INSTANCE.getGuid();
        assertEquals(36, guid.length());
        // A GUID is still produced, and repeated reads return the same value.
        assertEquals(guid, GuidManager.INSTANCE.getGuid());
    }
}
