/*
 * Handles the No button of the network prompt by cancelling the dialog and then finishing the
 * activity passed in as context.
 */
package demo.sys.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class CancelSettingListener implements android.content.DialogInterface.OnClickListener {
    final NetworkSetting networkSetting;
    final Context context;

    CancelSettingListener(NetworkSetting networkSetting, Context context) {
        super();
        this.networkSetting = networkSetting;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first so it is closed before its activity finishes.
        dialog.cancel();

        ((Activity) context).finish();
    }
}
