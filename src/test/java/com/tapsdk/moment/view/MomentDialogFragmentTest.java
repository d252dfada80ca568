/*
 * Drives each TapMoment page call far enough to check what it hands to MomentDialogFragment: the
 * arguments, the base URL and the urlExtra route. openAndStop builds a fresh activity, initialises
 * TapMoment, runs the call and drains the main looper. It expects a NullPointerException from
 * bindWebBridge and then reads the added fragment. route decodes the base64 part of a "?to="
 * extra. Further tests cover directlyOpen's check of the page, the bridge service's JSON extra,
 * and a publish whose media item the provider no longer has.
 */
package com.tapsdk.moment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.tapsdk.moment.MomentUtils;
import com.tapsdk.moment.TapMoment;
import com.tapsdk.moment.wrapper.TapMomentServiceImpl;
import com.tds.common.net.host.HostReplacer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each page call adds the fragment, which inflates its layout and then stops where the web view is
 * looked up by its blank id (MomentDialogFragment.onViewCreated, then bindWebBridge).
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDialogFragmentTest {
    private Activity activity;

    private MomentDialogFragment openAndStop(Runnable call) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TapMoment.init(activity, "cid");
        // The page call only schedules the fragment; its view is built during the idle below.
        call.run();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the page should stop at the blank web-view id");
        } catch (NullPointerException expected) {
            // The top stack frame must be bindWebBridge, so a NullPointerException thrown from
            // anywhere else fails the test.
            assertTrue(expected.getStackTrace()[0].toString(), expected.getStackTrace()[0].getMethodName().equals("bindWebBridge"));
        }
        MomentDialogFragment fragment = (MomentDialogFragment) activity.getFragmentManager().findFragmentByTag("MomentDialogFragment");
        assertEquals("cid", fragment.getArguments().getString("client_id"));
        // The expected base URL goes through the same HostReplacer that the fragment uses.
        assertEquals(HostReplacer.getInstance().replace("https://api.example/"), fragment.baseUrl);
        assertNotNull(fragment.rootLayout);
        // rootLayout comes from the inflated layout, but webView stays null because setup stopped
        // at its lookup.
        assertNull(fragment.webView);
        return fragment;
    }

    private static String route(MomentDialogFragment fragment) {
        return MomentUtils.decodeBase64(fragment.urlExtra.substring("?to=".length()));
    }

    @Test
    public void open() {
        MomentDialogFragment fragment = openAndStop(() -> TapMoment.open(TapMoment.ORIENTATION_PORTRAIT));
        assertEquals("", fragment.urlExtra);
        // A plain open adds no extra, and ORIENTATION_PORTRAIT is applied to the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void publish() {
        MomentDialogFragment fragment = openAndStop(() -> TapMoment.publish(TapMoment.ORIENTATION_LANDSCAPE, null, "hello"));
        assertEquals("itkMoments://forum/moment-editor?from=sdk", route(fragment));
        // With null media, only the text goes into the data argument.
        assertEquals("{\"content\":\"hello\"}", fragment.getArguments().getString("data"));
    }

    @Test
    public void publishVideo() {
        MomentDialogFragment fragment = openAndStop(() -> TapMoment.publishVideo(TapMoment.ORIENTATION_DEFAULT, null, "title", "desc"));
        assertEquals("itkMoments://forum/video-editor?from=sdk", route(fragment));
        assertEquals("{\"title\":\"title\",\"desc\":\"desc\"}", fragment.getArguments().getString("data"));
    }

    @Test
    public void openUserCenter() {
        MomentDialogFragment fragment = openAndStop(() -> TapMoment.openUserCenter(TapMoment.ORIENTATION_DEFAULT, "u1"));
        assertTrue(route(fragment), route(fragment).startsWith("itkMoments://forum/user?"));
        // The open id is carried base64url-encoded inside the user route.
        assertTrue(route(fragment), route(fragment).contains("openId=" + MomentUtils.encodeBase64Url("u1")));
    }

    @Test
    public void openSceneEntry() {
        MomentDialogFragment fragment = openAndStop(() -> TapMoment.openSceneEntry(TapMoment.ORIENTATION_DEFAULT, "s1"));
        // A scene entry uses an "?entry=" extra instead of a "?to=" route.
        assertEquals("?entry=" + MomentUtils.encodeBase64Url("s1"), fragment.urlExtra);
    }

    @Test
    public void directlyOpen() {
        MomentDialogFragment fragment = openAndStop(() -> TapMoment.directlyOpen(TapMoment.ORIENTATION_DEFAULT,
                TapMoment.Page.PAGE_SHORT_CUT, Collections.singletonMap(TapMoment.Page.PAGE_SCENE_ID_EXTRA_PARAM, "s2")));
        // PAGE_SHORT_CUT with the scene id parameter yields the same extra that openSceneEntry
        // builds.
        assertEquals("?entry=" + MomentUtils.encodeBase64Url("s2"), fragment.urlExtra);
        try {
            // A page string outside the known pages is rejected with IllegalArgumentException.
            TapMoment.directlyOpen(TapMoment.ORIENTATION_DEFAULT, "tap://moment/other/", Collections.emptyMap());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void serviceDirectlyOpenTakesNumberExtra() {
        MomentDialogFragment fragment = openAndStop(() -> new TapMomentServiceImpl().directlyOpen(TapMoment.ORIENTATION_DEFAULT,
                TapMoment.Page.PAGE_USER, "{\"user_id\":42}"));
        // The service reads user_id from a JSON string, so the number 42 becomes the text "42"
        // before it is encoded.
        assertTrue(route(fragment), route(fragment).contains("openId=" + MomentUtils.encodeBase64Url("42")));
    }

    /** A media provider whose item is gone: its query answers no row. */
    public static class GoneMediaProvider extends ContentProvider {
        static MatrixCursor cursor;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns an empty cursor with the requested columns, kept in the field so the test
            // can check afterwards that it was closed.
            return cursor = new MatrixCursor(projection);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void publishDropsDeletedMediaItem() {
        // Registers the provider under the authority that the media URI below uses.
        Robolectric.setupContentProvider(GoneMediaProvider.class, "gone.media");
        MomentDialogFragment fragment = openAndStop(() -> TapMoment.publish(TapMoment.ORIENTATION_DEFAULT,
                new String[]{"content://gone.media/images/5"}, "hello"));
        assertEquals("{\"content\":\"hello\"}", fragment.getArguments().getString("data"));
        // The missing item leaves the data with only the content text, and the provider's cursor
        // ends up closed.
        assertTrue(GoneMediaProvider.cursor.isClosed());
    }
}
