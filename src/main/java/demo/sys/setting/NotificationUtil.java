package demo.sys.setting;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NotificationUtil {
    /**
     * The context the notification dialog's buttons use; set by whoever shows that dialog.
     */
    public static Context _context;

    /**
     * Opens this app's notification settings.
     */
    public static void openSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }
}
