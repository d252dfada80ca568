package demo.sys.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class ConfirmSettingListener implements android.content.DialogInterface.OnClickListener {
    final NetworkSetting networkSetting;
    final Context context;
    final int requestCode;

    ConfirmSettingListener(NetworkSetting networkSetting, Context context, int requestCode) {
        super();
        this.networkSetting = networkSetting;
        this.context = context;
        this.requestCode = requestCode;
    }

    /**
     * Closes the dialog and opens the system's network settings for a result with requestCode;
     * context must be an Activity or the cast throws.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), requestCode);
    }
}
