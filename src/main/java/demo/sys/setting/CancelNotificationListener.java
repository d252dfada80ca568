/*
 * Handles a dialog button click by writing one fixed message to the error log under the
 * Notification tag, and does nothing else.
 */
package demo.sys.setting;

import android.content.DialogInterface;
import android.util.Log;

final class CancelNotificationListener implements android.content.DialogInterface.OnClickListener {

    CancelNotificationListener() {
    }

    public void onClick(final DialogInterface dialog, final int which) {
        Log.e("Notification", "取消");
    }
}
