/*
 * Tests SysMgr and NetworkSetting. runJS queues scripts and hands them to the bridge only when the
 * main looper runs. The network check follows the ConnectivityManager's active network. In the
 * network dialog, confirm starts the wireless settings for a result, and cancel finishes the
 * activity.
 */
package demo.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import demo.ShellTestBase;
import demo.sys.setting.NetworkSetting;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class SysMgrTest extends ShellTestBase {
    @Test
    public void runJsEvaluatesEachScriptOnceInOrderOnTheGlThread() {
        SysMgr.getInst().runJS("first()");
        SysMgr.getInst().runJS("second()");
        // Nothing is evaluated before the looper runs; after idling, each script runs once in call
        // order.
        assertTrue(scripts().isEmpty());
        idle();
        assertEquals(Arrays.asList("first()", "second()"), scripts());
    }

    @Test
    public void isOpenNetworkFollowsTheActiveNetwork() {
        assertTrue(SysMgr.getInst().isOpenNetwork());
        // The default shadow reports an active network, and setting it to null makes the check
        // false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(SysMgr.getInst().isOpenNetwork());
    }

    @Test
    public void networkDialogConfirmOpensSettingsAndCancelFinishes() {
        new NetworkSetting().settingNetwork(activity, 7);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message text is checked exactly.
        assertEquals("是否对网络进行设置?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // The request code given to settingNetwork is passed through to the started activity.
        assertEquals(7, settings.requestCode);
        assertFalse(activity.isFinishing());

        // A second dialog on the same activity, this time cancelled, which finishes the activity.
        new NetworkSetting().settingNetwork(activity, 7);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
