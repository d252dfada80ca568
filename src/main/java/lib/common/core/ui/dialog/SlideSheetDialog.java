/*
 * Title-less dialog whose window is sized and placed just before it is shown. When horizontal it
 * sits at the end edge at full height, otherwise at the bottom at full width, with the sheet size
 * taken from its behaviour. The view passed to setContentView is kept so that, once the window is
 * up, the behaviour can be told the sheet has expanded.
 */
package lib.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import d.g.a.o.a.SlideSheetBehavior;

/**
 * A sheet dialog: it comes up from the bottom in portrait and from the right in landscape, as far
 * as its behaviour's sheet height reaches.
 */
public class SlideSheetDialog extends Dialog {
    private final boolean horizontal;
    private final SlideSheetBehavior behavior = new SlideSheetBehavior();
    private View content;

    public SlideSheetDialog(Activity activity, boolean horizontal) {
        super(activity);
        this.horizontal = horizontal;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public SlideSheetBehavior getBehavior() {
        return behavior;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        content = view;
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(horizontal ? Gravity.END : Gravity.BOTTOM);
        if (horizontal) {
            window.setLayout(behavior.getSheetHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, behavior.getSheetHeight());
        }
        super.show();
        // Runs after super.show, so the behaviour gets a view that is already attached to the
        // shown window.
        behavior.onExpanded(content);
    }
}
