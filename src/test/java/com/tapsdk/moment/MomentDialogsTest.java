/*
 * Shows each of the moment page's three dialogs on a plain Robolectric activity, clicks one
 * control and checks what reaches the callbacks. setUp initialises TapMoment with a callback that
 * records "code message" strings into calls. The alert's close control reports code 50000 with an
 * empty message. The bottom sheet reports the tapped position and item. The network error dialog's
 * first child calls onClose.
 */
package com.tapsdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tapsdk.moment.view.AlertDialogFragment;
import com.tapsdk.moment.view.BottomSheetFragment;
import com.tapsdk.moment.view.NetworkErrorDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page's dialogs with the app's own layouts, styles and drawables (the page itself stops
 * before it can open them, see README "Known limits").
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDialogsTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TapMoment.setCallback((code, msg) -> calls.add(code + " " + msg));
        TapMoment.init(activity, "cid");
        // Init reports its own result through the same callback; clearing here means each test
        // sees only its own calls.
        calls.clear();
    }

    private static void idle() {
        // Runs pending main-looper work so fragment transactions commit and their views exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closeAlertReportsCancelFromPinnedCloseId() {
        AlertDialogFragment alert = AlertDialogFragment.newInstance("Leave?", "Back to the game", "OK", "Cancel", false, new CloseClickStub());
        alert.show(activity.getFragmentManager(), AlertDialogFragment.TAG);
        idle();
        assertEquals("Leave?", ((TextView) alert.getView().findViewById(MomentUtils.getViewId(activity, "tv_alert_title"))).getText());
        alert.getView().findViewById(0x7f060038).performClick();
        idle();
        assertEquals("[50000 ]", calls.toString());
    }

    @Test
    public void bottomSheetReportsTappedItem() {
        BottomSheetFragment sheet = BottomSheetFragment.newInstance((position, item) -> calls.add(position + " " + item), "Save image");
        sheet.show(activity.getFragmentManager(), BottomSheetFragment.TAG);
        idle();
        ((ViewGroup) sheet.getView().findViewById(MomentUtils.getViewId(activity, "ll_container"))).getChildAt(0).performClick();
        // The sheet's click reaches the listener synchronously, so no idle is needed before the
        // check.
        assertEquals("[0 Save image]", calls.toString());
    }

    @Test
    public void networkErrorDialogCloseButtonReports() {
        NetworkErrorDialog dialog = new NetworkErrorDialog(activity, false, new NetworkErrorDialog.RefreshCallback() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        // The dialog's content view holds one page layout, and the first child of that layout is
        // the control clicked below.
        ViewGroup page = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(0).performClick();
        assertEquals("[close]", calls.toString());
    }
}
