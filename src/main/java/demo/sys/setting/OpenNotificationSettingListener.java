/*
 * Handles the confirm button of a notification prompt by logging a fixed message and calling
 * NotificationUtil.openSetting with NotificationUtil's static _context.
 */
package demo.sys.setting;

import android.content.DialogInterface;
import android.util.Log;

final class OpenNotificationSettingListener implements android.content.DialogInterface.OnClickListener {

    OpenNotificationSettingListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
        Log.e("Notification", "确定");

        NotificationUtil.openSetting(NotificationUtil._context);
    }
}
