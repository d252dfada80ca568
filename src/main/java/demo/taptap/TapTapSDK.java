package demo.taptap;

import android.util.Log;

import antiaddiction.AntiAddictionService;
import demo.adchannel.AdChannelMgr;
import demo.sys.SysMgr;

import org.cocos2dx.javascript.AppActivity;

/**
 * TapTap calls of the game: login, anti-addiction and the app's TapTap pages. Results go back to
 * the scripts through SysMgr.runJS.
 */
public class TapTapSDK {
    private static final String TAG = "TapTapSDK";
    private static final String TAPTAP_APP_URL = "https://www.taptap.example/app/YOUR_TAPTAP_APP_ID";

    private static TapTapSDK _inst;

    public static TapTapSDK getInst() {
        if (_inst == null) {
            _inst = new TapTapSDK();
        }
        return _inst;
    }

    public void loginTapTap() {
        // Filled by the TapTap login issue.
    }

    public void taptapAttemptLogin() {
        // Filled by the TapTap login issue.
    }

    /**
     * Asks the anti-addiction service about this uid; its answer code goes to
     * jsbridge_customAntiAddictionBack(code).
     */
    public void customAntiAddiction(String uid) {
        Log.e(TAG, "customAntiAddiction uid:" + uid);
        AntiAddictionService.check(AppActivity.Inst, uid, (code, message) -> {
            Log.e(TAG, "customAntiAddiction code:" + code + " " + message);
            SysMgr.getInst().runJS("jsbridge_customAntiAddictionBack(" + code + ")");
        });
    }

    public void openTapTap() {
        AdChannelMgr.openBrowser(TAPTAP_APP_URL + "/review");
    }

    public void openTapTapDetails() {
        AdChannelMgr.openBrowser(TAPTAP_APP_URL);
    }
}
