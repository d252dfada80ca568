package demo.taptap;

import android.util.Log;

import antiaddiction.AntiAddictionService;
import d.f.a.bootstrap.BootstrapServiceImpl;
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
    private static final String TAPTAP_CLIENT_ID = "YOUR_TAPTAP_CLIENT_ID";

    private static TapTapSDK _inst;

    private final BootstrapServiceImpl bootstrap = new BootstrapServiceImpl();
    private boolean bootstrapInited;

    public static TapTapSDK getInst() {
        if (_inst == null) {
            _inst = new TapTapSDK();
        }
        return _inst;
    }

    /**
     * The TapTap login SDK, set up with this game's client id before its first use.
     */
    private BootstrapServiceImpl bootstrap() {
        if (!bootstrapInited) {
            bootstrap.initWithClientId(AppActivity.Inst, TAPTAP_CLIENT_ID, true);
            bootstrapInited = true;
        }
        return bootstrap;
    }

    /**
     * TapTap login on the main thread; the answer ({"wrapper":"<user or error json>",
     * "loginCallbackCode":0|2}) goes to jsbridge_platformLoginBack(json).
     */
    public void loginTapTap() {
        AppActivity.Inst.runOnUiThread(() -> bootstrap().login(AppActivity.Inst,
                result -> answer("jsbridge_platformLoginBack", result), new String[]{"public_profile"}));
    }

    /**
     * The user signed in before, if any ({"wrapper":"<user json>","getUserInfoCode":0}, else code
     * 1), goes to jsbridge_taptapAttemptLoginBack(json).
     */
    public void taptapAttemptLogin() {
        bootstrap().getUser(result -> answer("jsbridge_taptapAttemptLoginBack", result));
    }

    private void answer(String function, String json) {
        Log.e(TAG, function + " " + json);
        SysMgr.getInst().runJS(function + "(" + json + ")");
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
