/*
 * Checks how AppActivity, as started by ShellTestBase, wires itself up: the shared instances, the
 * GroMore init log and the ad containers placed under the content view. It also checks that the
 * navigation bar stays hidden, by hiding it again after focus returns and, after a delay, after
 * the system bars reappear.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import demo.JSBridge;
import demo.ShellTestBase;
import demo.view.ViewMgr;

import org.junit.Test;

public class AppActivityTest extends ShellTestBase {
    /**
     * Looks only at the HIDE_NAVIGATION bit of the decor view's system UI flags; other flags are
     * ignored.
     */
    private boolean navBarHidden() {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    @Test
    public void startRunsInitChainHidesNavBarAndPlacesAdContainers() {
        assertSame(activity, AppActivity.Inst);
        assertSame(activity, JSBridge.getInst()._context);
        assertTrue(logs("GMMediationAdSdk").get(0).contains("appId=YOUR_GROMORE_APP_ID"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, ViewMgr.getInst().getExpressContainer().getParent());
        assertSame(content, ViewMgr.getInst().getSplashContainer().getParent());
        assertTrue(navBarHidden());
    }

    @Test
    public void navBarHiddenAgainOnFocusAndAfterTheBarsCameBack() {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(true);
        assertTrue(navBarHidden());

        // Simulates the user swiping the bars back in: the flags are cleared and listeners are
        // told the visibility is now 0.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        // The re-hide is delayed. Flags must still be 0 after 1000 ms of idling and set again
        // after a further 500 ms, which places the delay between those two marks.
        idle(1000);
        assertEquals(0, decor.getSystemUiVisibility());
        idle(500);
        assertTrue(navBarHidden());
    }
}
