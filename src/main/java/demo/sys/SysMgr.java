/*
 * Single shared manager that wraps device services for the game activity. getInst creates one
 * instance on first call, preInit stores the activity, looks up the vibrator and creates the menu
 * and network settings objects, and afterInit runs their Init. preInit must come before afterInit
 * and before vibrator, onWindowFocusChanged, isOpenNetwork or runJS, since each of those
 * dereferences a field that stays null until then. The lifecycle hooks do nothing.
 */
package demo.sys;

import android.content.Context;
import android.os.Vibrator;

import demo.sys.setting.NetworkSetting;
import demo.sys.setting.VirtualMenuSetting;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class SysMgr {
    private static final String TAG = "SysMgr";

    private static SysMgr _inst = null;

    private Context _context;
    private Vibrator _myVibrator;
    private NetworkSetting _netWorkSetting;
    private VirtualMenuSetting _virtualMenuSetting;
    private Cocos2dxActivity app;

    public static SysMgr getInst() {
        if (_inst == null) {
            _inst = new SysMgr();
        }
        return _inst;
    }

    public void onResume() {

    }

    public void preInit(
            AppActivity act) {
        _context = act;
        this.app = act;
        _myVibrator = (Vibrator) _context.getSystemService(Context.VIBRATOR_SERVICE);
        _virtualMenuSetting = new VirtualMenuSetting();
        _netWorkSetting = new NetworkSetting();
    }

    public void afterInit() {
        // Init on each setting runs only here, so navigation-bar hiding starts only after
        // afterInit.
        _virtualMenuSetting.Init();
        _netWorkSetting.Init();
    }


    public void initLayaEngin() {

    }


    public void onPause() {

    }

    public void onDestroy() {

    }

    public void vibrator(
            int duration) {
        // duration is read as milliseconds and is widened to long.
        _myVibrator.vibrate(duration);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        this._virtualMenuSetting.onWindowFocusChanged(hasFocus);
    }

    public boolean isOpenNetwork() {
        return _netWorkSetting.isOpenNetwork();

    }

    /**
     * The script goes with its own task and is evaluated later on the GL thread, not on the
     * calling thread; scripts run once each, in the order they were given.
     */
    public void runJS(String jsstr) {
        app.runOnGLThread(new EvalJsTask(jsstr));
    }

}
