/*
 * Checks connectivity through the activity's ConnectivityManager and, when asked, shows a Yes/No
 * prompt whose buttons hand off to the confirm and cancel listeners.
 */
package demo.sys.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.cocos2dx.javascript.AppActivity;

public class NetworkSetting {
    private static final String TAG = "NetworkSetting";

    public void Init() {
    }

    public boolean isOpenNetwork() {
        ConnectivityManager connManager = (ConnectivityManager) AppActivity.Inst.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which gives false; otherwise the
        // network must be both available and connected.
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    /**
     * requestCode is handed to the confirm listener unchanged.
     */
    public void settingNetwork(
            final Context context, final int requestCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");

        builder.setPositiveButton("是", new ConfirmSettingListener(this, context, requestCode));

        builder.setNegativeButton("否", new CancelSettingListener(this, context));

        AlertDialog alertDialog = builder.create();

        // Touches outside do not close the prompt, so the user has to pick a button; the Back key
        // can still cancel it without running either listener.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }
}
