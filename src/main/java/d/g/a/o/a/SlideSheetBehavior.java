package d.g.a.o.a;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The slide sheet's behaviour: how far the sheet reaches, and the callbacks told when it settles. */
public class SlideSheetBehavior {
    public static final int STATE_EXPANDED = 3;

    int sheetHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();

    public int getSheetHeight() {
        return sheetHeight;
    }

    public void setSheetHeight(int sheetHeight) {
        this.sheetHeight = sheetHeight;
    }

    public void addCallback(BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    /** The sheet is fully out: state expanded, slide offset 1. */
    public void onExpanded(View sheet) {
        for (BottomSheetCallback callback : callbacks) {
            callback.onStateChanged(sheet, STATE_EXPANDED);
            callback.onSlide(sheet, 1f);
        }
    }

    public abstract static class BottomSheetCallback {
        /** The sheet's state changed. */
        public abstract void onStateChanged(View bottomSheet, int newState);

        /** The sheet moved; 1 is fully out. */
        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
