/*
 * Reports the window's display cutout rectangles through one shared instance, and checkNotch is
 * true when at least one rectangle is found.
 */
package com.tapsdk.moment.screen;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.List;

/**
 * Display cutout (notch) detection.
 */
public class ScreenHelper {

    private static final ScreenHelper INSTANCE = new ScreenHelper();

    public static ScreenHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The cutout areas of the window, empty without a cutout or before API 28.
     */
    public List<Rect> getNotch(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window != null) {
            // getRootWindowInsets is null while the decor view is not attached, so a call made
            // before the window is shown gives an empty list.
            WindowInsets insets = window.getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                return cutout.getBoundingRects();
            }
        }
        return Collections.emptyList();
    }

    public boolean checkNotch(Window window) {
        return !getNotch(window).isEmpty();
    }
}
