/*
 * Watches system UI visibility changes on the decor view; whenever the flags return to fully
 * visible, it schedules HideNavBarTask to hide the navigation bar again 1500 ms later.
 */
package demo.sys.setting;

import android.os.Handler;
import android.util.Log;
import android.view.View;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final VirtualMenuSetting menuSetting;

    SystemUiVisibilityListener(VirtualMenuSetting menuSetting) {
        this.menuSetting = menuSetting;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        Log.d("VirtualMenuSetting", "listenerSystemUI:" + visibility);
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // The new Handler binds to the looper of the thread delivering this callback.
            new Handler().postDelayed(new HideNavBarTask(this), 1500);
        }
    }
}
