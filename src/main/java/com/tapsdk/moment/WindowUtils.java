/*
 * Puts a window into immersive full-screen mode on API 19 and above by setting the fullscreen flag
 * and hiding the status and navigation bars; on older versions it does nothing.
 */
package com.tapsdk.moment;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

	public static void setImmersive(Window window) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// SYSTEM_UI_FLAG_IMMERSIVE keeps the bars hidden while the user interacts, until they
			// swipe in from an edge.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

}
