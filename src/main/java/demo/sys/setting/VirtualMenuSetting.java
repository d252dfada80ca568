/*
 * Keeps the navigation bar hidden on devices that have one. Init installs a visibility listener on
 * the activity's decor view and hides the bar at once. When the bar becomes visible again, the
 * listener hides it again after a delay, and regaining window focus also hides it again. Every
 * path reads AppActivity.Inst, so the activity must be set before Init runs.
 */
package demo.sys.setting;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import demo.utils.AndroidWorkaround;

import org.cocos2dx.javascript.AppActivity;

public class VirtualMenuSetting {
    private static final String TAG = "VirtualMenuSetting";

    public VirtualMenuSetting() {
    }

    public void Init() {
        listenerSystemUI();
    }

    final void hideNavBar() {
        // API levels 12 to 18 only get the hide-navigation flag; API 11 and below fall through
        // both branches, so nothing is hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = AppActivity.Inst.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = AppActivity.Inst.getWindow().getDecorView();
            // IMMERSIVE without STICKY means a swipe brings the bars back and clears these flags;
            // the listener sees this as visible and hides them again after 1500 ms.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);
            AppActivity.Inst.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void listenerSystemUI() {
        AppActivity.Inst.getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        if (AndroidWorkaround.checkDeviceHasNavigationBar(AppActivity.Inst)) {
            hideNavBar();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged:" + hasFocus);
        if (hasFocus && AndroidWorkaround.checkDeviceHasNavigationBar(AppActivity.Inst)) {
            hideNavBar();
        }
    }

}
