package demo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

public class AndroidWorkaround {
    /**
     * True when the device draws an on-screen navigation bar: the system's
     * config_showNavigationBar says so, or the device has no hardware back and home keys.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0 && rs.getBoolean(id)) {
            return true;
        }
        return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
    }
}
